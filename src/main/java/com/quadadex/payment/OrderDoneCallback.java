package com.quadadex.payment;

import android.content.SharedPreferences;

import app.dispatch5.ApiCallback;
import com.quadadex.utils.helper.AppPreferences;
import logging.ErrorLogger;

/**
 * Answer to the upsell report that ends an order (kind 1): whatever its outcome, ratings are due
 * and the order status is shown.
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
        showStatus();
    }

    @Override
    public void onSuccess(Object response) {
        showStatus();
    }

    private void showStatus() {
        SharedPreferences.Editor editor = AppPreferences.getInstance().prefs.edit();
        editor.putBoolean("OrderRatings", true);
        editor.apply();
        presenter.view.showStatus(presenter.orderId);
    }
}
