package com.quadadex.payment;

import app.dispatch5.ApiCallback;
import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;
import logging.ErrorLogger;

/**
 * Answer to asking whether the store takes an order at the chosen time. When it does, the order
 * is quoted; a quote made to go on (forQuote false) then proceeds to placement.
 */
public final class ScheduleCheckCallback implements ApiCallback {
    private final CheckoutPresenter presenter;
    private final boolean forQuote;
    private final String scheduledTime;

    public ScheduleCheckCallback(CheckoutPresenter presenter, boolean forQuote, String scheduledTime) {
        this.presenter = presenter;
        this.forQuote = forQuote;
        this.scheduledTime = scheduledTime;
    }

    @Override
    public void onError(Object error) {
        ErrorLogger.log(error);
        presenter.view.hideLoadingDialog();
        presenter.view.showError(ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("store_is_closed"), null));
    }

    @Override
    public void onSuccess(Object response) {
        presenter.submitOrder(!forQuote, presenter.store, scheduledTime, presenter.redeemedPoints, false);
    }
}
