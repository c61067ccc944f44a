package com.quadadex.notification;

import com.ixravel.solosdk.api.models.objects.notification.NotifData;

import json.GsonProvider;
import app.dispatch5.ApiCallback;
import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/** Type 0 shows the notification detail from the response; type 1 (a delete) has the view confirm it (its showError). */
public final class NotifDetailCallback implements ApiCallback {
    public final int type;
    public final NotificationPresenter presenter;

    public NotifDetailCallback(NotificationPresenter notificationPresenter, int type) {
        this.type = type;
        this.presenter = notificationPresenter;
    }

    private final void handleResponse(Object obj) {
    }

    @Override
    public final void onError(Object obj) {
        // Type 0 ignores errors; a refused delete shows the backend's error (showError confirms a deletion).
        switch (this.type) {
            case 0:
                return;
            default:
                this.presenter.view.showMessage(ErrorHandler.getErrorMessage(obj, AppPreferences.getInstance().translate("an_error_occurred"), null));
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.type) {
            case 0:
                NotificationPresenter notificationPresenter = this.presenter;
                try {
                    // Only data.attributes becomes NotifData; when a key is missing, the
                    // JSONException is logged and no detail is shown.
                    notificationPresenter.view.showNotificationDetail((NotifData) GsonProvider.getGson().fromJson(new JSONObject(obj.toString()).getJSONObject("data").getJSONObject("attributes").toString(), new NotifDataTypeToken().getType()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            default:
                // Non-zero types never parse the body; the view confirms the deletion and reloads.
                this.presenter.view.showError();
                return;
        }
    }
}
