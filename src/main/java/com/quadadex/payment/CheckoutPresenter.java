/*
 * Prices a food-ordering cart and turns it into the JSON bodies for quotes, orders, upsell reports
 * and charge confirmation, and reports each result through a PaymentView. The cart, coupon,
 * campaign promotion, reward items and order settings are read from AppPreferences and
 * SessionPrefs. calculateItemTotal prices one line, and computeCartTotal, computeFinalTotal,
 * computeBaseAmount and computeTotalAmount build their totals on top of it. buildOrderPayload has
 * two modes: a quote derives subtotal, delivery, discount and total from the stored cart, while an
 * order takes them from the public fields discountAmount, deliveryCharge, subtotal, grossTotal,
 * pointValue and pointCount, so those fields must hold current values before placeOrder builds its
 * body. submitOrder records redeemed points and sends a quote, validateScheduledTime checks a
 * chosen time before submitOrderQuote sends it to the branch service, and the callback objects
 * passed to each request receive the responses.
 */
package com.quadadex.payment;

import app.callbacks.MultiCallback;
import headers.ApiHeaders;

import api.BranchApi;
import api.LoyaltyApi;
import api.OrderApi2;

import helpers.ModifierHelper;

import android.content.SharedPreferences;
import android.util.Pair;

import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.LocaleHelper;
import com.quadadex.utils.helper.SessionPrefs;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.solosdk.api.models.objects.Promotion;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;

import com.quadadex.cart.CartUtil;
import com.quadadex.cart.ScheduledTime;
import json.GsonProvider;
import api.ApiClient;
import app.network.HttpStackAdapter;
import locator.ServiceLocator;
import app.core.ViewerCallback;
import app.opengraph.CallbackHub;
import validation.ImageUrlHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Holds checkout state in public fields that the request callbacks and the view can read and
 * change, so any method may see values written by an earlier request.
 */
public final class CheckoutPresenter {
    /**
     * The constructor registers this presenter on the view, and every message, list and status
     * this class produces is sent to it.
     */
    public final PaymentView view;
    /**
     * refreshNearestStore reads coordinates from this store without a null check, so it must be
     * set before that method is called.
     */
    public Store store;

    /**
     * Read only in order mode: buildOrderPayload sends it as the discount, and the quote path
     * sends a locally derived value instead.
     */
    public double discountAmount;
    /**
     * Sent as cash-presented inside the payment object, rounded to two decimals; it stays 0.0
     * unless something outside these methods sets it.
     */
    public double cashPresented = 0.0;
    /**
     * Replaces the concept's delivery charge when an order (not a quote) is built, although
     * pickup, dine-in and elvetro orders still send no delivery charge because the switch in
     * buildOrderPayload zeroes the local copy.
     */
    public double deliveryCharge;
    /**
     * Base of computeBaseAmount, which becomes the order-mode subtotal.
     */
    public double subtotal;
    /**
     * Multiplied by pointCount and subtracted in computeBaseAmount and computeTotalAmount; for
     * example a value of 0.5 with a count of 10 removes 5.0.
     */
    public double pointValue;
    public double vatAmount;

    /**
     * Added into the quote total in buildOrderPayload and used as the base of computeTotalAmount;
     * when points are redeemed and this is not above zero, the stored payment is switched to cash.
     */
    public double grossTotal;
    /**
     * Replaced with the stored cart and then extended with promo items by both the constructor and
     * buildOrderPayload; submitUpsellRatings scans it for upsell lines.
     */
    public ArrayList<MenuItem> cartItems = new ArrayList<>();
    /**
     * Loaded by the constructor; buildOrderPayload reads reward items from preferences again and
     * does not use this field.
     */
    public ArrayList<MenuItem> rewardItems = new ArrayList<>();
    /**
     * Used as the order path id in submitUpsell and shown by view.showStatus; confirmCharge parses
     * it with Integer.parseInt, so it must be a decimal integer string there.
     */
    public String orderId;
    /**
     * Set by submitOrder before the quote body is built; buildOrderPayload uses it to force cash
     * payment and computeFinalTotal turns it into a money deduction.
     */
    public int redeemedPoints;
    public int pointsBalance;
    public int pointCount = 0;
    public JsonObject pendingOrder = null;
    public boolean isSubmitting = false;

    /**
     * When non-empty, buildOrderPayload adds a loyalty object carrying this id;
     * fetchLoyaltyBalance sets it to "" so later payloads leave that object out.
     */
    public String loyaltyTransactionId;
    // the last quote's promotion line and the points it earns
    public double promotionPrice;
    public int promotionQuantity;
    public int loyaltyPointsEarnable;

    /**
     * Loads the cart from preferences and appends the coupon item and then the campaign promotion
     * item, each flagged as a promo, so cartItems holds every priced line from the start.
     */
    public CheckoutPresenter(PaymentView view) {
        this.view = view;
        // Registration happens first, so the view already knows its presenter if it calls back
        // while the cart below is being loaded.
        this.view.setPresenter(this);
        // The point value, point count and delivery charge start at zero, so order-mode totals
        // subtract no points and add no delivery until these fields are set.
        pointValue = 0.0;
        pointCount = 0;
        deliveryCharge = 0.0;
        cartItems = AppPreferences.getInstance().getCartMenuItems();
        rewardItems = AppPreferences.getInstance().getRewardMenuItems();
        // A failure while reading either promo item is printed and construction goes on, leaving
        // cartItems with whatever was added before the failure.
        try {
            if (AppPreferences.getInstance().getCouponMenuItem() != null) {
                MenuItem couponMenuItem = AppPreferences.getInstance().getCouponMenuItem();
                // The promo flag keeps the item's base price in calculateItemTotal even when it
                // has sizes, and makes a quote payload skip the line.
                couponMenuItem.setPromo(true);
                cartItems.add(couponMenuItem);
            }
            if (AppPreferences.getInstance().getCampaignPromotionMenuItem() != null) {
                MenuItem campaignPromotionMenuItem = AppPreferences.getInstance().getCampaignPromotionMenuItem();
                campaignPromotionMenuItem.setPromo(true);
                cartItems.add(campaignPromotionMenuItem);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns one cart line's price: the store base price, adjusted by the selected size, the
     * first selected extra and fries modifiers, visible modifier groups with free allowances,
     * selected ingredients and combo parts, then multiplied by the quantity or, for upsell
     * reporting, the smaller of upsell quantity and quantity.
     */
    public final double calculateItemTotal(boolean hasReOrders, MenuItem CurrentItem) {
        // Uses the current store's price when an order store is saved; otherwise it passes null to
        // getPrice.
        double itemPrice = CurrentItem.getPrice(AppPreferences.getInstance().getOrderStore() != null ? CartUtil.getCurrentStoreId() : null);

        // Index of the selected size, used to pick the matching combo
        int sizeIndex = 0;
        // Only items that have sizes take this branch; items without sizes keep their base price.
        if (CurrentItem.getSizes().getModifierItems().size() > 0) {
            // Non-promo items are priced from the selected size alone, so the base price is
            // dropped; promo items keep the base price and have the size price added on top.
            if (!CurrentItem.isPromo()) {
                itemPrice = 0.0;
            }
            int index = 0;
            // Stops at the first selected size; sizeIndex counts positions in this iterator's
            // order, and the combo list is indexed with it later, so combo entries must line up
            // with that order.
            for (Iterator<ModifierItem> it = CartUtil.sizeModifierIterator(CurrentItem); it.hasNext(); index++) {
                ModifierItem modifierItem = it.next();
                if (modifierItem.getAttributes().isSelected()) {
                    itemPrice = ModifierHelper.addPrice(modifierItem, itemPrice);
                    sizeIndex = index;
                    break;
                }
            }
        }
        // Only the first selected extra modifier is priced, because the loop breaks after adding
        // it.
        for (Iterator<ModifierItem> it = ModifierHelper.extraModifierIterator(CurrentItem); it.hasNext(); ) {
            ModifierItem modifierItem = it.next();
            if (modifierItem.getAttributes().isSelected()) {
                itemPrice = ModifierHelper.addPrice(modifierItem, itemPrice);
                break;
            }
        }
        // Fries modifiers follow the same rule: only the first selected one adds to the price.
        for (Iterator<ModifierItem> it = CartUtil.friesModifierIterator(CurrentItem); it.hasNext(); ) {
            ModifierItem modifierItem = it.next();
            if (modifierItem.getAttributes().isSelected()) {
                itemPrice = ModifierHelper.addPrice(modifierItem, itemPrice);
                break;
            }
        }
        // Groups whose visibility config starts as hidden (case-insensitive) are skipped, so their
        // selected items never add cost; buildOrderPayload skips them the same way.
        for (ModifierGroup modifierGroup : CurrentItem.getModifierGroups()) {
            VisibilityConfig visibilityConfig = modifierGroup.getAttributes().getVisibilityConfig();
            if (visibilityConfig != null && visibilityConfig.getInitialValue() != null && visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                continue;
            }
            // count tracks how much of the group's free allowance is used, across the selected
            // items in list order.
            int count = 0;
            for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
                if (modifierItem.getAttributes().isSelected()) {
                    // While the allowance is not used up, an item is free if the running count
                    // stays below the allowance; once it reaches the allowance, each later
                    // selected item goes to the else branch and is charged in full.
                    if (modifierGroup.getAttributes().getFreeModifiersCount() > 0 && count < modifierGroup.getAttributes().getFreeModifiersCount()) {
                        int count2 = ModifierHelper.addQuantity(modifierItem, count);
                        // When count2 equals the allowance, the else branch runs but adds price ×
                        // 0, so the item still costs nothing.
                        if (count2 < modifierGroup.getAttributes().getFreeModifiersCount()) {
                            count = ModifierHelper.addQuantity(modifierItem, count);
                        } else {
                            count = modifierGroup.getAttributes().getFreeModifiersCount();
                            // Only the part above the allowance is charged; with an allowance of 3
                            // and count2 of 5, the item adds its price × 2, and count is capped at
                            // 3 so every later item is charged in full.
                            itemPrice += (modifierItem.getAttributes().getPrice() * (count2 - modifierGroup.getAttributes().getFreeModifiersCount()));
                        }
                    } else {
                        // Groups with no free allowance, and items after the allowance is used,
                        // are charged price × quantity.
                        itemPrice += (modifierItem.getAttributes().getPrice() * modifierItem.getAttributes().getQuantity());
                    }
                }
            }
        }
        // A selected ingredient adds its price once, without regard to its quantity.
        for (Ingredient ingredient : CurrentItem.getIngredients()) {
            if (ingredient.getAttributes().isSelected()) {
                itemPrice += ingredient.getAttributes().getPrice();
            }
        }
        // An error reading the combo data, such as sizeIndex being past the end of the combo list,
        // is printed and the item keeps the price built so far without the combo parts.
        try {
            if (CurrentItem.isCombo) {

                // The combo chosen matches the selected size position found above; items without
                // sizes use entry 0.
                for (MenuItemComponents components : CurrentItem.combo.get(sizeIndex).components) {
                    for (ComponentModifierItem componentModifierItem : components.items) {
                        if (componentModifierItem.selected) {
                            // For sandwich-only items the component's own price is skipped, but
                            // the paid modifiers inside the component below are still added.
                            if (!CurrentItem.isSandwichOnly) {
                                itemPrice += componentModifierItem.price;
                            }
                            if (!componentModifierItem.modifierGroups.isEmpty()) {
                                for (ModifierGroup modifierGroup : componentModifierItem.modifierGroups) {
                                    for (int arrayLength = 0; arrayLength < modifierGroup.getModifierItems().size(); arrayLength++) {
                                        if (modifierGroup.getModifierItems().get(arrayLength).getAttributes().isSelected()) {
                                            itemPrice += modifierGroup.getModifierItems().get(arrayLength).getAttributes().getPrice() * modifierGroup.getModifierItems().get(arrayLength).getAttributes().getQuantity();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When reporting upsells, the price is multiplied by the upsell quantity if it is not
        // above the line quantity; for example a quantity of 3 and an upsell quantity of 2 gives
        // price × 2, while an upsell quantity of 5 falls through to price × 3.
        if (hasReOrders && !CurrentItem.isPromo()) {
            if (CurrentItem.getAttributes().getUpsellQuantity() <= CurrentItem.getAttributes().getQuantity()) {
                return itemPrice * CurrentItem.getAttributes().getUpsellQuantity();
            }
        }
        // Normal case: the unit price built above times the line quantity.
        return itemPrice * CurrentItem.getAttributes().getQuantity();
    }

    /**
     * Sums calculateItemTotal over the stored cart, then adds the coupon item priced the same way
     * and the campaign promotion's own item price; an error in the promo part is printed and the
     * sum so far is returned.
     */
    public final double computeCartTotal() {
        double total = 0.0;
        // Reads the cart from preferences rather than the cartItems field, and adds the promo
        // lines separately below.
        for (MenuItem item : AppPreferences.getInstance().getCartMenuItems()) {
            total += calculateItemTotal(false, item);
        }
        try {
            if (AppPreferences.getInstance().getCouponMenuItem() != null) {
                total += calculateItemTotal(false, AppPreferences.getInstance().getCouponMenuItem());
            }
            if (AppPreferences.getInstance().getCampaignPromotionMenuItem() != null) {
                // The campaign line uses the promotion's item-price attribute, not
                // calculateItemTotal, so its modifiers and quantity do not affect this total.
                total += AppPreferences.getInstance().getCampaignPromo().getPromotion().getAttributes().getItemPrice();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return total;
    }

    /**
     * Builds the request body and a map of log values for one cart. With forQuote true it computes
     * subtotal, delivery, discount and total from the stored cart; with forQuote false it takes
     * them from the presenter's fields and copies selected server values from body when body is
     * not null.
     */
    public final Pair<JsonObject, HashMap<String, String>> buildOrderPayload(boolean forQuote, Store store, String scheduleTime, int points, JsonObject body) {
        Customer customer = SessionPrefs.getInstance().getCustomer();
        Concept concept = AppPreferences.getInstance().getConcept();
        // Reloads the cart and appends the promo items again, so each call starts from the current
        // stored cart and not from a list changed by an earlier call.
        cartItems = AppPreferences.getInstance().getCartMenuItems();
        JsonObject jsonObject = new JsonObject();
        AppPreferences.getInstance().getCartMenuItems();
        try {
            if (AppPreferences.getInstance().getCouponMenuItem() != null) {
                MenuItem couponMenuItem = AppPreferences.getInstance().getCouponMenuItem();
                couponMenuItem.setPromo(true);
                cartItems.add(couponMenuItem);
            }
            if (AppPreferences.getInstance().getCampaignPromotionMenuItem() != null) {
                MenuItem campaignPromotionMenuItem = AppPreferences.getInstance().getCampaignPromotionMenuItem();
                campaignPromotionMenuItem.setPromo(true);
                cartItems.add(campaignPromotionMenuItem);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A quote's subtotal is the full stored cart total; an order uses computeBaseAmount, which
        // starts from the subtotal field.
        double cartTotal = computeCartTotal();

        if (!forQuote)
            cartTotal = computeBaseAmount();
        // Starts from the concept's delivery charge; when a free-delivery threshold is set and the
        // subtotal reaches it, the special price is used, so a threshold of 50 and a subtotal of
        // 60 picks the special price.
        double deliveryCharge = concept.getDeliveryCharge();
        try {
            double minimumOrderAmountFreeDelivery = concept.getMinimumOrderAmountFreeDelivery();
            if (minimumOrderAmountFreeDelivery != 0.0) {
                if (cartTotal >= minimumOrderAmountFreeDelivery) {
                    deliveryCharge = concept.getSpecialDeliveryPrice();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An order ignores the value derived above and uses the deliveryCharge field instead.
        if (!forQuote) {
            deliveryCharge = this.deliveryCharge;
        }

        // The customer key is left out when the session customer has no id; a null customer throws
        // here.
        if (customer.getId() != null) {
            jsonObject.addProperty("customer", customer.getId());
        }
        if (scheduleTime != null) {
            jsonObject.addProperty("scheduled-time", scheduleTime);
        }

        // The loyalty block is added only when a transaction id is held, with a fixed provider
        // value and that id.
        if (loyaltyTransactionId != null && !loyaltyTransactionId.isEmpty()) {
            JsonObject loyaltyObj = new JsonObject();
            loyaltyObj.addProperty("provider", "alrajhi");
            loyaltyObj.addProperty("transaction-id", loyaltyTransactionId);
            jsonObject.add("loyalty", loyaltyObj);
        }

        // Zero or negative point counts send no points key.
        if (points > 0) {
            jsonObject.addProperty("points", points);
        }
        jsonObject.addProperty("source", "Android");
        jsonObject.addProperty("notes", AppPreferences.getInstance().getCartNotes());
        // Rounds through String.format with Locale.ENGLISH so the text uses ASCII digits and a
        // dot, which Double.parseDouble needs; 7.126 becomes 7.13.
        jsonObject.addProperty("subtotal", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", cartTotal)));
        // A saved coupon code is sent as a single-element coupons array.
        if (AppPreferences.getInstance().getCouponCode() != null) {
            JsonArray couponsArray = new JsonArray();
            couponsArray.add(AppPreferences.getInstance().getCouponCode());
            jsonObject.add("coupons", couponsArray);
        }
        // The campaign id is sent only when both the campaign and its promotion are saved.
        if (AppPreferences.getInstance().getCampaignPromo() != null && AppPreferences.getInstance().getCampaignPromotion() != null) {
            jsonObject.addProperty("campaign-id", AppPreferences.getInstance().getCampaignPromo().getId());
        }
        // Quotes start with no discount; orders use the discountAmount field.
        double discountAmount = 0.0;
        if (!forQuote) {
            discountAmount = this.discountAmount;
        }
        // amountAfterDiscount is clamped at zero and becomes the item part of the quote total
        // below.
        double amountAfterDiscount = cartTotal - discountAmount;

        if (amountAfterDiscount < 0.0)
            amountAfterDiscount = 0.0;
        else
            cartTotal = discountAmount;
        // Orders send the discountAmount field; quotes send whatever value the branch above left
        // in cartTotal.
        CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{!forQuote ? this.discountAmount : cartTotal}, jsonObject, "discount");

        // In order mode, each of these fields present in body is copied unchanged, so the order
        // carries the server's earnable points, location, delivery charge, charges, taxes,
        // discount display, rounding and VAT.
        if (!forQuote && body != null) {
            if (body.has("loyalty-points-earnable")) {
                jsonObject.add("loyalty-points-earnable", body.get("loyalty-points-earnable"));
            }
            if (body.has("loyalty-total-earnable")) {
                jsonObject.add("loyalty-total-earnable", body.get("loyalty-total-earnable"));
            }
            if (body.has("location")) {
                jsonObject.add("location", body.get("location"));
            }
            if (body.has("delivery-charge")) {
                jsonObject.add("delivery-charge", body.get("delivery-charge"));
            }
            if (body.has("charges")) {
                jsonObject.add("charges", body.get("charges"));
            }
            if (body.has("taxes")) {
                jsonObject.add("taxes", body.get("taxes"));
            }
            if (body.has("taxes")) {
                jsonObject.add("taxes", body.get("taxes"));
            }

            if (body.has("discount-display")) {
                jsonObject.add("discount-display", body.get("discount-display"));
            }
            if (body.has("round")) {
                jsonObject.add("round", body.get("round"));
            }
            if (body.has("vat-amount")) {
                jsonObject.add("vat-amount", body.get("vat-amount"));
            }


        }

        // Sets the order type string and location for each type; pickup, dine-in and elvetro zero
        // the local delivery charge, so only delivery orders add it to the quote total. Switching
        // on a null order type throws NullPointerException.
        switch (AppPreferences.getInstance().getOrderType()) {
            case PICKUP:
                // Pickup is sent as to-go when the application also offers dine-in, and as pickup
                // otherwise.
                if (AppPreferences.getInstance().getApplication().getAttributes().getOrderTypes().contains(OrderType.DINE_IN)) {
                    jsonObject.addProperty("type", "to-go");
                } else {
                    jsonObject.addProperty("type", "pickup");
                }
                if (store != null)
                    jsonObject.addProperty("location", store.getId());
                // Zeroing the local charge here applies in both modes, overriding the
                // deliveryCharge field for orders that are not delivered.
                deliveryCharge = 0;
                break;
            case DINE_IN:
                jsonObject.addProperty("type", "eat-in");
                // The table label is sent only together with a store location.
                if (store != null) {
                    jsonObject.addProperty("location", store.getId());
                    jsonObject.addProperty("table-label", AppPreferences.getInstance().getDineInTableNumber());
                }
                deliveryCharge = 0;
                break;
            case DELIVERY:
                jsonObject.addProperty("type", "deliver");
                Address address = AppPreferences.getInstance().getOrderAddress();
                // Delivery sends the saved address id, and nothing when no address is saved.
                if (address != null) {
                    jsonObject.addProperty("address", address.getId());
                }
                break;
            case ELVETRO:
                // The passed store only gates this key; the id sent comes from the saved order
                // store.
                if (store != null)
                    jsonObject.addProperty("location", AppPreferences.getInstance().getOrderStore().getId());
                if (AppPreferences.getInstance().getElvetroCar() != null) {
                    jsonObject.addProperty("car-id", AppPreferences.getInstance().getElvetroCar().id);

                }
                jsonObject.addProperty("type", "elvetro");

                deliveryCharge = 0;
                break;
        }
        // Only quotes under exclusive VAT send vat-amount, taken from the vatAmount field and only
        // when it is above zero.
        if (forQuote) {
            if (concept.getVatType() != null && concept.getVatType().equalsIgnoreCase("exclusive")) {
                double calculatedVatAmount = vatAmount;
                if (calculatedVatAmount > 0) {
                    CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{calculatedVatAmount}, jsonObject, "vat-amount");
                }
            }
        }
        // Quote total is items after discount plus delivery plus grossTotal, rounded to two
        // decimals; 40 + 5 + 0 gives 45.0.
        double total = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", amountAfterDiscount + deliveryCharge + grossTotal + 0.0));
        if (total < 0.0) {
            total = 0.0;
        }
        // Orders replace the total with computeTotalAmount, based on grossTotal.
        if (!forQuote)
            total = computeTotalAmount();
        jsonObject.addProperty("total", total);
        // When points are redeemed and grossTotal is not above zero, the saved payment becomes
        // cash, which then passes the check below if the order type allows cash.
        if (redeemedPoints > 0 && grossTotal <= 0.0) {
            AppPreferences.getInstance().saveOrderPayment(PaymentType.CASH);
        }
        // A payment object is built only for saved methods other than NONE and CARD, and only if
        // the application lists that method for the current order type; otherwise the saved
        // payment is reset to NONE.
        if (!(AppPreferences.getInstance().getOrderPayment() == PaymentType.NONE || AppPreferences.getInstance().getOrderPayment() == PaymentType.CARD)) {
            PaymentType paymentType = AppPreferences.getInstance().getOrderPayment();
            Application app = AppPreferences.getInstance().getApplication();
            // Delivery orders check the delivery payment list and every other type checks the
            // pickup list.
            boolean available = AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY ? app.getAttributes().getDeliverPaymentTypes().contains(paymentType) : app.getAttributes().getPickupPaymentTypes().contains(paymentType);
            if (available) {
                JsonObject paymentObject = new JsonObject();
                paymentObject.addProperty("method", AppPreferences.getInstance().getOrderPayment().getValue());
                paymentObject.addProperty("amount", total);
                // The payment amount equals the total sent above, and cash-presented comes from
                // the cashPresented field.
                CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{cashPresented}, paymentObject, "cash-presented");
                jsonObject.add("payment", paymentObject);
            } else {
                AppPreferences.getInstance().saveOrderPayment(PaymentType.NONE);
            }
        }
        JsonArray cartProductsArray = new JsonArray();
        // Each put replaces the value already stored under that key, so after the loop the map
        // holds the names and quantities of the last item, modifier and ingredient processed.
        HashMap<String, String> logs = new HashMap<>();
        // The same store id is used for every item and reward price below.
        String currentStoreId = AppPreferences.getInstance().getOrderStore() != null ? CartUtil.getCurrentStoreId() : null;
        for (MenuItem CurrentItem : cartItems) {
            // Quotes leave out promo lines, whose value reaches the total through the subtotal
            // computed from preferences.
            if (forQuote && CurrentItem.isPromo()) {
                continue;
            }
            String productName = CurrentItem.getAttributes().getName();
            logs.put("Item Name", productName);
            logs.put("Item Quantity", String.valueOf(CurrentItem.getAttributes().getQuantity()));
            JsonObject productObject = new JsonObject();
            JsonArray modifiersArray = new JsonArray();
            JsonArray ingredientsArray = new JsonArray();
            productObject.addProperty("id", CurrentItem.getId());

            // The price sent is the store base price of the item, not the calculateItemTotal
            // result, and the modifiers carry their own prices.
            CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{CurrentItem.getPrice(currentStoreId)}, productObject, "price");
            productObject.addProperty("quantity", CurrentItem.getAttributes().getQuantity());
            productObject.addProperty("is-reorder", CurrentItem.getAttributes().isReorder());
            productObject.addProperty("is-promotion", CurrentItem.isPromo());
            productObject.addProperty("notes", CurrentItem.getAttributes().getNotes());
            // Every selected size is sent, and selectedSizeIndex ends at the last selected one in
            // the sizes list, which then chooses the combo entry.
            int arrayLength = 0;
            // Index of the last selected size, used to pick the matching combo
            int selectedSizeIndex = 0;
            for (Iterator<ModifierItem> it = CurrentItem.getSizes().getModifierItems().iterator(); it.hasNext(); ) {
                ModifierItem modifierItem = it.next();
                if (modifierItem.getAttributes().isSelected()) {
                    JsonObject sizeObject = new JsonObject();
                    sizeObject.addProperty("id", modifierItem.getId());
                    CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{ModifierHelper.unitPrice(modifierItem)}, sizeObject, "price");
                    sizeObject.addProperty("quantity", modifierItem.getAttributes().getQuantity());
                    modifiersArray.add(sizeObject);
                    logs.put("Modifier Name", modifierItem.getAttributes().getTranslatedName().getValue(LocaleHelper.getInstance().getLanguage()));
                    logs.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));
                    selectedSizeIndex = arrayLength;
                }
                arrayLength++;
            }
            // Unlike pricing, every selected extra and fries modifier is sent, not only the first.
            for (Iterator<ModifierItem> it = ModifierHelper.extraModifierIterator(CurrentItem); it.hasNext(); ) {
                ModifierItem modifierItem = it.next();
                if (modifierItem.getAttributes().isSelected()) {
                    JsonObject sizeObject = new JsonObject();
                    sizeObject.addProperty("id", modifierItem.getId());
                    CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{ModifierHelper.unitPrice(modifierItem)}, sizeObject, "price");
                    sizeObject.addProperty("quantity", modifierItem.getAttributes().getQuantity());
                    modifiersArray.add(sizeObject);
                    logs.put("Modifier Name", modifierItem.getAttributes().getTranslatedName().getValue(LocaleHelper.getInstance().getLanguage()));
                    logs.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));
                }
            }
            for (Iterator<ModifierItem> it = CartUtil.friesModifierIterator(CurrentItem); it.hasNext(); ) {
                ModifierItem modifierItem = it.next();
                if (modifierItem.getAttributes().isSelected()) {
                    JsonObject sizeObject = new JsonObject();
                    sizeObject.addProperty("id", modifierItem.getId());
                    CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{ModifierHelper.unitPrice(modifierItem)}, sizeObject, "price");
                    sizeObject.addProperty("quantity", modifierItem.getAttributes().getQuantity());
                    modifiersArray.add(sizeObject);
                    logs.put("Modifier Name", modifierItem.getAttributes().getTranslatedName().getValue(LocaleHelper.getInstance().getLanguage()));
                    logs.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));
                }
            }
            // Visible groups are sent with the same free allowance as in pricing, but each item is
            // split into free and paid entries instead of being priced as a total.
            for (ModifierGroup modifierGroup : CurrentItem.getModifierGroups()) {
                VisibilityConfig visibilityConfig = modifierGroup.getAttributes().getVisibilityConfig();
                if (visibilityConfig != null && visibilityConfig.getInitialValue() != null && visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                    continue;
                }
                // count is the allowance used so far within this group.
                int count = 0;
                for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
                    if (modifierItem.getAttributes().isSelected()) {
                        JsonObject singleObject = null;
                        JsonObject freeSplitObject = null;
                        JsonObject paidSplitObject = null;

                        // An item entirely within the allowance is sent once at price 0; one that
                        // crosses it is sent as a free part and a paid part.
                        if (modifierGroup.getAttributes().getFreeModifiersCount() > 0 && count < modifierGroup.getAttributes().getFreeModifiersCount()) {
                            int count2 = ModifierHelper.addQuantity(modifierItem, count);
                            // Uses at-most here, so an item that exactly fills the allowance is
                            // sent as one free entry, which matches the zero charge in
                            // calculateItemTotal.
                            if (count2 <= modifierGroup.getAttributes().getFreeModifiersCount()) {
                                count = ModifierHelper.addQuantity(modifierItem, count);
                                singleObject = new JsonObject();
                                singleObject.addProperty("id", modifierItem.getId());
                                singleObject.addProperty("price", 0);
                                singleObject.addProperty("quantity", modifierItem.getAttributes().getQuantity());
                            } else {
                                // Crossing case: the allowance is fully used, so every later
                                // selected item in this group takes the full-price branch.
                                count = modifierGroup.getAttributes().getFreeModifiersCount();

                                freeSplitObject = new JsonObject();
                                freeSplitObject.addProperty("id", modifierItem.getId());
                                freeSplitObject.addProperty("price", 0);
                                // Free quantity is the item quantity minus the overflow; with an
                                // allowance of 3, count2 of 5 and quantity 4, the free part is 2
                                // and the paid part below is 2.
                                freeSplitObject.addProperty("quantity", modifierItem.getAttributes().getQuantity() - (count2 - modifierGroup.getAttributes().getFreeModifiersCount()));

                                paidSplitObject = new JsonObject();
                                paidSplitObject.addProperty("id", modifierItem.getId());
                                CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{ModifierHelper.unitPrice(modifierItem)}, paidSplitObject, "price");
                                paidSplitObject.addProperty("quantity", count2 - modifierGroup.getAttributes().getFreeModifiersCount());
                            }
                        } else {
                            singleObject = new JsonObject();
                            singleObject.addProperty("id", modifierItem.getId());
                            CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{ModifierHelper.unitPrice(modifierItem)}, singleObject, "price");
                            singleObject.addProperty("quantity", modifierItem.getAttributes().getQuantity());
                        }
                        // At most one of these entries is null-free per branch: either the single
                        // entry or the free and paid pair is added.
                        if (singleObject != null) {
                            modifiersArray.add(singleObject);
                        }
                        if (freeSplitObject != null) {
                            modifiersArray.add(freeSplitObject);
                        }
                        if (paidSplitObject != null) {
                            modifiersArray.add(paidSplitObject);
                        }
                        logs.put("Modifier Name", modifierItem.getAttributes().getTranslatedName().getValue(LocaleHelper.getInstance().getLanguage()));
                        logs.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));
                    }
                }
            }
            // Every item in getModifierItems is sent, whether or not it is selected.
            for (ModifierItem modifierItem : CurrentItem.getModifierItems()) {
                JsonObject sizeObject = new JsonObject();
                sizeObject.addProperty("id", modifierItem.getId());
                CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{ModifierHelper.unitPrice(modifierItem)}, sizeObject, "price");
                sizeObject.addProperty("quantity", modifierItem.getAttributes().getQuantity());
                modifiersArray.add(sizeObject);
                logs.put("Modifier Name", modifierItem.getAttributes().getTranslatedName().getValue(LocaleHelper.getInstance().getLanguage()));
                logs.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));
            }
            // Only ingredients that are not selected are sent in the ingredients array, each with
            // its price and quantity.
            for (Ingredient ingredient : CurrentItem.getIngredients()) {
                if (!ingredient.getAttributes().isSelected()) {
                    JsonObject sizeObject = new JsonObject();
                    sizeObject.addProperty("id", ingredient.getId());
                    CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{ingredient.getAttributes().getPrice()}, sizeObject, "price");
                    sizeObject.addProperty("quantity", ingredient.getAttributes().getQuantity());
                    ingredientsArray.add(sizeObject);
                    logs.put("Ingredient Name", ingredient.getAttributes().getName());
                    logs.put("Ingredient Quantity", String.valueOf(ingredient.getAttributes().getQuantity()));
                }
            }

            // A failure in the combo data is printed and the product is still added, just without
            // combo-items.
            try {
                if (CurrentItem.isCombo) {
                    JsonArray comboItemsArray = new JsonArray();
                    // The combo entry is chosen by selectedSizeIndex from the sizes loop above.
                    for (MenuItemComponents components : CurrentItem.combo.get(selectedSizeIndex).components) {
                        for (ComponentModifierItem comboModifierItem : components.items) {
                            if (comboModifierItem.selected) {
                                JsonObject componentObject = new JsonObject();
                                componentObject.addProperty("id", comboModifierItem.id);
                                componentObject.addProperty("price", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", comboModifierItem.price)));
                                // Each selected component is sent with quantity 1 and an empty
                                // ingredients array, followed by its selected modifiers.
                                componentObject.addProperty("quantity", 1);
                                JsonArray comboIngredientsArray = new JsonArray();
                                componentObject.add("ingredients", comboIngredientsArray);
                                JsonArray comboModifiersArray = new JsonArray();
                                if (!comboModifierItem.modifierGroups.isEmpty()) {
                                    for (ModifierGroup comboModifierGroup : comboModifierItem.modifierGroups) {
                                        for (int j = 0; j < comboModifierGroup.getModifierItems().size(); j++) {
                                            if (comboModifierGroup.getModifierItems().get(j).getAttributes().isSelected()) {
                                                JsonObject comboModifierObject = new JsonObject();
                                                comboModifierObject.addProperty("id", comboModifierGroup.getModifierItems().get(j).getId());
                                                comboModifierObject.addProperty("price", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", comboModifierGroup.getModifierItems().get(j).getAttributes().getPrice())));
                                                comboModifierObject.addProperty("quantity", comboModifierGroup.getModifierItems().get(j).getAttributes().getQuantity());
                                                comboModifiersArray.add(comboModifierObject);
                                            }
                                        }
                                    }
                                }
                                componentObject.add("modifiers", comboModifiersArray);
                                comboItemsArray.add(componentObject);
                            }
                        }
                    }
                    // combo-items is added only for combo products.
                    productObject.add("combo-items", comboItemsArray);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            productObject.add("ingredients", ingredientsArray);
            productObject.add("modifiers", modifiersArray);
            cartProductsArray.add(productObject);
        }
        // Reward items from preferences are sent in both modes with the loyalty-reward flag, their
        // store price, quantity and selected sizes; other modifiers are not sent for them.
        List<MenuItem> rewardItems = AppPreferences.getInstance().getRewardMenuItems();
        if (!rewardItems.isEmpty()) {
            for (MenuItem CurrentItem : rewardItems) {
                JsonObject productObject = new JsonObject();
                JsonArray modifiersArray = new JsonArray();
                productObject.addProperty("id", CurrentItem.getId());
                productObject.addProperty("item-id", CurrentItem.getId());
                productObject.addProperty("name", CurrentItem.getAttributes().getName());
                CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{CurrentItem.getPrice(currentStoreId)}, productObject, "price");
                productObject.addProperty("quantity", CurrentItem.getAttributes().getQuantity());
                productObject.addProperty("is-reorder", false);
                productObject.addProperty("is-promotion", false);
                productObject.addProperty("is-loyalty-reward", true);
                for (Iterator<ModifierItem> it = CurrentItem.getSizes().getModifierItems().iterator(); it.hasNext(); ) {
                    ModifierItem modifierItem = it.next();
                    if (modifierItem.getAttributes().isSelected()) {
                        JsonObject sizeObject = new JsonObject();
                        sizeObject.addProperty("id", modifierItem.getId());
                        CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{ModifierHelper.unitPrice(modifierItem)}, sizeObject, "price");
                        sizeObject.addProperty("quantity", modifierItem.getAttributes().getQuantity());
                        modifiersArray.add(sizeObject);
                    }
                }
                // The modifiers key is left out when no size is selected.
                if (!modifiersArray.isEmpty())
                    productObject.add("modifiers", modifiersArray);
                cartProductsArray.add(productObject);
            }
        }
        // The log map is returned beside the body so the caller can record the last item details
        // without parsing the JSON.
        jsonObject.add("items", cartProductsArray);
        return Pair.create(jsonObject, logs);
    }

    /**
     * Maps the configured gateway key to a display label; two spellings share one label, any other
     * key gives "Unknown", and a null key throws when the switch runs.
     */
    public final String paymentGatewayName() {
        String gateway = AppPreferences.getInstance().getApplication().getAttributes().getPaymentGateway();
        switch (gateway) {
            case "payfort":
                return "Payfort";
            case "tap":
                return "Tap";
            case "beldedor":
                return "Beldedor";
            case "checkout":
                return "Checkout";
            case "foodics-online":
                return "Foodics Online";
            case "moneyhash":
            case "money-hash":
                return "Money Hash";
            default:
                return "Unknown";
        }
    }

    /**
     * Builds the payment choices for a total and hands them to the view with the saved choice
     * first when it is offered.
     */
    public final void updatePaymentTypes(double total) {
        Application app = AppPreferences.getInstance().getApplication();
        PaymentType selectedPayment = AppPreferences.getInstance().getOrderPayment();
        ArrayList<PaymentType> availableTypes = new ArrayList<>();

        // A zero total offers only cash, whatever the order type and cash limit.
        if (total == 0.0) {
            availableTypes.add(PaymentType.CASH);
        } else {
            if (AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY) {
                availableTypes.addAll(app.getAttributes().getDeliverPaymentTypes());
            } else {
                availableTypes.addAll(app.getAttributes().getPickupPaymentTypes());
            }

            // A positive cash limit removes cash when the total exceeds it; with a limit of 500, a
            // total of 620 drops cash and 500 keeps it.
            double maximumOrderAmountCash = AppPreferences.getInstance().getConcept().getMaximumOrderAmountCash();
            if (maximumOrderAmountCash > 0.0 && total > maximumOrderAmountCash) {
                availableTypes.remove(PaymentType.CASH);
            }
        }

        // Move selected payment to top
        if (availableTypes.contains(selectedPayment)) {
            // A saved choice that is not offered is not added; the list keeps its configured
            // order.
            availableTypes.remove(selectedPayment);
            availableTypes.add(0, selectedPayment);
        }

        view.showCards(availableTypes);
    }

    /**
     * Sends this presenter's store coordinates to the loyalty service's location lookup; store
     * must not be null.
     */
    public final void refreshNearestStore() {
        LoyaltyApi loyaltyApi = (LoyaltyApi) ServiceLocator.instance.get(LoyaltyApi.class);
        // Longitude is read first and passed before latitude, matching fetchByLocation's argument
        // order.
        String lng = String.valueOf(store.getAttributes().getLng());
        String lat = String.valueOf(store.getAttributes().getLat());
        // Nothing on the payment screen reads the nearest-location answer, so it is not waited for.
        SilentCallback handler = new SilentCallback();
        HashMap<String, String> headers = ApiHeaders.instance.getHeaders();
        loyaltyApi.fetchByLocation(headers, lng, lat).enqueue((retrofit2.Callback) new CallbackHub(handler, 13));
    }

    /**
     * Asks the branch service whether scheduledTime is allowed for the saved store; with no saved
     * store nothing is sent and no callback runs.
     */
    public final void submitOrderQuote(String scheduledTime, boolean forQuote) {
        if (AppPreferences.getInstance().getOrderStore() != null) {
            ApiClient apiClient = ApiClient.forBranches();
            String id = CartUtil.getCurrentStoreId();
            // The callback is given the presenter, the quote flag and the time, so the next step
            // can go on with the same values.
            ScheduleCheckCallback callback = new ScheduleCheckCallback(this, forQuote, scheduledTime);
            HashMap<String, String> headers = ApiHeaders.instance.getHeaders();
            apiClient.enqueue(((BranchApi) apiClient.service).checkScheduledTime(id, scheduledTime, headers), callback);
        }
    }

    /**
     * Computes the final total, handling taxes based on VAT type.
     * Also sets the VAT text on the view for disclaimer display.
     */
    public final double computeFinalTotal() {
        // Starts from the full cart total, including promo lines, before any campaign discount.
        double subtotal = computeCartTotal();
        double discount = 0.0;
        boolean isDeliveryPromo = false;

        // Campaign promotions change this total only when both the campaign and its promotion are
        // saved.
        Campaign campaign = AppPreferences.getInstance().getCampaignPromo();
        if (campaign != null && AppPreferences.getInstance().getCampaignPromotion() != null) {
            Promotion promotion = AppPreferences.getInstance().getCampaignPromotion();
            if (promotion.getAttributes().getType().equalsIgnoreCase("discount")) {
                // Fixed discounts take the value as is; percentage discounts take a share of the
                // subtotal capped by the maximum unless it is null or -1, so 15% of 200 with a cap
                // of 20 gives 20.
                if (promotion.getAttributes().getDiscountType().equalsIgnoreCase("fixed")) {
                    discount = promotion.getAttributes().getDiscountValue();
                } else if (promotion.getAttributes().getDiscountType().equalsIgnoreCase("percentage")) {
                    discount = (promotion.getAttributes().getDiscountValue() / 100.0) * subtotal;
                    if (promotion.getAttributes().getDiscountMax() != null && promotion.getAttributes().getDiscountMax() != -1) {
                        if (discount > promotion.getAttributes().getDiscountMax()) {
                            discount = promotion.getAttributes().getDiscountMax();
                        }
                    }
                }
            } else {
                // Non-discount promotions only matter when their type is delivery, which removes
                // the delivery fee below; item promotions are already in the subtotal.
                Campaign campaignPromo = AppPreferences.getInstance().getCampaignPromo();
                if (campaignPromo != null && !campaignPromo.getPromotion().getAttributes().getType().equalsIgnoreCase("item")) {
                    if (campaignPromo.getPromotion().getAttributes().getType().equalsIgnoreCase("delivery")) {
                        isDeliveryPromo = true;
                    }
                }
            }
        }

        // Delivery fee applies to delivery orders and to an unset order type; every other type
        // pays none.
        double deliveryFee = 0.0;
        Concept concept = AppPreferences.getInstance().getConcept();

        OrderType orderType = AppPreferences.getInstance().getOrderType();
        if (orderType == null || orderType == OrderType.DELIVERY) {
            deliveryFee = concept.getDeliveryCharge();
            try {
                double minimumOrderAmountFreeDelivery = concept.getMinimumOrderAmountFreeDelivery();
                // The special delivery price replaces the charge when a threshold is set and the
                // subtotal reaches it.
                if (minimumOrderAmountFreeDelivery != 0.0 && subtotal >= minimumOrderAmountFreeDelivery) {
                    deliveryFee = concept.getSpecialDeliveryPrice();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (isDeliveryPromo) {
            deliveryFee = 0.0;
        }

        // Items after discount
        double afterDiscount = subtotal - discount;
        // A discount larger than the subtotal leaves zero, never a negative amount.
        if (afterDiscount < 0.0) afterDiscount = 0.0;

        double calculatedTax;
        double codeVat;
        double total;

        // Inclusive VAT is extracted from the amount and adds nothing to the total: 115 at 15%
        // gives 115 − 100 = 15. Exclusive VAT is added on top: 100 at 15% gives 15 and a total of
        // 115. A null VAT type is handled as inclusive.
        if (concept.getVatType() == null || !concept.getVatType().equalsIgnoreCase("exclusive")) {
            // Inclusive VAT
            codeVat = (afterDiscount + deliveryFee) - ((afterDiscount + deliveryFee) / ((concept.getVatRate() / 100.0) + 1));
            calculatedTax = 0.0;
        } else {
            // Exclusive VAT
            codeVat = (afterDiscount + deliveryFee) * (concept.getVatRate() / 100.0);
            calculatedTax = (afterDiscount + deliveryFee) * (concept.getVatRate() / 100.0);
        }
        // The total is the discounted items plus delivery plus exclusive tax, which is zero for
        // inclusive VAT.
        total = afterDiscount + deliveryFee + calculatedTax + 0.0;

        // Loyalty points deduction
        if (redeemedPoints > 0) {
            // Points convert to money by dividing by the loyalty conversion rate, parsed from a
            // string; 500 points at "100" gives 5.0, capped at the cart total.
            double pointDeduction = (double) redeemedPoints / Double.parseDouble(SessionPrefs.getInstance().getLoyalty().getAttributes().getPointConversion());
            total -= Math.min(pointDeduction, computeCartTotal());
        }
        // Point deductions and discounts cannot take the total below zero.
        if (total < 0.0) total = 0.0;

        if (codeVat <= 0.0) codeVat = 0.0;

        // VAT text for disclaimer
        boolean isInclusiveVat = concept.getVatType() != null && concept.getVatType().equalsIgnoreCase("inclusive");

        // The disclaimer shows the inclusive flag and the VAT amount; the flag is true only for a
        // type of exactly "inclusive" ignoring case, so a null type is computed as inclusive but
        // flagged false here.
        view.showDisclaimer(isInclusiveVat, ImageUrlHelper.formatAmount(codeVat));

        // Rounded to two decimals through an English-locale string so the parse always succeeds.
        return Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", total));
    }

    /**
     * Order-mode subtotal: the subtotal field minus the point discount plus the promo value, with
     * the coupon item preferred over the campaign item; 80 − 0.5 × 10 + 5 gives 80.
     */
    public final double computeBaseAmount() {
        double baseAmount = subtotal - (pointValue * pointCount);
        double promotionValue = 0.0;
        if (AppPreferences.getInstance().getCouponMenuItem() != null) {
            promotionValue = calculateItemTotal(false, AppPreferences.getInstance().getCouponMenuItem());
        } else if (AppPreferences.getInstance().getCampaignPromotionMenuItem() != null) {
            promotionValue = calculateItemTotal(false, AppPreferences.getInstance().getCampaignPromotionMenuItem());
        }
        return baseAmount + promotionValue;
    }

    /**
     * Order-mode total, computed the same way as computeBaseAmount but starting from grossTotal.
     */
    public final double computeTotalAmount() {
        double totalAmount = grossTotal - (pointValue * pointCount);
        double promotionValue = 0.0;
        if (AppPreferences.getInstance().getCouponMenuItem() != null) {
            promotionValue = calculateItemTotal(false, AppPreferences.getInstance().getCouponMenuItem());
        } else if (AppPreferences.getInstance().getCampaignPromotionMenuItem() != null) {
            promotionValue = calculateItemTotal(false, AppPreferences.getInstance().getCampaignPromotionMenuItem());
        }
        return totalAmount + promotionValue;
    }

    /**
     * Applies the same test buildOrderPayload uses before adding the loyalty block.
     */
    public final boolean hasLoyaltyTransaction() {
        return loyaltyTransactionId != null && !loyaltyTransactionId.isEmpty();
    }

    /**
     * Sends the stored Mukafaa transaction ID to the loyalty service.
     */
    public final void fetchLoyaltyBalance() {
        // Clears the stored id from preferences before the request, so the same id is not sent
        // again on a later call.
        String transactionId = AppPreferences.getInstance().getMukafaaTransactionId();
        if (transactionId != null && !transactionId.isEmpty()) {
            AppPreferences.getInstance().clearMukafaaTransaction();
            // After this the loyalty block is left out of any payload built by this presenter.
            this.loyaltyTransactionId = ""; // Reset after use
            ApiClient.forLoyalty().fetchTransaction(transactionId, new HttpStackAdapter(12));
        }
    }

    /**
     * Checks a selected time against the concept's minimum lead time in minutes and maximum days
     * ahead, shows a notice and stops when it is outside, and otherwise submits a quote request
     * for non-pickup orders.
     */
    public final void validateScheduledTime(Calendar now, Calendar selected, boolean isPickup) {
        int minimumScheduledTime = AppPreferences.getInstance().getConcept().getDefaultScheduleDeliveryTime();
        int maximumScheduledTime = AppPreferences.getInstance().getConcept().getMaxDaysAllowedInAdvanceOrder();

        // Zero settings fall back to 15 minutes and 1 day.
        if (minimumScheduledTime == 0) minimumScheduledTime = 15;
        if (maximumScheduledTime == 0) maximumScheduledTime = 1;

        // Both bounds are measured from now: with a 15 minute minimum and now at 10:00, the
        // earliest allowed time is 10:15.
        Calendar minCal = Calendar.getInstance();
        minCal.setTime(now.getTime());
        minCal.add(Calendar.MINUTE, minimumScheduledTime);

        Calendar maxCal = Calendar.getInstance();
        maxCal.setTime(now.getTime());
        maxCal.add(Calendar.DAY_OF_MONTH, maximumScheduledTime);

        // Moves the caller's Calendar to second 59 of its minute, so a time picked in the minimum
        // minute compares as late as possible against the bound.
        selected.set(Calendar.SECOND, 59);

        // A time before the earliest allowed moment shows the minimum message with the minutes
        // filled in and submits nothing.
        if (selected.before(minCal) && !selected.equals(minCal)) {
            view.showNotice(AppPreferences.getInstance().translateOrDefault("minimum_scheduled_order", "Unable to process order, scheduled order is allowed minimum of (x) min from current time.").replace("(x)", minimumScheduledTime + ""));
            return;
        }

        // A time past the maximum shows a notice, using its own message key when the limit is one
        // day.
        if (selected.after(maxCal)) {
            if (maximumScheduledTime == 1) {
                view.showNotice(AppPreferences.getInstance().translate("scheduled_order_maximum"));
            } else {
                view.showNotice(AppPreferences.getInstance().translateOrDefault("maximum_scheduled_order", "Unable to process order, scheduled order is allowed maximum of (x) days from current time.").replace("(x)", maximumScheduledTime + ""));
            }
            return;
        }

        // Pickup orders stop here after the view change and submit nothing from this method.
        if (isPickup) {
            view.showEmptyState();
            return;
        }

        view.showCheckout();

        // Builds a fixed replacement of now plus 15 minutes 30 seconds, used only when the
        // selection equals the minimum exactly.
        Calendar checkCal = Calendar.getInstance();
        Date currentDate = new Date();
        checkCal.setTime(currentDate);
        checkCal.add(Calendar.MINUTE, 15);
        checkCal.add(Calendar.SECOND, 30);

        // The time is formatted with a fixed English pattern and then passed through
        // ScheduledTime.toUtc before being sent.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String scheduledTime = dateFormat.format(selected.getTime());
        scheduledTime = ScheduledTime.toUtc(scheduledTime);

        if (selected.equals(minCal)) {
            scheduledTime = dateFormat.format(checkCal.getTime());
            scheduledTime = ScheduledTime.toUtc(scheduledTime);
        }
        // Sends the time for a quote check; nothing is sent when no order store is saved.
        submitOrderQuote(scheduledTime, true);
    }

    /**
     * Shows a loader, builds the order-mode payload and sends the parsed paymentToken as the
     * request body; the built payload, store and payment body go to the callback for the response
     * step.
     */
    public final void placeOrder(Store store, String scheduledTime, String paymentToken, int points) {
        view.showLoadingDialog();
        // Order mode reads discountAmount, deliveryCharge, subtotal, grossTotal, pointValue and
        // pointCount, so they must be current before this call.
        Pair<JsonObject, HashMap<String, String>> orderData = buildOrderPayload(false, store, scheduledTime, points, null);
        JsonObject paymentBody = GsonProvider.get().fromJson(paymentToken, JsonObject.class);
        ApiClient apiClient = ApiClient.forOrders();
        PlaceOrderCallback viewerCallback = new PlaceOrderCallback();
        viewerCallback.presenter = this;
        viewerCallback.orderData = orderData;
        viewerCallback.store = store;
        viewerCallback.paymentBody = paymentBody;
        HashMap<String, String> headers = ApiHeaders.instance.getHeaders();
        apiClient.enqueue(((OrderApi2) apiClient.service).placeOrder(headers, paymentBody), viewerCallback);
    }

    /**
     * After an order, handles loyalty, clears the stored order, then either reports upsell lines
     * for orderId or marks ratings as pending and shows the order status.
     */
    public final void submitUpsellRatings() {
        fetchLoyaltyBalance();

        // The upsell scan below uses the cartItems field loaded earlier, not the stored cart that
        // was just cleared.
        AppPreferences.getInstance().clearOrder();

        ArrayList<MenuItem> upsellItems = new ArrayList<>();
        for (MenuItem item : cartItems) {
            if (item.getAttributes().isUpsell()) {
                upsellItems.add(item);
            }
        }

        if (upsellItems.size() > 0) {
            JsonObject payload = new JsonObject();
            JsonArray itemsArray = new JsonArray();
            double upsellTotal = 0.0;
            for (MenuItem item : upsellItems) {
                JsonObject itemObject = new JsonObject();
                // Item ids are sent as integers, so a non-numeric id throws NumberFormatException.
                itemObject.addProperty("id", Integer.valueOf(item.getId()));
                // Sends the smaller of upsell quantity and quantity, the same count
                // calculateItemTotal multiplies by when its flag is true.
                itemObject.addProperty("quantity", Math.min(item.getAttributes().getUpsellQuantity(), item.getAttributes().getQuantity()));
                upsellTotal += calculateItemTotal(true, item);
                itemsArray.add(itemObject);
            }
            // value is the sum of those upsell line prices.
            payload.addProperty("value", upsellTotal);
            payload.add("items", itemsArray);
            ApiClient apiClient = ApiClient.forOrders();
            String orderId = this.orderId;
            OrderDoneCallback responseDelivery = new OrderDoneCallback(this, 1);
            HashMap<String, String> headers = ApiHeaders.instance.getHeaders();
            apiClient.enqueue(((OrderApi2) apiClient.service).submitUpsell(headers, orderId, payload), responseDelivery);
        } else {
            // With no upsell lines, the ratings flag is saved and the status screen opens right
            // away.
            SharedPreferences.Editor editor = AppPreferences.getInstance().prefs.edit();
            editor.putBoolean("OrderRatings", true);
            editor.apply();
            AppPreferences.getInstance().getOrderType();

            view.showStatus(orderId);
        }
    }

    public final void applyStoredCoupon() {
        //If coupon is already there, show in UI
        if (AppPreferences.getInstance().getCouponCode() != null) {
            // A saved coupon is shown with the coupon name stored in preferences, which may be
            // null.
            view.showConfirmation(AppPreferences.getInstance().getCouponCode(), AppPreferences.getInstance().prefs.getString(
                    "CouponName", null));
        }

        //if promotion is already there , show in UI
        if (AppPreferences.getInstance().getCampaignPromo() != null && AppPreferences.getInstance().getCampaignPromotion() != null) {
            // A saved campaign with a promotion is also shown, after the coupon when both exist.
            view.showConfirmation(AppPreferences.getInstance().getCampaignPromo().getId(), AppPreferences.getInstance().getCampaignPromo().getAttributes().getName());
        }
    }

    /**
     * Submit order to quote API.
     */
    public final void submitOrder(boolean redeemOnly, Store store, String scheduledTime, int points, boolean fastCheckout) {

        // Stored before the payload is built so buildOrderPayload's cash check and later total
        // calculations see the redeemed points.
        redeemedPoints = points; // Track points being redeemed

        // Builds a quote-mode payload, so the totals come from the stored cart and promo lines are
        // left out of the items.
        Pair<JsonObject, HashMap<String, String>> res = buildOrderPayload(true, store, scheduledTime, points, null);
        JsonObject asJsonObject = res.first;
        // All submit arguments are passed to the callback so the step after the quote can continue
        // with the same store, time, points and flags.
        ApiClient.forQuotes().submitQuote(asJsonObject, new ItemOrderCallback(this, points, redeemOnly, store, scheduledTime, fastCheckout));

    }


    /**
     * Sends the order id and charge id to confirm a charge; orderId must parse as an int or
     * Integer.parseInt throws before any request.
     */
    public final void confirmCharge(String chargeId, boolean fastCheckout) {
        ApiClient apiClient = ApiClient.forOrders();
        int id = Integer.parseInt(orderId);

        MultiCallback callback = new MultiCallback(8, this, fastCheckout);
        JsonObject o = new JsonObject();
        o.addProperty("order-id", id);
        o.addProperty("charge-id", chargeId);
        HashMap<String, String> headers = ApiHeaders.instance.getHeaders();
        apiClient.enqueue(((OrderApi2) apiClient.service).confirmCharge(headers, o), callback);

    }

}
