/*
 * Handles the reply to a code check: a successful reply stores the token from data.attributes and
 * chains a customer fetch by data.id to an AuthResponseCallback for the same presenter, while
 * every other outcome ends in an error shown on presenter.view.
 */
package app.core;

import com.quadadex.auth.AuthPresenter;
import com.quadadex.auth.AuthResponseCallback;
import com.quadadex.utils.helper.SessionPrefs;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiClient;
import app.dispatch5.ApiCallback;
import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;
import helpers.ModifierHelper;
import logging.ErrorLogger;

/**
 * Answer to the SMS verification of the one-time code sent for a mobile sign-in: the token of the
 * verified customer is stored and the customer is loaded, which completes the sign-in.
 */
public final class RequestHandler implements ApiCallback {
    public final AuthPresenter presenter;
    public final String phoneNumber;
    public final String customerId;

    public RequestHandler(AuthPresenter presenter, String phoneNumber, String customerId) {
        this.presenter = presenter;
        this.phoneNumber = phoneNumber;
        this.customerId = customerId;
    }

    @Override
    public void onSuccess(Object result) {
        // A result that is not a JSONObject skips parsing and falls through to the generic error
        // below.
        if (result instanceof JSONObject) {
            try {
                // A missing key throws JSONException, which also ends at the error message after
                // the catch.
                JSONObject data = ((JSONObject) result).getJSONObject("data");
                SessionPrefs.getInstance().setToken(data.getJSONObject("attributes").getString("token"));
                ApiClient.getInstance().getCustomer(data.getString("id"), new AuthResponseCallback(presenter, 4));
                // Returning here is what keeps the error message from showing after a successful
                // parse.
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ModifierHelper.showError("verifying_number_error", presenter.view);
    }

    @Override
    public void onError(Object error) {
        ErrorLogger.log(error);
        // ErrorHandler receives the translated "verifying_number_error" text as its fallback
        // message.
        presenter.view.showErrorMessage(ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("verifying_number_error"), null));
    }
}
