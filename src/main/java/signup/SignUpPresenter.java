/*
 * Drives the sign-up screen through its view. signUp posts a new customer, and a reply carrying
 * data.id sends the view to code verification. The social logins first rewrite the session in
 * SessionPrefs, then enqueue a login whose answer goes to a kind 6 handler. loadCustomer fetches a
 * customer by id and stores it before telling the view. Each callback here hides the view's
 * loading state, which this class never shows itself.
 */
package signup;

import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginFacebookBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginGoogleBody;
import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.SessionPrefs;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiClient;
import app.callbacks.LayoutInflaterHelper;
import app.core.MultiHandler;
import app.core.TaskDispatcher;
import app.dispatch5.ApiCallback;
import headers.ApiHeaders;
import json.GsonProvider;
import logging.ErrorLogger;
import service.ApiService;

/**
 * Sign-up from the sign-up screen: the form creates an unverified customer, Google and Facebook
 * sign in through their tokens (answered by MultiHandler / TaskDispatcher kind 6), and a created
 * customer is loaded and stored.
 */
public final class SignUpPresenter {
    public final SignUpView view;

    public SignUpPresenter(SignUpView view) {
        this.view = view;
        // The presenter registers itself with the view, so the view is bound to it as soon as it
        // is constructed.
        view.setPresenter(this);
    }

    /**
     * The first word of fullName is the first name, the rest the last name. The number (without
     * "+") is also the account's username.
     */
    public void signUp(String fullName, String phoneNumber, String countryId, String email, String password) {
        String name = fullName.trim();
        // The name is split at the first space after trimming, so "alpha beta gamma" gives "alpha"
        // and "beta gamma". A single word leaves the last name empty, and a null fullName throws
        // NullPointerException.
        int space = name.indexOf(' ');
        String firstName = space < 0 ? name : name.substring(0, space);
        String lastName = space < 0 ? "" : name.substring(space + 1).trim();
        // Every plus sign is removed, not only a leading one, so "+971501" becomes "971501", and
        // this value is passed twice to the body.
        String mobile = phoneNumber.replace("+", "");
        CreateCustomerBody body = new CreateCustomerBody(mobile, password, firstName, lastName, mobile, countryId, "unverified", "full", email);
        ApiClient apiClient = ApiClient.authClient();
        apiClient.enqueue(((ApiService) apiClient.service).createCustomer(ApiHeaders.instance.getHeaders(), body), new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                view.hideLoading();
                if (result instanceof JSONObject) {
                    try {
                        // Only a JSONObject with data.id counts as success. Any other result, or a
                        // JSONException, falls through to the translated sign_up_error.
                        String customerId = ((JSONObject) result).getJSONObject("data").getString("id");
                        view.openCodeVerification(customerId, email, password, mobile);
                        // Returning here keeps the error from showing after the view has moved to
                        // verification.
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                LayoutInflaterHelper.showTranslatedError("sign_up_error", view);
            }

            @Override
            public void onError(Object error) {
                ErrorLogger.log(error);
                view.hideLoading();
                // The translated sign_up_error is passed to ErrorHandler as the fallback message.
                view.showError(ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("sign_up_error"), null));
            }
        });
    }

    /**
     * The token is stored with provider 4 before the request, like the sign-in screen's Facebook
     * login.
     */
    public void loginWithFacebook(String email, String token) {
        // The password, provider, token and secret are replaced before the request, and nothing
        // here restores them if the login fails.
        SessionPrefs.getInstance().setPassword("");
        SessionPrefs.getInstance().setProvider(4);
        SessionPrefs.getInstance().setToken(token);
        SessionPrefs.getInstance().clearSecret();
        ApiClient apiClient = ApiClient.authClient();
        // The answer goes to a TaskDispatcher holding this presenter and the email, not to an
        // inline callback.
        apiClient.enqueue(((ApiService) apiClient.service).loginFacebook(ApiHeaders.instance.getHeaders(), new LoginFacebookBody(4, token)), new TaskDispatcher(6, this, email, false));
    }

    /**
     * id is the Google account, idToken what the backend verifies (provider 1).
     */
    public void loginWithGoogle(String id, String idToken) {
        SessionPrefs.getInstance().setPassword("");
        SessionPrefs.getInstance().setProvider(1);
        SessionPrefs.getInstance().setToken(idToken);
        SessionPrefs.getInstance().clearSecret();
        ApiClient apiClient = ApiClient.authClient();
        // Unlike the Facebook path, the answer is handled by MultiHandler, which gets the Google
        // account id instead of an email.
        apiClient.enqueue(((ApiService) apiClient.service).loginGoogle(ApiHeaders.instance.getHeaders(), new LoginGoogleBody(1, idToken)), new MultiHandler(6, this, id, false));
    }

    public void onCustomerCreated(String customerId) {
        // It only forwards the id to loadCustomer.
        loadCustomer(customerId);
    }

    /**
     * The customer is stored before the screen hears of it, so the next screen reads it from
     * SessionPrefs.
     */
    public void loadCustomer(String customerId) {
        // This request uses the shared ApiClient instance, while the other requests use
        // authClient.
        ApiClient.getInstance().getCustomer(customerId, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result instanceof JSONObject) {
                    try {
                        JSONObject data = ((JSONObject) result).getJSONObject("data");
                        // The data object is turned back into a string so Gson can map it onto
                        // Customer.
                        Customer customer = GsonProvider.getGson().fromJson(data.toString(), Customer.class);
                        SessionPrefs.getInstance().setCustomer(customer);
                        view.hideLoading();
                        // The customer is stored and loading is hidden before this call, so the
                        // next screen already finds the customer in SessionPrefs.
                        view.onSignUpComplete();
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // A non-JSONObject result or a JSONException ends here without storing anything.
                view.hideLoading();
                LayoutInflaterHelper.showTranslatedError("verifying_number_error", view);
            }

            @Override
            public void onError(Object error) {
                ErrorLogger.log(error);
                view.hideLoading();
                // The translated verifying_number_error is the fallback message passed to
                // ErrorHandler.
                view.showError(ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("verifying_number_error"), null));
            }
        });
    }
}
