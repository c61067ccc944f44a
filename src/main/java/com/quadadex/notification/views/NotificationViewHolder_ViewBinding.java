/*
 * Finds each row view by its id in the inflated item view and assigns it to the matching
 * NotificationViewHolder field. ButterKnife's required-view checks fail when an id is missing or
 * the view has another type, and the field description passed with each lookup appears in that
 * failure message. unbind does nothing, so the holder keeps its view references.
 */
package com.quadadex.notification.views;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.quadadex.notification.R;
import com.google.android.material.card.MaterialCardView;

public class NotificationViewHolder_ViewBinding implements Unbinder {
    public NotificationViewHolder_ViewBinding(NotificationViewHolder notificationViewHolder, View view) {
        // Uses the single-call typed lookup; the other fields find the view first and then cast it
        // in a second step, which ends in the same assignment.
        notificationViewHolder.notifContainer = (ConstraintLayout) Utils.findRequiredViewAsType(view, R.id.notif_container, "field 'notifContainer'", ConstraintLayout.class);
        notificationViewHolder.title = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        notificationViewHolder.desc = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.desc, "field 'desc'"), R.id.desc, "field 'desc'", TextView.class);
        notificationViewHolder.notifBadge = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.notif_badge, "field 'notifBadge'"), R.id.notif_badge, "field 'notifBadge'", ImageView.class);
        notificationViewHolder.foregroundRow = (MaterialCardView) Utils.castView(Utils.findRequiredView(view, R.id.foreground_row, "field 'foregroundRow'"), R.id.foreground_row, "field 'foregroundRow'", MaterialCardView.class);
        notificationViewHolder.clDelete = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view, R.id.cl_delete, "field 'clDelete'"), R.id.cl_delete, "field 'clDelete'", ConstraintLayout.class);
        notificationViewHolder.tvDelete = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_delete, "field 'tvDelete'"), R.id.tv_delete, "field 'tvDelete'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
