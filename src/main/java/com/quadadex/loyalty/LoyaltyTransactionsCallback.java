/*
 * Parses one page of loyalty transactions from the response's data array and reports it twice:
 * first to the Rx emitter, then to the presenter's view with the presenter's newestFirst flag. A
 * JSON failure goes through onError to the emitter only, and the view is not called.
 */
package com.quadadex.loyalty;

import app.dispatch5.ApiCallback;
import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.LoyaltyTransaction;
import com.ixravel.solosdk.api.models.objects.LoyaltyTransactionDetails;

import java.util.ArrayList;

import io.reactivex.SingleEmitter;
import json.GsonProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives one page of loyalty transactions: emits the page's transactions (each with a details
 * object, an empty one with amount 0 when the backend sent none), then shows the page on the
 * presenter's view. A failure goes to the emitter.
 */
public final class LoyaltyTransactionsCallback implements ApiCallback {
    public final LoyaltyPresenter presenter;
    public final SingleEmitter emitter;

    public LoyaltyTransactionsCallback(LoyaltyPresenter presenter, SingleEmitter emitter) {
        this.presenter = presenter;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(Object response) {
        try {
            JSONArray items = new JSONObject(response.toString()).getJSONArray("data");
            ArrayList<LoyaltyTransaction> transactions = new ArrayList<>();
            for (int index = 0; index < items.length(); index++) {
                JSONObject item = items.getJSONObject(index);
                JSONObject attributes = item.optJSONObject("attributes");
                // Items without an attributes object pass through unchanged. A details value that
                // is absent, null or not an object is replaced, since opt returns JSONObject.NULL
                // for a null value.
                if (attributes != null && !(attributes.opt("details") instanceof JSONObject)) {
                    LoyaltyTransactionDetails placeholder = new LoyaltyTransactionDetails();
                    placeholder.setAmount(0.0);
                    // Gson writes the placeholder as JSON, which is put back into the org.json
                    // tree so the whole item parses below.
                    attributes.put("details", new JSONObject(new Gson().toJson(placeholder)));
                }
                transactions.add(GsonProvider.get().fromJson(item.toString(), LoyaltyTransaction.class));
            }
            emitter.onSuccess(transactions);
            presenter.view.showPointsHistory(transactions, presenter.newestFirst);
        } catch (JSONException e) {
            onError(e);
        }
    }

    @Override
    public void onError(Object error) {
        // A non-Throwable error is wrapped in a Throwable carrying its string form, because the
        // emitter accepts only Throwables.
        emitter.onError(error instanceof Throwable ? (Throwable) error : new Throwable(String.valueOf(error)));
    }
}
