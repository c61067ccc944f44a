package com.quadadex.auth;

import app.dispatch5.ApiCallback;
import helpers.ModifierHelper;
import logging.ErrorLogger;

/**
 * Answer to the verification-code request that ends the sign-in of a customer who already has a
 * name: once the code is out, sign-in is complete.
 */
public final class VerificationCodeCallback implements ApiCallback {
    public final AuthPresenter presenter;

    public VerificationCodeCallback(AuthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        presenter.view.onAuthenticationComplete();
    }

    @Override
    public void onError(Object error) {
        ErrorLogger.log(error);
        ModifierHelper.showError("send_verification_code_error", presenter.view);
    }
}
