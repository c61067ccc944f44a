/*
 * Handles the reply to a guest sign-in request. On success it stores the token from
 * data.attributes, logs a "Login" event, and asks ApiClient for the customer named by data.id. The
 * customer reply goes to an AuthResponseCallback built with the presenter and 4. A reply that is
 * not a JSONObject, or that lacks those keys, shows the "sign_up_error" message instead.
 */
package com.quadadex.auth;

import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.SessionPrefs;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import api.ApiClient;
import app.dispatch5.ApiCallback;
import helpers.ModifierHelper;
import logging.ErrorLogger;

/**
 * Answer to continuing as a guest: the guest's token is stored and the guest customer is loaded,
 * which completes the sign-in as for any customer.
 */
public final class GuestLoginCallback implements ApiCallback {
    public final AuthPresenter presenter;
    public final String phoneNumber;

    public GuestLoginCallback(AuthPresenter presenter, String phoneNumber) {
        this.presenter = presenter;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof JSONObject) {
            try {
                JSONObject data = ((JSONObject) result).getJSONObject("data");
                // The token is stored before data.id is read. A reply with a token but no id
                // therefore keeps the stored token yet still ends in the error message.
                SessionPrefs.getInstance().setToken(data.getJSONObject("attributes").getString("token"));
                HashMap<String, String> params = new HashMap<>();
                // The event parameters map "Guest" to the phone number this callback was built
                // with.
                params.put("Guest", phoneNumber);
                presenter.view.logEvent("Login", params, null, 0d);
                ApiClient.getInstance().getCustomer(data.getString("id"), new AuthResponseCallback(presenter, 4));
                // Returning here skips the error message below, which runs only when the reply is
                // not a JSONObject or parsing threw.
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ModifierHelper.showError("sign_up_error", presenter.view);
    }

    @Override
    public void onError(Object error) {
        ErrorLogger.log(error);
        // The loading dialog is closed before the message appears. The message text comes from
        // ErrorHandler, given the error and the translated "sign_up_error" string.
        presenter.view.hideLoadingDialog();
        presenter.view.showErrorMessage(ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("sign_up_error"), null));
    }
}
