/*
 * Fills one notification list row: the title and message in the current locale, a translated
 * delete label, and an unread badge that stays visible until the notification has a read time. The
 * view fields are assigned by NotificationViewHolder_ViewBinding. The class also implements
 * NotificationView, and setPresenter keeps no reference to the presenter it receives.
 */
package com.quadadex.notification.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.quadadex.notification.R;

import com.quadadex.notification.NotificationView;
import com.quadadex.notification.NotificationPresenter;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.LocaleHelper;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.notification.NotifData;
import com.ixravel.solosdk.api.models.objects.notification.Notification;

import java.util.LinkedList;

/**
 * Holds the views of one row in the notification list
 *
 */
public class NotificationViewHolder extends RecyclerView.ViewHolder implements NotificationView {
  @BindView(R.id.title) TextView title;
  @BindView(R.id.desc) TextView desc;

  @BindView(R.id.notif_badge) ImageView notifBadge;
  /**
   * Public, like clDelete and tvDelete, so classes outside this package can reach these views.
   */
  @BindView(R.id.foreground_row) public MaterialCardView foregroundRow;
  @BindView(R.id.cl_delete) public ConstraintLayout clDelete;
  @BindView(R.id.tv_delete) public TextView tvDelete;

  /**
   * Package-private, like title, desc and notifBadge, which the binding class in the same package
   * assigns directly.
   */
  @BindView(R.id.notif_container) ConstraintLayout notifContainer;

  public NotificationViewHolder(View itemView) {
    super(itemView);
  }

  /**
   * Does nothing for a null model or one without notification data, so a recycled row keeps the
   * text a previous binding left.
   */
  public final void bindNotification(Notification model) {
    if (model != null && model.getNotifData() != null) {
      // Needs the notification data to carry both a title and a message; each is looked up for the
      // locale LocaleHelper reports.
      String dlvLocale = model.getNotifData().getTitle().getValue(LocaleHelper.getInstance().getLocale());
      String descLocale = model.getNotifData().getMessage().getValue(LocaleHelper.getInstance().getLocale());

      // A null localized value leaves the row's old text in place rather than clearing it.
      if (dlvLocale != null) {
        this.title.setText(dlvLocale);
      }
      if (descLocale != null) {
        this.desc.setText(descLocale);
      }

      // "Delete" is the fallback when no translation exists for the key.
      String delete =
          AppPreferences.getInstance().translateOrDefault("delete", "Delete");
      if (delete != null) {
        this.tvDelete.setText(delete);
      }

      // Both branches set visibility because a recycled row may arrive with the other state; for
      // example, an unread row reused for a read one must hide its badge.
      if (model.getNotifData().getReadAt() != null) {
        this.notifBadge.setVisibility(View.GONE);
      } else {
        this.notifBadge.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public final void setupFonts() {}

  @Override
  public final void setupTranslations() {}

  @Override
  public final void setPresenter(Object presenter) {
    // Only casts the argument, which throws ClassCastException for any other type; nothing is
    // stored.
    NotificationPresenter notificationPresenter = (NotificationPresenter) presenter;
  }

  @Override
  public final void setupViews() {}

  @Override
  public final void setCartExpiry() {}

  @Override
  public final void logEvent(String eventName, java.util.HashMap<String, String> params, String service, double value) {}

  @Override
  public final void showNotifications(LinkedList<Notification> notifications, int totalPages) {}

  @Override
  public final void showError() {}

  @Override
  public final void showNotificationDetail(NotifData notifData) {}

  @Override
  public final void showMessage(String message) {}

  @Override
  public final void showCampaign(Campaign campaign) {}
}
