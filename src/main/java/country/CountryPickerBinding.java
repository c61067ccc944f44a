package country;

import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.SessionPrefs;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.Executors;

import app.callbacks.LayoutInflaterHelper;
import app.dispatch5.ApiCallback;
import logging.ErrorLogger;
import login.LoginPresenter;
import login.LoginTask;

/**
 * Answer to the SMS verification of a customer's number (CodeActivity). A customer with a password
 * is then signed in with it (LoginTask); one without (a social sign-in) is signed in with the
 * token the verification returns. Either way the customer is loaded next.
 */
public final class CountryPickerBinding implements ApiCallback {
    public final LoginPresenter target;
    public final String firstName;
    public final String password;
    public final String customerId;
    public final String email;

    public CountryPickerBinding(LoginPresenter target, String firstName, String password, String customerId, String email) {
        this.target = target;
        this.firstName = firstName;
        this.password = password;
        this.customerId = customerId;
        this.email = email;
    }

    @Override
    public void onSuccess(Object result) {
        if (password != null && !password.isEmpty()) {
            Executors.newSingleThreadExecutor().execute(new LoginTask(this, email, password, 0));
            return;
        }
        if (result instanceof JSONObject) {
            try {
                JSONObject data = ((JSONObject) result).getJSONObject("data");
                SessionPrefs.getInstance().setToken(data.getJSONObject("attributes").getString("token"));
                target.fetchCustomer(data.getString("id"));
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LayoutInflaterHelper.showTranslatedError("verifying_number_error", target.view);
    }

    @Override
    public void onError(Object error) {
        ErrorLogger.log(error);
        target.view.showError(ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("verifying_number_error"), null));
    }
}
