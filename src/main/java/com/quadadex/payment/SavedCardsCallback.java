/*
 * Caches the customer's saved cards. On success it reads the "data" array of the response text,
 * parses it into CustomerCard objects and stores them as JSON in AppPreferences. Malformed JSON is
 * only printed and errors are ignored, so the cached cards stay as they were.
 */
package com.quadadex.payment;

import com.quadadex.utils.helper.AppPreferences;
import com.google.gson.Gson;

import java.util.List;

import json.GsonProvider;
import app.dispatch5.ApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class SavedCardsCallback implements ApiCallback {
    @Override
    public final void onError(Object response) {
    }

    @Override
    public final void onSuccess(Object response) {
        try {
            List list = (List) GsonProvider.getGson().fromJson(new JSONObject(response.toString()).getJSONArray("data").toString(), new com.quadadex.payment.CustomerCardListTypeToken().getType());
            AppPreferences.getInstance().saveCustomerCards(new Gson().toJson(list));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
