package com.quadadex.auth;

import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import app.dispatch5.ApiCallback;
import helpers.ModifierHelper;
import logging.ErrorLogger;
import validation.ImageUrlHelper;

/**
 * Answer to a mobile sign-in without password: the server has sent a one-time code to the number,
 * so the view is asked for the code of the customer the server names.
 */
public final class PhoneLoginCallback implements ApiCallback {
    public AuthPresenter presenter;
    public String phoneNumber;
    public String dialingCode;

    @Override
    public void onSuccess(Object result) {
        presenter.view.hideLoadingDialog();
        if (result instanceof JSONObject) {
            try {
                String customerId = ((JSONObject) result).getJSONObject("data").getString("id");
                // The code screen gets the full number the code went to, as the request sent it.
                String fullNumber = ImageUrlHelper.normalizePhone(dialingCode.replace("+", "") + phoneNumber);
                presenter.view.fillAccountFields(fullNumber, dialingCode, customerId);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ModifierHelper.showError("sign_in_error", presenter.view);
    }

    @Override
    public void onError(Object error) {
        ErrorLogger.log(error);
        presenter.view.hideLoadingDialog();
        presenter.view.showErrorMessage(ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("sign_in_error"), null));
    }
}
