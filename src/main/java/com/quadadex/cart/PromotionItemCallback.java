/*
 * Builds the cart's promotion item from the server's answer to a promotion item request. The first
 * entry of the response's data array becomes a menu item marked as promo, priced and counted from
 * the promotion. It is saved in preferences, and then the campaign is applied to the cart. An
 * empty array and unreadable JSON both end in onError, which logs and shows the translated generic
 * error on the cart view.
 */
package com.quadadex.cart;

import app.dispatch5.ApiCallback;
import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Promotion;
import json.GsonProvider;
import logging.ErrorLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer to fetching the item of an item promotion the customer picked in the cart: the item is
 * kept as the campaign's promotion item at the promotion's price, and the campaign is applied.
 */
public final class PromotionItemCallback implements ApiCallback {
    private final CartPresenter cart;
    private final Promotion promotion;
    private final Campaign campaign;

    public PromotionItemCallback(CartPresenter cart, Promotion promotion, Campaign campaign) {
        this.cart = cart;
        this.promotion = promotion;
        this.campaign = campaign;
    }

    @Override
    public void onError(Object error) {
        ErrorLogger.log(error);
        cart.view.showCouponError(AppPreferences.getInstance().translate("an_error_occurred"));
    }

    @Override
    public void onSuccess(Object response) {
        try {
            JSONArray data = new JSONObject(response.toString()).getJSONArray("data");
            // An empty array means there is no item to promote, so the raw response is logged as
            // the error.
            if (data.length() == 0) {
                onError(response);
                return;
            }
            // Only the first entry is read; any further entries are ignored.
            MenuItem item = GsonProvider.get().fromJson(data.getJSONObject(0).toString(), MenuItem.class);
            item.setPromo(true);
            item.getAttributes().setPrice(promotion.getAttributes().getItemPrice());
            // A promotion quantity of 0 or less falls back to 1: itemQuantity 0 gives 1, and 3
            // gives 3.
            item.getAttributes().setQuantity(promotion.getAttributes().getItemQuantity() > 0 ? promotion.getAttributes().getItemQuantity() : 1);
            AppPreferences.getInstance().saveCampaignPromotionMenuItem(item);
            cart.applyCampaign(true, campaign);
        } catch (JSONException e) {
            onError(e);
        }
    }
}
