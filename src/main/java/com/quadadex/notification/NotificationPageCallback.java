/*
 * Merges one fetched page of notifications into the presenter's shared list and total page count,
 * then hands both to the view. Page 1 clears the list first, so each later page appends to what is
 * already held. On a transport error the view is redrawn with the list it already had. On a
 * malformed body the stack trace is printed and nothing is shown.
 */
package com.quadadex.notification;

import java.util.Collection;

import json.GsonProvider;
import app.dispatch5.ApiCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Adds one page of notifications to the presenter's list and shows it. */
public final class NotificationPageCallback implements ApiCallback {
    /**
     * Requested page number; only the value 1 resets the list.
     */
    public final int page;
    public final NotificationPresenter presenter;

    public NotificationPageCallback(NotificationPresenter notificationPresenter, int page) {
        this.presenter = notificationPresenter;
        this.page = page;
    }

    @Override
    public final void onError(Object obj) {
        NotificationPresenter notificationPresenter = this.presenter;
        notificationPresenter.view.showNotifications(notificationPresenter.notifications, notificationPresenter.totalPages);
    }

    @Override
    public final void onSuccess(Object obj) {
        NotificationPresenter notificationPresenter = this.presenter;
        try {
            // The first page replaces whatever was loaded before
            if (this.page == 1) {
                // This happens before parsing, so a malformed first page leaves the list empty.
                notificationPresenter.notifications.clear();
            }
            JSONObject jSONObject = new JSONObject(obj.toString());
            JSONArray jSONArray = jSONObject.getJSONArray("data");
            // A body without meta.pagination.total_pages throws here, before addAll, so nothing
            // from that body is added.
            notificationPresenter.totalPages = jSONObject.getJSONObject("meta").getJSONObject("pagination").getInt("total_pages");
            notificationPresenter.notifications.addAll((Collection) GsonProvider.getGson().fromJson(jSONArray.toString(), new NotificationListTypeToken().getType()));
            notificationPresenter.view.showNotifications(notificationPresenter.notifications, notificationPresenter.totalPages);
            return;
        } catch (JSONException e4) {
            e4.printStackTrace();
        }
    }
}
