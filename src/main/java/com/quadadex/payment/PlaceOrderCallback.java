package com.quadadex.payment;

import android.util.Pair;

import api.ApiClient;
import app.dispatch5.ApiCallback;
import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.Store;
import logging.ErrorLogger;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer to placing an order. The new order's id is kept on the presenter. An order paid online
 * (card) then goes to the application's card gateway with that id: "beldedor" to the in-app card
 * form (with the gateway's public key and the cart's items), "checkout" and "foodics-online" to
 * the saved cards and Checkout's card form, any other to Tap's payment screen. Any other order is
 * done, and the presenter reports its upsells and shows its status.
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
        presenter.view.showError(ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("an_error_occurred"), null));
    }

    @Override
    public void onSuccess(Object response) {
        try {
            JSONObject data = new JSONObject(response.toString()).getJSONObject("data");
            presenter.orderId = data.getString("id");
            JSONObject attributes = data.optJSONObject("attributes");
            String method = attributes != null ? attributes.optString("payment-method", "") : "";
            String gateway = AppPreferences.getInstance().getApplication().getAttributes().getPaymentGateway();
            if (!method.equalsIgnoreCase("card")) {
                presenter.submitUpsellRatings();
            } else if ("beldedor".equalsIgnoreCase(gateway)) {
                ApiClient.getPaymentClient().getPaymentIntegration(gateway, new ApiCallback() {
                    @Override
                    public void onSuccess(Object integration) {
                        try {
                            String key = new JSONObject(integration.toString()).getJSONObject("data").getJSONObject("attributes").getString("public-key");
                            presenter.view.showCardSummary(presenter.orderId, new Gson().toJson(presenter.cartItems), presenter.computeTotalAmount(), key);
                        } catch (JSONException e) {
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(Object error) {
                        PlaceOrderCallback.this.onError(error);
                    }
                });
            } else if ("checkout".equalsIgnoreCase(gateway) || "foodics-online".equalsIgnoreCase(gateway)) {
                presenter.view.showPaymentError(presenter.orderId);
            } else {
                presenter.view.showAmount(presenter.orderId, presenter.computeTotalAmount());
            }
        } catch (JSONException e) {
            onError(e);
        }
    }
}
