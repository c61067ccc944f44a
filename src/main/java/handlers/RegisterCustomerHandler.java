package handlers;

import com.quadadex.auth.AuthPresenter;
import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import app.dispatch5.ApiCallback;
import helpers.ModifierHelper;
import logging.ErrorLogger;

/**
 * Answer to a registration: the new, still unverified customer gets a code by SMS, so the view
 * asks for it with the registration's email, password and number.
 */
public final class RegisterCustomerHandler implements ApiCallback {
    public AuthPresenter presenter;
    public String phoneNumber;
    public String password;
    public String email;

    @Override
    public void onSuccess(Object result) {
        if (result instanceof JSONObject) {
            try {
                String customerId = ((JSONObject) result).getJSONObject("data").getString("id");
                presenter.view.updateProfileDetails(false, customerId, email, password, phoneNumber);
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
        presenter.view.hideLoadingDialog();
        presenter.view.showErrorMessage(ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("sign_up_error"), null));
    }
}
