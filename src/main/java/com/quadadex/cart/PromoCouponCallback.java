/*
 * Handles the reply to a promo coupon lookup. On success, the first entry of the response's data
 * array becomes a promo MenuItem with the stored quantity and price. That item is handed to a
 * CartItemLoader on a new single-thread executor, along with the database, attributes and
 * campaign. An empty data array or malformed JSON goes to onError, which logs the error, clears
 * the cart and shows a message built by ErrorHandler with a translated coupon fallback.
 */
package com.quadadex.cart;

import app.dispatch5.ApiCallback;
import com.quadadex.database.AppDatabase;
import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemAttributes;
import json.GsonProvider;
import logging.ErrorLogger;

import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PromoCouponCallback implements ApiCallback {
    public final CartPresenter cart;
    public final MenuItemAttributes mAttr;
    public final Campaign mCampaign;
    public final int mQuantity;
    public final double price;

    public PromoCouponCallback(CartPresenter cartPresenter, int quantity, double price, MenuItemAttributes menuItemAttributes, Campaign campaign) {
        this.cart = cartPresenter;
        this.mQuantity = quantity;
        this.price = price;
        this.mAttr = menuItemAttributes;
        this.mCampaign = campaign;
    }

    @Override
    public final void onError(Object obj) {
        ErrorLogger.logError(obj);
        CartPresenter cartPresenter = this.cart;
        // The cart is cleared before the message appears, on every failure path, including an
        // empty data array.
        cartPresenter.clearCart();
        cartPresenter.view.showError(ErrorHandler.getErrorMessage(obj, "", AppPreferences.getInstance().getTranslationOrDefault("coupon_default_error", "Sorry but the coupon code you have entered is invalid. It may have already expired or the coupon is erroneous.")));
    }

    @Override
    public final void onSuccess(Object obj) {
        MenuItem menuItem;
        try {
            JSONArray jSONArray = new JSONObject(obj.toString()).getJSONArray("data");
            // An empty array means no coupon matched. Passing an empty string sends it down the
            // same path as a failed request.
            if (jSONArray.length() <= 0) {
                onError("");
                return;
            }
            MenuItem menuItem2 = GsonProvider.get().fromJson(jSONArray.getJSONObject(0).toString(), MenuItem.class);
            menuItem2.setPromo(true);
            int i = this.mQuantity;
            // A quantity of zero or less becomes 1. For example, mQuantity 0 gives 1, and 3 stays
            // 3.
            if (i > 0) {
                menuItem = menuItem2;
                menuItem2.getAttributes().setQuantity(i);
            } else {
                menuItem = menuItem2;
                menuItem2.getAttributes().setQuantity(1);
            }
            // The price from the constructor replaces whatever price the response carried.
            menuItem.getAttributes().setPrice(this.price);
            CartPresenter cartPresenter = this.cart;
            // The item is added to the cart off the calling thread, so onSuccess returns before
            // the loader has run.
            Executors.newSingleThreadExecutor().execute(new CartItemLoader(cartPresenter, AppDatabase.getInstance(), menuItem, this.mAttr, this.mCampaign));
        } catch (JSONException e) {
            e.printStackTrace();
            // Parse failures reuse onError, so the cart is cleared in that case too.
            onError(e);
        }
    }
}
