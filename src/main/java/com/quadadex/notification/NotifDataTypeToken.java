/*
 * Gives Gson the NotifData type for parsing a notification's attributes object.
 */
package com.quadadex.notification;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.notification.NotifData;

class NotifDataTypeToken extends TypeToken<NotifData> {
  public NotifDataTypeToken() {}
}
