/*
 * Handles the server response to applying a campaign to the cart. An error or warning in the
 * response resets every saved campaign and digital coupon, clears the cart and shows the message.
 * When isLoyalty is false, the callback only shows VAT, discount and totals from the parsed order.
 * Otherwise it saves the campaign, resets everything if the cart is empty, and fetches each
 * promotion item through PromoCouponCallback with the campaign's price and quantity. It then
 * either shows the totals at once or, when a fetch was started, leaves the parsed order on the
 * presenter.
 */
package com.quadadex.cart;

import android.text.SpannedString;

import analytics.AnalyticsHolder;
import formatting.AnalyticsTracker;
import json.GsonProvider;
import api.ApiClient;
import io.reactivex.functions.Consumer;
import validation.ImageUrlHelper;

import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemAttributes;
import com.ixravel.solosdk.api.models.objects.order.Order;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class CartPromotionCallback implements Consumer {
    public final Campaign campaign;

    public final Concept concept;

    /**
     * Reached for the view, the campaign list, clearCart, showOrderTotals and handleError, and
     * given the parsed order when totals are deferred.
     */
    public final CartPresenter cartPresenter;

    /**
     * False takes the short path that only shows totals; true saves the campaign and handles
     * promotion items.
     */
    public final boolean isLoyalty;

    public CartPromotionCallback(CartPresenter cartPresenter,
                                 boolean isLoyalty,
                                 Campaign campaign,
                                 Concept concept) {
        this.cartPresenter = cartPresenter;

        this.isLoyalty = isLoyalty;

        this.campaign = campaign;

        this.concept = concept;
    }

    @Override
    public void accept(Object response) {
        CartPresenter cartPresenter = this.cartPresenter;

        CartView cartView = cartPresenter.view;

        JSONObject jsonObject;

        try {
            jsonObject = new JSONObject(response.toString());

            // The error and warning branches run the same reset and differ only in the message
            // shown; both return before any order is parsed.
            if (jsonObject.has("error") && !jsonObject.isNull("error")) {
                cartPresenter.campaigns.clear();

                AppPreferences.getInstance().saveDigitalCoupons("");

                AppPreferences.getInstance().saveCampaignPromo(null);

                AppPreferences.getInstance().saveCampaignPromotion(null);

                AppPreferences.getInstance().saveCampaignPromotionMenuItem(null);

                AppPreferences.getInstance().saveCampaignToAdd(null);

                cartView.showCampaign(null);

                cartPresenter.clearCart();

                cartView.showError(jsonObject.getString("error"));

                return;
            } else {
                if (jsonObject.has("warning") && !jsonObject.isNull("warning")) {
                    cartPresenter.campaigns.clear();

                    AppPreferences.getInstance().saveDigitalCoupons("");

                    AppPreferences.getInstance().saveCampaignPromo(null);

                    AppPreferences.getInstance().saveCampaignPromotion(null);

                    AppPreferences.getInstance().saveCampaignPromotionMenuItem(null);

                    AppPreferences.getInstance().saveCampaignToAdd(null);

                    cartView.showCampaign(null);

                    cartPresenter.clearCart();

                    cartView.showError(jsonObject.getString("warning"));

                    return;
                }
            }

            // Becomes true once any promotion item fetch has been attempted, which moves the
            // totals display to the fetch path.
            boolean isUpdatePrice = false;

            if (!isLoyalty) {
                jsonObject = new JSONObject(response.toString());

                Order order = Order.parse(jsonObject);

                // A negative total, such as -2.5, is shown as 0.0.
                if (order.getTotal() < 0) {
                    order.setTotal(0.0);
                }

                boolean isVatInclusive = concept.getVatType().equalsIgnoreCase("inclusive");

                SpannedString totalVatAmount = ImageUrlHelper.formatAmount(order.getVatAmount());

                order.getVatAmount();

                cartView.setVatLabel(isVatInclusive, totalVatAmount);

                // With subtotal 20, delivery 5 and inclusive VAT 3, the discount line gets 28;
                // with exclusive VAT it gets 25.
                if (order.getDiscount() > 0) {
                    double billSubTotal = order.getSubtotal() + order.getDeliverCharge();

                    if (isVatInclusive) {
                        billSubTotal = billSubTotal + order.getVatAmount();
                    }

                    cartView.showDiscount(AnalyticsTracker.round(billSubTotal), true);
                }

                // The presenter draws the totals with the discount flag set and 0.0 as the loyalty
                // amount.
                cartPresenter.showOrderTotals(true, order, 0.0);

                cartView.showCampaign(campaign);

                return;
            }

            if (AnalyticsHolder.tracker != null) {
                AnalyticsHolder.tracker.trackEvent("apply_promo");
            }

            // The campaign and its promotion are saved before the cart count check below, which
            // may clear them again.
            AppPreferences.getInstance().saveCampaignPromo(campaign);

            AppPreferences.getInstance().saveCampaignPromotion(campaign.getPromotion());

            AppPreferences.getInstance().saveCampaignPromotionMenuItem(null);

            AppPreferences.getInstance().saveCampaignToAdd(null);

            JSONObject jO = new JSONObject(response.toString());

            Order order = Order.parse(jO);

            if (order.getTotal() < 0) {
                order.setTotal(0.0);
            }

            int cartCount = AppPreferences.getInstance().getCartItemCount();

            // With no items in the cart, the saved campaign state is reset and the cart cleared as
            // in the error branch, but no message is shown.
            if (cartCount <= 0) {
                cartPresenter.campaigns.clear();

                AppPreferences.getInstance().saveDigitalCoupons("");

                AppPreferences.getInstance().saveCampaignPromo(null);

                AppPreferences.getInstance().saveCampaignPromotion(null);

                AppPreferences.getInstance().saveCampaignPromotionMenuItem(null);

                AppPreferences.getInstance().saveCampaignToAdd(null);

                cartView.showCampaign(null);

                cartPresenter.clearCart();

                return;
            }

            try {
                // When items is missing or null, the empty string is parsed, Gson returns null for
                // it, and the size call throws into the catch below, so no fetch starts and the
                // totals are shown directly.
                String items = "";

                if (!jsonObject.isNull("items")) {
                    items = jsonObject.optString("items");
                }

                Type menuItemType = new MenuItemListToken2().getType();

                List<MenuItem> secondaryItems = GsonProvider.getGson().fromJson(items, menuItemType);

                // Every promotion item is fetched with the campaign's price and quantity
                for (int i = 0, secondaryItemsSize = secondaryItems.size(); i < secondaryItemsSize; i++) {
                    if (secondaryItems.get(i).getIsPromotion()) {

                        try {
                            MenuItem item = secondaryItems.get(i);

                            double price = item.getPrice();

                            int quantity = item.getQuantity();

                            MenuItemAttributes attr = new MenuItemAttributes();

                            // The price always comes from the campaign's promotion, and so does
                            // the quantity when it is above 0; an item quantity of 0 fetches one
                            // item.
                            attr.setPrice(campaign.getPromotion().getAttributes().getItemPrice());

                            if (campaign.getPromotion() != null
                                    && campaign.getPromotion().getAttributes().getItemQuantity() > 0) {
                                attr.setQuantity(campaign.getPromotion().getAttributes().getItemQuantity());
                            } else {
                                attr.setQuantity(1);
                            }

                            String itemId = item.getId();

                            // The item's own quantity and price read above are replaced by the
                            // campaign values before the fetch.
                            quantity = attr.getQuantity();

                            price = attr.getPrice();

                            ApiClient.get().fetchMenuItem(itemId,
                                    new PromoCouponCallback(cartPresenter, quantity, price, attr, campaign));

                            isUpdatePrice = true;
                        } catch (Exception e) {
                            e.printStackTrace();

                            isUpdatePrice = true;

                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            boolean isVatInclusive = concept.getVatType().equalsIgnoreCase("inclusive");

            SpannedString totalVatAmount = ImageUrlHelper.formatAmount(order.getVatAmount());

            order.getVatAmount();

            cartView.setVatLabel(isVatInclusive, totalVatAmount);

            // Same arithmetic as the short path: subtotal plus delivery, plus VAT when VAT is
            // inclusive, rounded.
            if (order.getDiscount() > 0) {
                double billSubtotal = order.getSubtotal() + order.getDeliverCharge();

                if (isVatInclusive) {
                    billSubtotal = billSubtotal + order.getVatAmount();
                }

                cartView.showDiscount(AnalyticsTracker.round(billSubtotal), true);
            }

            // The totals and the campaign are shown only when no promotion fetch was attempted;
            // otherwise the parsed order is kept on the presenter.
            if (!isUpdatePrice) {
                double billSubtotal = AnalyticsTracker.round(order.getSubtotal());

                double discountDisplay = order.getDiscountDisplay();

                double total = order.getTotal();

                AppPreferences.getInstance().getOrderType();
                order.getDeliverCharge();

                cartView.showTotals(true, billSubtotal, discountDisplay,
                        total, order.getCharges(), 0.0);

                cartView.showCampaign(campaign);

            } else {
                cartPresenter.order = order;
            }
        } catch (JSONException e) {
            // JSON failures go to the presenter's error handling rather than to a view message.
            cartPresenter.handleError(e);
        }
    }
}
