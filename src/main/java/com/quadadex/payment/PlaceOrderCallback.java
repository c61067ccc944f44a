package com.quadadex.payment;

import android.util.Pair;

import app.dispatch5.ApiCallback;
import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;
import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.Store;
import logging.ErrorLogger;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer to placing an order. The new order's id is kept on the presenter. An order paid online
 * (card) then goes to the application's card gateway with that id; any other order is done, and
 * the presenter reports its upsells and shows its status.
 */
public final class PlaceOrderCallback implements ApiCallback {
    public CheckoutPresenter presenter;
    // the placement payload and its log values, the store and the body that was sent
    public Pair<JsonObject, HashMap<String, String>> orderData;
    public Store store;
    public JsonObject paymentBody;

    @Override
    public void onError(Object error) {
        ErrorLogger.log(error);
        presenter.view.hideLoadingDialog();
        presenter.view.showPaymentError(ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("an_error_occurred"), null));
    }

    @Override
    public void onSuccess(Object response) {
        try {
            JSONObject data = new JSONObject(response.toString()).getJSONObject("data");
            presenter.orderId = data.getString("id");
            JSONObject attributes = data.optJSONObject("attributes");
            String method = attributes != null ? attributes.optString("payment-method", "") : "";
            if (!method.equalsIgnoreCase("card")) {
                presenter.submitUpsellRatings();
            } else if ("beldedor".equalsIgnoreCase(AppPreferences.getInstance().getApplication().getAttributes().getPaymentGateway())) {
                String items = orderData != null && orderData.first.has("items") ? orderData.first.get("items").toString() : "[]";
                presenter.view.showCardSummary(presenter.orderId, items, presenter.computeTotalAmount(), presenter.orderId);
            } else {
                presenter.view.showAmount(presenter.orderId, presenter.computeTotalAmount());
            }
        } catch (JSONException e) {
            onError(e);
        }
    }
}
