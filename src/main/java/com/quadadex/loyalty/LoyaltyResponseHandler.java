/*
 * Turns raw API callbacks for the loyalty record and the tier list into results on an RxJava
 * SingleEmitter, and also serves as the pull-to-refresh listener of the points-history screen.
 * onSuccess parses the JSON body, and onError turns any error value into a Throwable with a
 * readable message; both then complete the emitter held in target. The branch taken depends only
 * on kind, fixed at construction, and LoyaltyUpdater creates the kind 0 and 1 instances.
 */
package com.quadadex.loyalty;

import android.view.View;
import app.dispatch5.ApiCallback;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.SessionPrefs;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import logging.ErrorLogger;
import json.GsonProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import io.reactivex.SingleEmitter;
import com.ixravel.solosdk.api.models.objects.Tier;
import java.util.Comparator;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kind 0 parses tiers and kind 1 parses the loyalty record, each reporting to an SingleEmitter target.
 * onRefresh instead expects a LoyaltyPointsHistory target.
 */
public final class LoyaltyResponseHandler implements ApiCallback, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Typed per use: cast to SingleEmitter in the callbacks and to LoyaltyPointsHistory in
     * onRefresh.
     */
    public final Object target;
    public final int kind;

    @Override
    public void onRefresh() {
        LoyaltyPointsHistory loyaltyPointsHistory = (LoyaltyPointsHistory) this.target;
        // The list, sort card and empty view are hidden while the reload runs.
        loyaltyPointsHistory.emptyView.setVisibility(View.GONE);
        loyaltyPointsHistory.sortCard.setVisibility(View.GONE);
        loyaltyPointsHistory.recyclerView.setVisibility(View.GONE);
        // Resetting page to 1 makes the loader's accept clear the old rows instead of appending to
        // them.
        loyaltyPointsHistory.page = 1;
        loyaltyPointsHistory.presenter.loadPage(1);
    }

    @Override
    public void onError(Object o) {
        // The tier request's errors: a Throwable passes through unchanged, and any other value
        // becomes the generic translated message.
        switch (this.kind) {
            case 0: {
                SingleEmitter callback = (SingleEmitter) this.target;
                if (o instanceof Throwable) {
                    Throwable error = (Throwable) o;
                    ((SingleEmitter) callback).onError(error);
                } else {
                    Throwable error = new Throwable(AppPreferences.getInstance().translate("an_error_occurred"));
                    ((SingleEmitter) callback).onError(error);
                }
                return;
            }
            default: {
                // Every non-tier error is logged before it is mapped.
                ErrorLogger.log(o);
                SingleEmitter callback = (SingleEmitter) this.target;
                if (o instanceof JSONObject) {
                    try {
                        // get throws JSONException when "error" is absent, which leads to the
                        // generic message in the catch below.
                        Object errorObject = ((JSONObject) o).get("error");
                        String message = AppPreferences.getInstance().translate("an_error_occurred");
                        // The "error" field can be one object or an array; for an array only the
                        // first element's "detail" is used. Any other shape keeps the generic
                        // message.
                        if (errorObject instanceof JSONObject) {
                            message = ((JSONObject) errorObject).getString("detail");
                        } else if (errorObject instanceof JSONArray) {
                            message = ((JSONArray) errorObject).getJSONObject(0).getString("detail");
                        }
                        Throwable error = new Throwable(message);
                        ((SingleEmitter) callback).onError(error);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Throwable error = new Throwable(AppPreferences.getInstance().translate("an_error_occurred"));
                        ((SingleEmitter) callback).onError(error);
                    }
                } else if (o instanceof Throwable) {
                    Throwable error = (Throwable) o;
                    ((SingleEmitter) callback).onError(error);
                } else {
                    Throwable error = new Throwable(AppPreferences.getInstance().translate("an_error_occurred"));
                    ((SingleEmitter) callback).onError(error);
                }
                return;
            }
        }
    }

    @Override
    public void onSuccess(Object o) {
        switch (this.kind) {
            case 0:
                try {
                    // The body is read through toString, so o may be a JSON string or any object
                    // whose text is JSON; a missing "data" array goes to the catch.
                    JSONArray jsonArray = new JSONObject(o.toString()).getJSONArray("data");
                    Type type = new TierListType().getType();
                    List tiers = (List) GsonProvider.get().fromJson(jsonArray.toString(), type);
                    // Ascending by startPoint, so index 0 is the lowest tier; LoyaltyUpdater kind
                    // 5 picks the current and next tier by position from this order.
                    Collections.sort(tiers, (Comparator<Tier>) (tier1, tier2) -> tier1.getStartPoint() - tier2.getStartPoint());
                    SingleEmitter observer = (SingleEmitter) this.target;
                    observer.onSuccess(tiers);
                }
                catch (JSONException e2) {
                    e2.printStackTrace();
                    ((SingleEmitter) this.target).onError(e2);
                }
                return;
            default: {
                JSONObject data;
                JSONObject tierObject;
                try {
                    // getJSONObject throws when "data" or "attributes" is missing; optJSONObject
                    // returns null when "tier" is absent, null, or not an object.
                    data = new JSONObject(o.toString()).getJSONObject("data");
                    tierObject = data.getJSONObject("attributes").optJSONObject("tier");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On this path kind is not 0, so onError logs the exception and passes it to
                    // the emitter.
                    onError(e);
                    return;
                }
                SingleEmitter callback = (SingleEmitter) this.target;
                try {
                    // Only a "tier" that is present but not an object is rejected. For example,
                    // "tier": 5 fails here, while "tier": null or no tier key continues.
                    if (tierObject == null
                            && !data.getJSONObject("attributes").isNull("tier")) {
                        Throwable error = new Throwable(AppPreferences.getInstance().translate("an_error_occurred"));
                        ((SingleEmitter) callback).onError(error);
                        return;
                    }
                    Loyalty loyalty = GsonProvider.get().fromJson(data.toString(), Loyalty.class);
                    // The record is stored in SessionPrefs before the emitter fires, so code run
                    // on success can read it from there.
                    SessionPrefs.getInstance().setLoyalty(loyalty);
                    ((SingleEmitter) callback).onSuccess(loyalty);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onError(e);
                }
                return;
            }
        }
    }

    public LoyaltyResponseHandler(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
