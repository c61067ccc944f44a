/*
 * Stores payment data from two requests. Customer cards (type 0) are parsed from "data" with Gson
 * and saved back as a JSON string. An integration (any type other than 0 or 1) is saved when
 * "data" is present, and type 1 ignores the reply. Parse failures are only printed and trigger no
 * store call.
 */
package com.quadadex.cart;

import com.quadadex.utils.helper.AppPreferences;
import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.CustomerCard;
import com.ixravel.solosdk.api.models.objects.Integration;

import app.dispatch5.ApiCallback;
import json.GsonProvider;
import logging.ErrorLogger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentDataCallback implements ApiCallback {
    private final int type;

    // 0 = customer cards
    // 1 = no action
    // other = integration

    public PaymentDataCallback(int type) {
        this.type = type;
    }

    @Override
    public void onError(Object error) {
        // Only integration failures are logged. error must be non-null here, because toString() is
        // called on it.
        if (type != 0 && type != 1) {
            ErrorLogger.log(error.toString());
        }
    }

    @Override
    public void onSuccess(Object response) {
        switch (type) {
            case 0: {

                try {
                    JSONObject obj = new JSONObject(response.toString());
                    List<CustomerCard> items = GsonProvider.get().fromJson(
                            obj.getJSONArray("data").toString(), new CustomerCardListToken().getType());

                    // The cards are serialized again with a plain Gson instance, so the stored
                    // string holds the parsed list rather than the raw response.
                    AppPreferences.getInstance().saveCustomerCards(new Gson().toJson(items));
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
            break;
            case 1:
                break;
            default: {
                try {
                    JSONObject obj = new JSONObject(response.toString());
                    // has and isNull together skip both a missing "data" and an explicit JSON
                    // null, so saveIntegration is not called in either case.
                    if (obj.has("data") && !obj.isNull("data")) {
                        Integration integration = GsonProvider.get().fromJson(obj.getJSONObject("data").toString(), Integration.class);
                        AppPreferences.getInstance().saveIntegration(integration);
                    }


                } catch (JSONException ex) {
                    ex.printStackTrace();

                }
            }
        }
    }
}
