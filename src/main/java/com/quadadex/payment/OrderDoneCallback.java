package com.quadadex.payment;

import android.content.SharedPreferences;

import app.dispatch5.ApiCallback;
import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;
import logging.ErrorLogger;

/**
 * Answers that end an order: kind 0 is the card charge confirmation (a confirmed charge finishes
 * the order as a cash order finishes), kind 1 the upsell report (whatever its outcome, ratings
 * are due and the order status is shown).
 */
public final class OrderDoneCallback implements ApiCallback {
    private final CheckoutPresenter presenter;
    private final int kind;

    public OrderDoneCallback(CheckoutPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void onError(Object error) {
        ErrorLogger.log(error);
        if (kind == 0) {
            presenter.view.hideLoadingDialog();
            presenter.view.showPaymentError(ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("sorry_error_payment"), null));
        } else {
            showStatus();
        }
    }

    @Override
    public void onSuccess(Object response) {
        if (kind == 0) {
            presenter.submitUpsellRatings();
        } else {
            showStatus();
        }
    }

    private void showStatus() {
        SharedPreferences.Editor editor = AppPreferences.getInstance().prefs.edit();
        editor.putBoolean("OrderRatings", true);
        editor.apply();
        presenter.view.showStatus(presenter.orderId);
    }
}
