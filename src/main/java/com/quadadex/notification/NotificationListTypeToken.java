/*
 * Gives Gson the generic type LinkedList<Notification> so a page's data array parses into
 * notifications.
 */
package com.quadadex.notification;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.notification.Notification;

import java.util.LinkedList;

class NotificationListTypeToken extends TypeToken<LinkedList<Notification>> {
  public NotificationListTypeToken() {}
}
