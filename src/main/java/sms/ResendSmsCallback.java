package sms;

import com.quadadex.auth.AuthPresenter;
import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;

import app.dispatch5.ApiCallback;
import logging.ErrorLogger;

/**
 * Answer to a (re)sent verification SMS: the view asks for the code sent to the number, as after
 * the first code of a mobile sign-in.
 */
public final class ResendSmsCallback implements ApiCallback {
    public AuthPresenter presenter;
    public String pendingValue;
    public String dialingCode;
    public String phoneNumber;

    @Override
    public void onSuccess(Object result) {
        presenter.view.hideLoadingDialog();
        presenter.view.fillAccountFields(phoneNumber, dialingCode, pendingValue);
    }

    @Override
    public void onError(Object error) {
        ErrorLogger.log(error);
        presenter.view.hideLoadingDialog();
        presenter.view.showErrorMessage(ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("send_verification_code_error"), null));
    }
}
