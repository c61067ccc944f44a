/*
 * Handles the response to a login or sign-up request. On success it reads the session token and
 * customer from the JSON body, stores the token, logs an analytics event and asks the presenter to
 * fetch the full customer. Any failure shows a translated error on the presenter's view.
 */
package login;

import app.callbacks.LayoutInflaterHelper;

import app.dispatch5.ApiCallback;

import app.dispatch5.Dispatcher;

import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.objects.Customer;

import json.GsonProvider;

import java.util.HashMap;

import logging.ErrorLogger;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginCallback implements ApiCallback {
    /**
     * Selects the success branch: 0 is the Login path, and any other value is the SignUp path.
     */
    public final int type;
    public final LoginPresenter presenter;
    /**
     * The value put into the logged event's parameters; LoginPresenter.login passes the phone
     * number here.
     */
    public final String identifier;

    public LoginCallback(LoginPresenter presenter, String identifier, int type) {
        this.type = type;
        this.presenter = presenter;
        this.identifier = identifier;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (type) {
            case 0:
                if (result instanceof JSONObject) {
                    try {
                        JSONObject response = (JSONObject) result;
                        JSONObject data = response.getJSONObject("data");
                        JSONObject attributes = data.getJSONObject("attributes");
                        // The customer is parsed from the whole data object. If the token read on
                        // the next line is missing, the JSONException is thrown before anything is
                        // stored or logged.
                        Customer customer = GsonProvider.getGson().fromJson(data.toString(), Customer.class);
                        String token = attributes.getString("token");
                        // The token is saved before fetchCustomer is called, so it is already in
                        // SessionPrefs when the customer fetch starts.
                        com.quadadex.utils.helper.SessionPrefs.getInstance().setToken(token);
                        HashMap params = new HashMap<>();
                        params.put("Guest", identifier);
                        presenter.view.logEvent("Login", params, null, 0d);
                        presenter.fetchCustomer(customer.getId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LayoutInflaterHelper.showTranslatedError("verifying_number_error", presenter.view);
                    }
                } else {
                    // A success result that is not JSON is treated as a failure and gets the same
                    // error as a parse failure.
                    LayoutInflaterHelper.showTranslatedError("verifying_number_error", presenter.view);
                }
                return;
            default:
                if (result instanceof JSONObject) {
                    try {
                        JSONObject data = ((JSONObject) result).getJSONObject("data");
                        String token = data.getJSONObject("attributes").getString("token");
                        com.quadadex.utils.helper.SessionPrefs.getInstance().setToken(token);
                        HashMap params = new HashMap<>();
                        params.put("Twitter", identifier);
                        presenter.view.logEvent("SignUp", params, null, 0d);
                        // Same steps as the login branch, except that it logs SignUp under the
                        // Twitter key and stores the token before the customer is parsed.
                        presenter.fetchCustomer(GsonProvider.getGson().fromJson(data.toString(), Customer.class).getId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LayoutInflaterHelper.showTranslatedError("verifying_number_error", presenter.view);
                    }
                } else {
                    LayoutInflaterHelper.showTranslatedError("verifying_number_error", presenter.view);
                }
                return;
        }
    }

    @Override
    public final void onError(Object result) {
        // Every error is logged first. A JSON body lets ErrorHandler pick the message, with the
        // translated verifying_number_error text as the fallback.
        ErrorLogger.log(result);
        if (result instanceof JSONObject) {
            presenter.view.showError(ErrorHandler.getErrorMessage(result, AppPreferences.getInstance().translate("verifying_number_error"), null));
        } else {
            LayoutInflaterHelper.showTranslatedError("verifying_number_error", presenter.view);
        }
    }
}
