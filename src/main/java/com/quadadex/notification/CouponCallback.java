/*
 * Handles the response to a campaign fetch that NotificationPresenter.findCampaign starts when its
 * cached campaigns are empty. onSuccess parses the body's data array into the presenter's
 * campaigns list, replacing it. When an included array is present, it links each campaign to its
 * promotion by id and shows the campaign whose id matches couponId, ignoring case, or else an
 * invalid-coupon message. Parse failures and transport errors both go through onError, which logs
 * the object and shows a translated error message on the presenter's view. The stored list is
 * shared state that findCampaign later reads as a cache.
 */
package com.quadadex.notification;

import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Promotion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import json.GsonProvider;
import logging.ErrorLogger;
import app.dispatch5.ApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** Stores the fetched campaigns, links their promotions and shows the one with the requested id. */
public final class CouponCallback implements ApiCallback {
    /**
     * Id of the campaign to show once the list arrives; it is compared to each campaign id without
     * regard to case.
     */
    public final String couponId;
    public final NotificationPresenter presenter;

    public CouponCallback(NotificationPresenter notificationPresenter, String couponId) {
        this.presenter = notificationPresenter;
        this.couponId = couponId;
    }

    @Override
    public final void onError(Object obj) {
        ErrorLogger.log(obj);
        NotificationPresenter notificationPresenter = this.presenter;
        notificationPresenter.view.showMessage(ErrorHandler.getErrorMessage(obj, AppPreferences.getInstance().translate("an_error_occurred"), null));
    }

    @Override
    public final void onSuccess(Object obj) {
        NotificationPresenter notificationPresenter = this.presenter;
        JSONObject jSONObject;
        try {
            jSONObject = new JSONObject(obj.toString());
            // Replaces the presenter's cached list with the parsed data array; a body without a
            // data key throws JSONException and goes to onError("").
            notificationPresenter.campaigns = (ArrayList) GsonProvider.getGson().fromJson(jSONObject.getJSONArray("data").toString(), new CampaignListTypeToken().getType());
        } catch (JSONException e) {
            e.printStackTrace();
            // Sends parse failures down the same path as transport errors, so the user still sees
            // a message.
            onError("");
            return;
        }
        // An empty data array means no campaign can match, so the lookup ends with the
        // invalid-coupon message.
        if (notificationPresenter.campaigns.isEmpty()) {
            notificationPresenter.view.showMessage(AppPreferences.getInstance().translateOrDefault("coupon_default_error", "Invalid coupon"));
            return;
        }
        NotificationView notificationView = notificationPresenter.view;
        try {
            // Without an included array the method returns here and shows nothing.
            if (!notificationPresenter.campaigns.isEmpty() && jSONObject.has("included")) {
                ArrayList promotions = (ArrayList) GsonProvider.getGson().fromJson(jSONObject.getJSONArray("included").toString(), new PromotionListTypeToken().getType());
                HashMap promotionsById = new HashMap();
                for (Promotion promotion : (ArrayList<Promotion>) promotions) {
                    // When two promotions share an id, the later one overwrites the earlier in the
                    // map.
                    promotionsById.put(promotion.getId(), promotion);
                }
                for (Campaign campaign : (ArrayList<Campaign>) notificationPresenter.campaigns) {
                    // A campaign whose promotion id has no match in the map gets null as its
                    // promotion.
                    campaign.setPromotion((Promotion) promotionsById.get(campaign.getAttributes().getPromotionId()));
                }
                Iterator it = notificationPresenter.campaigns.iterator();
                while (true) {
                    // Reaching the end means no fetched campaign has the requested id; for
                    // example, campaigns A1 and B2 with couponId "b2" show B2, while couponId "c3"
                    // shows "Invalid coupon".
                    if (!it.hasNext()) {
                        notificationView.showMessage(AppPreferences.getInstance().translateOrDefault("coupon_default_error", "Invalid coupon"));
                        return;
                    }
                    Campaign campaign2 = (Campaign) it.next();
                    if (campaign2.getId().equalsIgnoreCase(this.couponId)) {
                        notificationView.showCampaign(campaign2);
                        return;
                    }
                }
            }
        } catch (JSONException e4) {
            e4.printStackTrace();
            onError("");
        }
    }
}
