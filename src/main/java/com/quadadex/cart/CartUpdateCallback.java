/*
 * Applies the server's cart pricing response to the presenter's cart. It copies server prices onto
 * matching cart items and saves them, records any loyalty amount, and shows VAT, discount and
 * totals. It then settles the coupon. An error clears every saved coupon and campaign value and,
 * in the coupon flow, requests the price again without a coupon. A named promotion either fetches
 * the promotion item, shows the saved coupon item, or restores the coupon when the response holds
 * no promotion item. Last, it loads the menu for upsell, fetches offers, or shows the upsell view
 * directly.
 */
package com.quadadex.cart;

import android.content.SharedPreferences;
import android.text.SpannedString;

import analytics.AnalyticsHolder;
import formatting.AnalyticsTracker;
import api.CartApi;
import checks.ExcludedAppsChecker;
import json.GsonProvider;
import api.ApiClient;
import headers.ApiHeaders;
import io.reactivex.functions.Consumer;
import validation.ImageUrlHelper;

import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.order.Order;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CartUpdateCallback implements Consumer {

    public final CartPresenter cartPresenter;

    /**
     * True when the response answers a coupon entry: it decides whether the code is saved on
     * success, whether the promotion item is fetched again, and whether the price is requested
     * again after an error.
     */
    public final boolean couponFlow;

    /**
     * Saved as the coupon code on success in the coupon flow, and shown next to the saved coupon
     * name.
     */
    public final String couponCode;

    public final Concept concept;

    /**
     * Chooses between the upsell menu request and showing the upsell view directly.
     */
    public final boolean isUpsellEnabled;

    public CartUpdateCallback(CartPresenter cartPresenter, Concept concept, boolean couponFlow, String couponCode, boolean isUpsellEnabled) {
        this.cartPresenter = cartPresenter;

        this.concept = concept;

        this.couponFlow = couponFlow;

        this.couponCode = couponCode;

        this.isUpsellEnabled = isUpsellEnabled;
    }

    @Override
    public void accept(Object response) {
        Concept concept = this.concept;

        CartPresenter cartPresenter = this.cartPresenter;

        // Starts true and becomes false once any server item matches a cart item id; only then is
        // the cart saved and redrawn.
        boolean updatePrice = true;

        MenuItem temp;

        JSONObject responseJson;

        JSONArray itemsArray;

        try {
            // The response must already be a JSONObject; anything else throws into the catch below
            // and ends the method before totals are shown.
            responseJson = (JSONObject) response;

            itemsArray = responseJson.getJSONArray("items");

            // Copy the server prices onto the matching non-promotion cart items
            for (int i = 0; i < itemsArray.length(); i++) {
                JSONObject itemJson = itemsArray.getJSONObject(i);

                temp = GsonProvider.getGson().fromJson(itemJson.toString(), MenuItem.class);

                for (MenuItem cartItem : cartPresenter.cartItems) {

                    if (temp.getIsPromotion()) {
                        temp.getPrice();

                        temp.getQuantity();
                    }

                    // Promotion items are skipped, so a free item with the same id as a paid one
                    // does not overwrite the paid item's price.
                    if (!temp.getIsPromotion() && cartItem.getId().equals(temp.getId())) {
                        cartItem.setPrice(temp.getPrice());

                        cartItem.getAttributes().setPrice(temp.getPrice());

                        updatePrice = false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            return;
        }

        CartView view = cartPresenter.view;

        final String couponCode = this.couponCode;

        final boolean couponFlow = this.couponFlow;

        try {
            if (!updatePrice) {
                AppPreferences.getInstance().saveCartMenuItems(cartPresenter.cartItems);
                view.showCartItems(cartPresenter.cartItems);
            }

            double loyaltyAmount = 0;

            // A present amount is used for the totals and is also stored as a float in shared
            // preferences under its own key.
            if (responseJson.has("loyalty")) {

                JSONObject loyaltyObject = responseJson.getJSONObject("loyalty");

                if (loyaltyObject.has("amount")) {
                    loyaltyAmount = loyaltyObject.getDouble("amount");

                    double totalAmount = loyaltyObject.getDouble("amount");

                    var preferences = AppPreferences.getInstance().prefs;
                    SharedPreferences.Editor edit = preferences.edit();

                    edit.putFloat("MukafaaTransactionAmount", (float) totalAmount);

                    edit.apply();
                }
            }

            boolean isVatInclusive = false;

            // A null VAT type counts as exclusive, so the VAT is not added to the discount base.
            if (concept.getVatType() != null && concept.getVatType().equalsIgnoreCase("inclusive")) {
                isVatInclusive = concept.getVatType().equalsIgnoreCase("inclusive");
            }

            boolean hasError = false;

            if (responseJson.has("error") && !responseJson.isNull("error")) {
                hasError = true;
            }

            boolean isDiscount = false;

            // The discount is flagged only when the response has no error and a coupon or campaign
            // is saved.
            if (!hasError && AppPreferences.getInstance().hasCouponOrCampaign()) {
                isDiscount = true;
            }

            Order order = Order.parse(responseJson);

            SpannedString totalVatAmount = ImageUrlHelper.formatAmount(order.getVatAmount());

            order.getVatAmount();

            view.setVatLabel(isVatInclusive, totalVatAmount);

            // With subtotal 40, delivery 10 and inclusive VAT 6, the discount line receives 56;
            // with exclusive VAT it receives 50.
            if (order.getDiscount() > 0) {
                double billSubtotal = order.getSubtotal() + order.getDeliverCharge();

                if (isVatInclusive) {
                    billSubtotal = billSubtotal + order.getVatAmount();
                }

                view.showDiscount(AnalyticsTracker.round(billSubtotal), isDiscount);
            }

            cartPresenter.showOrderTotals(isDiscount, order, loyaltyAmount);

            // On error, every coupon and campaign value is cleared and the loyalty transaction is
            // canceled before the message; in the coupon flow, the price is then requested again
            // with an empty coupon.
            if (hasError) {
                String errorString = responseJson.getString("error");

                AppPreferences.getInstance().saveCouponCode(null);

                AppPreferences.getInstance().saveCouponName(null);

                AppPreferences.getInstance().saveCouponMenuItem(null);

                AppPreferences.getInstance().saveCouponToAdd(null);

                view.clearCoupon();

                cartPresenter.campaigns.clear();

                AppPreferences.getInstance().saveDigitalCoupons("");

                AppPreferences.getInstance().saveCampaignPromo(null);

                AppPreferences.getInstance().saveCampaignPromotion(null);

                AppPreferences.getInstance().saveCampaignPromotionMenuItem(null);

                AppPreferences.getInstance().saveCampaignToAdd(null);

                view.showCampaign(null);

                cartPresenter.cancelLoyaltyTransaction();

                view.showError(errorString);

                if (couponFlow) {
                    String coupon = "";

                    cartPresenter.requestOrderPrice(null, coupon, false, false);
                }

                return;
            } else {
                if (couponFlow) {
                    AppPreferences.getInstance().saveCouponCode(couponCode);
                }

                // && binds tighter than ||, so this passes whenever the promotion name is
                // non-empty, or when a coupon code is saved and the name is non-null even if it is
                // empty.
                if (AppPreferences.getInstance().getCouponCode() != null
                        && order.getPromotionName() != null
                        || (order.getPromotionName() != null && !order.getPromotionName().isEmpty())) {

                    if (couponFlow) {
                        if (AnalyticsHolder.tracker != null) {
                            AnalyticsHolder.tracker.trackEvent("apply_promo");
                        }
                    }

                    AppPreferences.getInstance().saveCouponName(order.getPromotionName());

                    boolean promotionFound = false;

                    for (int i = 0; i < itemsArray.length(); i++) {
                        JSONObject itemJson = itemsArray.getJSONObject(i);

                        temp = GsonProvider.getGson().fromJson(itemJson.toString(), MenuItem.class);

                        if (temp.getIsPromotion()) {
                            // In the coupon flow, or when no coupon item is saved, the promotion
                            // item is fetched again with the server's quantity and price;
                            // otherwise the saved coupon item is shown under the saved coupon
                            // name.
                            if (couponFlow || AppPreferences.getInstance().getCouponMenuItem() == null) {
                                String itemId = temp.getId();

                                int quantity = temp.getQuantity();

                                double price = temp.getPrice();

                                ApiClient.get().fetchMenuItem(itemId,
                                        new PromoCouponCallback(cartPresenter, quantity, price, null, null));
                            } else {
                                String couponName = AppPreferences
                                        .getInstance()
                                        .prefs
                                        .getString("CouponName", null);

                                if (couponName != null) {
                                    view.showCouponApplied(couponCode, couponName);

                                    view.showFreeItem(AppPreferences.getInstance().getCouponMenuItem());
                                }
                            }

                            // Only the first promotion item in the response is handled.
                            promotionFound = true;

                            break;
                        }
                    }

                    // This runs when the response names a promotion but lists no promotion item.
                    if (!promotionFound) {
                        cartPresenter.restoreCoupon();
                    }

                } else {
                    // Without a promotion name, the saved coupon code and name are cleared, even
                    // in the coupon flow that just saved the code.
                    AppPreferences.getInstance().saveCouponCode(null);

                    AppPreferences.getInstance().saveCouponName(null);
                }
            }

            if (isUpsellEnabled) {

                AppPreferences preferences = AppPreferences.getInstance();

                SharedPreferences pref = preferences.prefs;

                // The Upsell flag defaults to true when it was never saved.
                boolean canShowUpSell = pref.getBoolean("Upsell", true);

                if (canShowUpSell) {
                    MenuLoadCallback offersCallback = new MenuLoadCallback(cartPresenter, 0);

                    String constructedUrl = ExcludedAppsChecker.buildUrl();

                    ApiClient client = ApiClient.get();

                    HashMap headers = ApiHeaders.instance.getHeaders();

                    client.execute(((CartApi) client.service).getMenu(headers, constructedUrl), offersCallback);
                } else {
                    // With upsell turned off in preferences, offers are fetched instead of the
                    // menu.
                    cartPresenter.fetchOffers(false);
                }

            } else {
                view.showUpsell();
            }

        } catch (Exception e) {
            // Any failure after the price update is only printed, leaving the view at whatever
            // step it had reached.
            e.printStackTrace();
        }
    }
}
