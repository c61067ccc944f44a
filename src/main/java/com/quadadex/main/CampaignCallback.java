/*
 * Handles the response of a campaign request for MainPresenter. It parses the "data" array into
 * campaigns, links each one to its promotion from the "included" array, and reports the campaign
 * whose id matches the requested one to the view. Errors from the request or from JSON parsing are
 * only logged.
 */
package com.quadadex.main;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Promotion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import json.GsonProvider;
import logging.ErrorLogger;
import app.dispatch5.ApiCallback;

public final class CampaignCallback implements ApiCallback {
    public final MainPresenter presenter;
    public final String campaignId;

    public CampaignCallback(MainPresenter presenter, String campaignId) {
        this.presenter = presenter;
        this.campaignId = campaignId;
    }

    @Override
    public final void onError(Object obj) {
        ErrorLogger.log(obj);
    }

    @Override
    public final void onSuccess(Object obj) {
        try {
            JSONObject response = new JSONObject(obj.toString());
            ArrayList campaigns = (ArrayList) GsonProvider.getGson()
                    .fromJson(response.getJSONArray("data")
                            .toString(), new CampaignListType().getType());
            // Without an "included" array nothing reaches the view, even if a matching campaign
            // was parsed.
            if (response.has("included")) {
                ArrayList promotions = (ArrayList) GsonProvider.getGson()
                        .fromJson(response.getJSONArray("included").toString(), new PromotionListType().getType());
                // Indexes promotions by id so each campaign lookup is a single map get; with
                // duplicate ids the last promotion wins.
                HashMap promotionsById = new HashMap();
                Iterator it = promotions.iterator();
                while (it.hasNext()) {
                    Promotion promotion = (Promotion) it.next();
                    promotionsById.put(promotion.getId(), promotion);
                }
                Iterator it2 = campaigns.iterator();
                while (it2.hasNext()) {
                    Campaign campaign = (Campaign) it2.next();
                    // A campaign whose promotion id matches no included promotion gets a null
                    // promotion.
                    campaign.setPromotion((Promotion) promotionsById.get(campaign.getAttributes().getPromotionId()));
                }
                Iterator it3 = campaigns.iterator();
                while (true) {
                    if (!it3.hasNext()) {
                        break;
                    }
                    Campaign campaign2 = (Campaign) it3.next();
                    // The id match ignores case, and only the first matching campaign is reported;
                    // if none matches, the view is not called.
                    if (campaign2.getId().equalsIgnoreCase(this.campaignId)) {
                        this.presenter.view.onCampaignChanged(campaign2);
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ErrorLogger.log("");
        }
    }
}
