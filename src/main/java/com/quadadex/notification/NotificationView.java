/*
 * Calls the presenter makes to update the notifications screen: a list with its page count, one
 * notification's detail, a campaign, a message, and showError after a delete.
 */
package com.quadadex.notification;

import app.di.BaseView;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.notification.NotifData;
import com.ixravel.solosdk.api.models.objects.notification.Notification;

import java.util.LinkedList;

public interface NotificationView extends BaseView {
  void showNotifications(LinkedList<Notification> notifications, int totalPages);

  void showError();

  void showNotificationDetail(NotifData notifData);

  void showMessage(String message);

  void showCampaign(Campaign campaign);
}
