/*
 * Handles the reply to an order request whose response carries the order's items and totals. On
 * success it copies refreshed prices from the returned items into the presenter's cart and reward
 * lists and saves those lists. It then loads the order totals into the presenter and shows the
 * summary, and finally either submits the order through the presenter or closes the dialogs. On
 * error it turns the error JSON into one message or a list of unavailable items on the presenter's
 * view. Both paths read and overwrite the presenter's fields, so the presenter must already hold
 * its view and item lists.
 */
package com.quadadex.payment;

import logging.ErrorLogger;

import android.content.SharedPreferences;

import app.dispatch5.ApiCallback;

import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.SessionPrefs;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.order.Order;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import json.GsonProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ItemOrderCallback implements ApiCallback {

    /**
     * Points the customer chose to redeem; they are turned into a money value for the summary and
     * passed on to order building and placement.
     */
    public final int redeemedPoints;

    /**
     * When true, a reply without an error field leads to the order being submitted; when false,
     * the dialogs are closed instead.
     */
    public final boolean proceedToPayment;

    /**
     * Read only when proceedToPayment is false; it then also sends the view to the home screen.
     */
    public final boolean navigateHome;

    /**
     * The store and the payment method are only passed on to the presenter when the order is
     * submitted.
     */
    public final Store store;

    public final String paymentMethod;

    /**
     * Holds the view, the cart and reward lists and the totals that both callbacks read and
     * overwrite.
     */
    public final CheckoutPresenter presenter;

    public ItemOrderCallback(CheckoutPresenter checkoutPresenter, int redeemedPoints, boolean proceedToPayment, Store store, String paymentMethod, boolean navigateHome) {
        this.presenter = checkoutPresenter;
        this.redeemedPoints = redeemedPoints;
        this.proceedToPayment = proceedToPayment;
        this.store = store;
        this.paymentMethod = paymentMethod;
        this.navigateHome = navigateHome;
    }

    @Override // app.dispatch5.ApiCallback
    public final void onError(Object error) {
        // Every error is logged before a message is chosen.
        ErrorLogger.log(error);
        CheckoutPresenter checkoutPresenter = this.presenter;
        // Only a JSONObject error is inspected; anything else gets the generic translated message.
        if (error instanceof JSONObject) {
            try {
                JSONObject errorJson = (JSONObject) error;
                // A non-null "error" field takes priority over "messages"; ErrorHandler builds the
                // text and falls back to the generic message.
                if (errorJson.has("error") && !errorJson.isNull("error")) {
                    checkoutPresenter.view.showError(ErrorHandler.getErrorMessage(errorJson, AppPreferences.getInstance().translate("an_error_occurred"), null));
                } else if (errorJson.has("messages") && !errorJson.isNull("messages")) {
                    Object messages = errorJson.get("messages");
                    // Each array under "messages" is flattened into one list, so
                    // {"a":["x"],"b":["y","z"]} gives x, y and z together. Keys whose value is not
                    // an array are skipped, and a "messages" value that is not an object shows
                    // nothing.
                    if (messages instanceof JSONObject) {
                        JSONObject messagesJson = (JSONObject) messages;
                        ArrayList messageList = new ArrayList();
                        Iterator<String> keys = messagesJson.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            if (messagesJson.get(key) instanceof JSONArray) {
                                JSONArray keyMessages = (JSONArray) messagesJson.get(key);
                                // The type token makes Gson read each array as a list of strings.
                                Type type = new StringListTypeToken().getType();
                                messageList.addAll((List) GsonProvider.getGson().fromJson(keyMessages.toString(), type));
                            }
                        }
                        checkoutPresenter.view.showUnavailableItems(messageList);
                    }
                } else {
                    checkoutPresenter.view.showError(AppPreferences.getInstance().translate("an_error_occurred"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                checkoutPresenter.view.showError(AppPreferences.getInstance().translate("an_error_occurred"));
            }
        } else {
            checkoutPresenter.view.showError(AppPreferences.getInstance().translate("an_error_occurred"));
        }
    }

    @Override // app.dispatch5.ApiCallback
    public final void onSuccess(Object response) {
        CheckoutPresenter checkoutPresenter;
        boolean hasPromotion;
        try {
            JSONObject responseJson = (JSONObject) response;
            // The reply must be a JSONObject with an "items" array; otherwise the catch below
            // shows the generic error.
            JSONArray items = responseJson.getJSONArray("items");
            boolean pricesUpdated = false;
            int index = 0;
            while (true) {
                int length = items.length();
                // This is assigned before the bound check, so the variable is set after the loop
                // even when "items" is empty.
                checkoutPresenter = this.presenter;
                if (index >= length) {
                    break;
                }
                JSONObject itemJson = items.getJSONObject(index);
                MenuItem updatedItem = (MenuItem) GsonProvider.getGson().fromJson(itemJson.toString(), MenuItem.class);
                // These are reset for each returned item. After the loop they hold the last
                // returned item's price and quantity if that item is a promotion and the cart is
                // not empty; otherwise they hold zero.
                checkoutPresenter.promotionPrice = 0.0d;
                checkoutPresenter.promotionQuantity = 0;
                Iterator it = checkoutPresenter.cartItems.iterator();
                while (it.hasNext()) {
                    MenuItem cartItem = (MenuItem) it.next();
                    if (updatedItem.getIsPromotion()) {
                        checkoutPresenter.promotionPrice = updatedItem.getPrice();
                        checkoutPresenter.promotionQuantity = updatedItem.getQuantity();
                    }
                    // A non-promotion item updates the cart item with the same id. Promo cart
                    // items keep their price, but the match still marks the cart for saving.
                    if (!updatedItem.getIsPromotion() && cartItem.getId().equals(updatedItem.getId())) {
                        if (!cartItem.isPromo()) {
                            cartItem.setPrice(updatedItem.getPrice(null));
                            cartItem.getAttributes().setPrice(updatedItem.getPrice(null));
                        }
                        pricesUpdated = true;
                    }
                }
                Iterator it2 = checkoutPresenter.rewardItems.iterator();
                while (it2.hasNext()) {
                    MenuItem rewardItem = (MenuItem) it2.next();
                    // A returned loyalty reward with a matching id zeroes the stored reward's
                    // total and copies its flag and price.
                    if (updatedItem.isLoyaltyReward() && rewardItem.getId().equals(updatedItem.getId())) {
                        List rewards = checkoutPresenter.rewardItems;
                        ((MenuItem) rewards.get(rewards.indexOf(rewardItem))).setTotal(0.0d);
                        List rewards2 = checkoutPresenter.rewardItems;
                        ((MenuItem) rewards2.get(rewards2.indexOf(rewardItem))).setLoyaltyReward(updatedItem.isLoyaltyReward());
                        List rewards3 = checkoutPresenter.rewardItems;
                        ((MenuItem) rewards3.get(rewards3.indexOf(rewardItem))).setPrice(updatedItem.getPrice(null));
                    }
                }
                index++;
            }
            // The cart is saved only after some cart item has matched, and promo items are left
            // out of the saved list.
            if (pricesUpdated) {
                ArrayList cartItems = new ArrayList();
                Iterator it3 = checkoutPresenter.cartItems.iterator();
                while (it3.hasNext()) {
                    MenuItem item = (MenuItem) it3.next();
                    if (!item.isPromo()) {
                        cartItems.add(item);
                    }
                }
                AppPreferences.getInstance().saveCartMenuItems(cartItems);
            }
            // Rewards are always saved again, keeping only items flagged as loyalty rewards, so a
            // matched reward is stored with its new price.
            ArrayList loyaltyRewards = new ArrayList();
            Iterator it4 = checkoutPresenter.rewardItems.iterator();
            while (it4.hasNext()) {
                MenuItem item = (MenuItem) it4.next();
                if (item.isLoyaltyReward()) {
                    loyaltyRewards.add(item);
                }
            }
            AppPreferences.getInstance().saveRewardMenuItems(loyaltyRewards);
            PaymentView paymentView = checkoutPresenter.view;
            // The loading dialog is hidden before the order is parsed; if parsing throws, the
            // catch hides it again and shows the error.
            paymentView.hideLoadingDialog();
            Order order = Order.parse(responseJson);
            // Earnable points are overwritten only when the reply carries them; otherwise the
            // presenter keeps its earlier value.
            if (responseJson.has("loyalty-points-earnable")) {
                checkoutPresenter.loyaltyPointsEarnable = responseJson.getInt("loyalty-points-earnable");
            }
            // The presenter's totals are overwritten from the parsed order, and the delivery
            // charge set here goes straight into the summary.
            checkoutPresenter.subtotal = order.getSubtotal();
            checkoutPresenter.discountAmount = order.getDiscount();
            order.getRound();
            checkoutPresenter.deliveryCharge = order.getDeliverCharge();
            order.getCharges();
            checkoutPresenter.vatAmount = order.getVatAmount();
            checkoutPresenter.grossTotal = order.getTotal();
            if (responseJson.has("loyalty")) {
                JSONObject loyaltyJson = responseJson.getJSONObject("loyalty");
                // The loyalty amount is written to preferences as a float, and apply completes the
                // write asynchronously.
                if (loyaltyJson.has("amount")) {
                    double transactionAmount = loyaltyJson.getDouble("amount");
                    AppPreferences appPreferences = AppPreferences.getInstance();
                    SharedPreferences.Editor editor = appPreferences.prefs.edit();
                    editor.putFloat("MukafaaTransactionAmount", (float) transactionAmount);
                    editor.apply();
                }
            }
            int points = this.redeemedPoints;
            double pointsValue = 0.0d;
            // Points are divided by the loyalty point conversion string: 250 points with a
            // conversion of "50" give 5.0. Zero or fewer points give 0 and never read the loyalty
            // settings.
            if (points > 0) {
                pointsValue = points / Double.parseDouble(SessionPrefs.getInstance().getLoyalty().getAttributes().getPointConversion());
            }
            paymentView.showOrderSummary(checkoutPresenter.computeBaseAmount(), order.getDiscountDisplay(), checkoutPresenter.computeTotalAmount(), checkoutPresenter.deliveryCharge, pointsValue, this.redeemedPoints, order.getCharges());
            // A stored coupon item or a stored campaign promotion item decides whether the
            // submitted body is rebuilt from the reply.
            if (AppPreferences.getInstance().getCouponMenuItem() != null || AppPreferences.getInstance().getCampaignPromotionMenuItem() != null) {
                hasPromotion = true;
            } else {
                hasPromotion = false;
            }
            // An error field in a successful reply is shown, and nothing is submitted or
            // dismissed.
            if (responseJson.has("error") && !responseJson.isNull("error")) {
                paymentView.showError(responseJson.getString("error"));
            } else if (this.proceedToPayment) {
                if (hasPromotion) {
                    // The request is rebuilt from the response and kept in pendingOrder, and that
                    // rebuilt body is what gets submitted.
                    checkoutPresenter.pendingOrder = (JsonObject) checkoutPresenter.buildOrderPayload(false, this.store, this.paymentMethod, this.redeemedPoints, JsonParser.parseString(responseJson.toString()).getAsJsonObject()).first;
                    checkoutPresenter.placeOrder(this.store, this.paymentMethod, checkoutPresenter.pendingOrder.toString(), this.redeemedPoints);
                } else {
                    // Without a promotion, the reply text itself is submitted as the order body.
                    checkoutPresenter.placeOrder(this.store, this.paymentMethod, response.toString(), this.redeemedPoints);
                }
            } else {
                // When not proceeding, the dialogs are closed and, if navigateHome is set, the
                // view goes home.
                paymentView.dismissDialogs();
                if (this.navigateHome) {
                    paymentView.goToHome();
                }
            }
            // Without a promotion, pendingOrder always becomes the raw response, even after an error.
            // With one, it is set only on the submit path.
            if (!hasPromotion) {
                checkoutPresenter.pendingOrder = (JsonObject) new JsonParser().parse(response.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.presenter.view.hideLoadingDialog();
            this.presenter.view.showError(AppPreferences.getInstance().translate("an_error_occurred"));
        }
    }
}
