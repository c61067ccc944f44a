package com.quadadex.notification;

import api.ApiClient;
import headers.ApiHeaders;
import service.NotificationService;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.notification.NotifData;
import com.ixravel.solosdk.api.models.objects.notification.Notification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public final class NotificationPresenter {
  public final NotificationView view;
  /**
   * Shared with NotificationPageCallback, which clears it on page 1 and appends every later page.
   */
  public final LinkedList notifications = new LinkedList<>();
  public int totalPages = 0;
  /**
   * Cache filled by CouponCallback; findCampaign searches it before fetching again.
   */
  public ArrayList campaigns = new ArrayList<>();

  public NotificationPresenter(NotificationView notificationView) {
    new NotifData();
    this.view = notificationView;
    // The presenter registers itself with the view during construction.
    notificationView.setPresenter(this);
  }

  public final void loadNotifications(int page) {
    ApiClient apiClient = ApiClient.getInstance();
    apiClient.enqueue(
        ((NotificationService) apiClient.notificationService)
            .getNotifications(String.valueOf(page), ApiHeaders.INSTANCE.getHeaders()),
        new NotificationPageCallback(this, page));
  }

  /**
   * A row swiped toward the start side, or its delete tapped: the notification at that position is
   * deleted on the backend; NotifDetailCallback type 1 then has the view report it and reload.
   */
  public final void performLeftSwipe(int position) {
    ApiClient apiClient = ApiClient.getInstance();
    apiClient.enqueue(
        ((NotificationService) apiClient.notificationService)
            .deleteNotification(ApiHeaders.INSTANCE.getHeaders(), ((Notification) notifications.get(position)).getId()),
        new NotifDetailCallback(this, 1));
  }

  /**
   * A tap on a row's end side. Left to right, that opens the notification: it is read from the
   * backend (which marks it read) and one that links a campaign shows that campaign. Right to left
   * the sides are mirrored, so the tap is the delete action.
   */
  public final void rightClicked(int position, boolean leftToRight) {
    if (!leftToRight) {
      performLeftSwipe(position);
      return;
    }
    Notification notification = (Notification) notifications.get(position);
    ApiClient apiClient = ApiClient.getInstance();
    apiClient.enqueue(
        ((NotificationService) apiClient.notificationService)
            .getNotification(ApiHeaders.INSTANCE.getHeaders(), notification.getId()),
        new NotifDetailCallback(this, 0));
    NotifData data = notification.getNotifData();
    if (data != null && "campaign".equalsIgnoreCase(data.getActionType()) && data.getActionValue() != null) {
      findCampaign(data.getActionValue());
    }
  }

  /** Shows the cached campaign with this id; when it is not cached, the campaigns are fetched again. */
  public final void findCampaign(String campaignId) {
    if (campaigns.isEmpty()) {
      ApiClient.getClient().fetchCouponCampaigns(new CouponCallback(this, campaignId));
    } else {
      Iterator it = campaigns.iterator();
      while (it.hasNext()) {
        Campaign campaign = (Campaign) it.next();
        if (campaign.getId().equalsIgnoreCase(campaignId)) {
          this.view.showCampaign(campaign);
          return;
        }
      }
      // On a cache miss the cache is emptied, so the recursive call takes the fetch branch; the
      // recursion is at most one level deep.
      campaigns.clear();
      findCampaign(campaignId);
    }
  }
}
