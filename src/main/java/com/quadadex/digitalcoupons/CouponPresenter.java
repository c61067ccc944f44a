/*
 * Parses a coupon campaign from JSON, and when the cart has items it prices the cart and submits
 * it to the server as a coupon order. The server's reply decides whether the coupon is kept.
 * loadCoupon must run first, because it fills the campaign field. submitCouponOrder reads that
 * field for the campaign id, the delivery promotion and the success callback. submitCouponOrder
 * takes the cart, store, concept, order type and customer from the AppPreferences and SessionPrefs
 * singletons, then computes a subtotal and delivery charge and builds a Gson JsonObject with one
 * entry per cart item. Every outcome is reported through the view's showMessage.
 */
package com.quadadex.digitalcoupons;

import helpers.ModifierHelper;

import com.quadadex.cart.CartUtil;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.SessionPrefs;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.Address;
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
import com.ixravel.solosdk.api.models.objects.Promotion;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import json.GsonProvider;
import api.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each presenter is bound to one CouponView, and that view receives every message the presenter
 * produces.
 */
public final class CouponPresenter {

    public final CouponView view;
    public ArrayList items = new ArrayList();
    /**
     * Stays null until loadCoupon parses successfully, and is set back to null when parsing fails;
     * while it is null, submitCouponOrder takes its empty-cart branch.
     */
    public Campaign campaign = null;

    public CouponPresenter(CouponView view) {
        this.view = view;
        // Registers this presenter with the view inside the constructor, so the view holds its
        // presenter before any coupon is loaded.
        this.view.setPresenter(this);
    }

    /**
     * Builds the Campaign with Campaign.parseCoupon, then decodes the optional "promotion"
     * sub-object separately with the shared Gson instance and attaches it only when Gson returns a
     * non-null Promotion.
     */
    public final void loadCoupon(String coupon_json){
        try {
            JSONObject jsonObject = new JSONObject(coupon_json);
            campaign = Campaign.parseCoupon(jsonObject);
            // has() is also true for an explicit JSON null, so the isNull check keeps
            // getJSONObject from throwing on a "promotion": null entry.
            if(jsonObject.has("promotion") && !jsonObject.isNull("promotion")){
                JSONObject promoJsonObj = jsonObject.getJSONObject("promotion");
                Gson gson = GsonProvider.getGson();
                Promotion promotion = gson.fromJson(promoJsonObj.toString(), Promotion.class);
                if(promotion != null)
                    campaign.setPromotion(promotion);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Any JSONException clears campaign, even one thrown after parseCoupon already
            // succeeded, so no partly built campaign survives.
            campaign = null;
            String translation = AppPreferences.getInstance().translate("coupon_default_error");
            // Errors pass true as the second argument, here and in onError, while the success and
            // empty-cart messages pass false.
            view.showMessage(translation, true);
        }
    }

    /**
     * Runs in three phases: sum a client-side subtotal, adjust the delivery charge and totals,
     * then serialise each cart item with its modifiers and ingredients. The finished order goes to
     * placeCouponOrder, whose callbacks update the view.
     */
    public final void submitCouponOrder() {

        // Both conditions are required, so a cart with items but no loaded campaign gets the same
        // "add items" message as an empty cart.
        if(campaign != null && AppPreferences.getInstance().getCartItemCount() > 0){
            Customer customer = SessionPrefs.getInstance().getCustomer();
            Concept concept = AppPreferences.getInstance().getConcept();

            Store store = AppPreferences.getInstance().getOrderStore();

            // Kept for building the items array; the pricing loop below fetches the cart list
            // again on its own.
            ArrayList<MenuItem> cartItems = AppPreferences.getInstance().getCartMenuItems();

            // Accumulates each item's computed unit price multiplied by its quantity.
            double subTotal = 0;
            for(MenuItem item : AppPreferences.getInstance().getCartMenuItems()) {
                //Base price for the current store
                double price_item_with_size = item.getPrice(AppPreferences.getInstance().getOrderStore() != null ? CartUtil.getCurrentStoreId() : null);

                //Index of the selected size, used to pick the combo
                int i = 0;

                //Adding size modifier price
                if (item.getSizes().getModifierItems().size() > 0) {
                    //Non-promo items take their price from the selected size
                    if (!item.isPromo()) {
                        // A non-promo item that has sizes drops its base price, so the selected
                        // size's price becomes the starting value. A promo item keeps its base
                        // price and has the size price applied on top through applyModifierPrice.
                        price_item_with_size = 0;
                    }

                    // i counts the size options passed before the selected one, and it later
                    // selects the matching entry in item.combo; for sizes S, M, L with M selected,
                    // i ends at 1.
                    Iterator<ModifierItem> modifier_iterator = CartUtil.sizeModifierIterator(item);

                    boolean sizeSelected = false;
                    while (modifier_iterator.hasNext()) {
                        ModifierItem modifier_item = modifier_iterator.next();
                        if (modifier_item.getAttributes().isSelected()) {
                            // Only the first selected size is priced, because the loop breaks as
                            // soon as it finds one.
                            price_item_with_size = ModifierHelper.applyModifierPrice(modifier_item, price_item_with_size);
                            sizeSelected = true;
                            break;
                        }
                        i++;
                    }
                    if (!sizeSelected) {
                        // With no size selected, i is reset to 0, so the first combo entry is used
                        // instead of one past the last size.
                        i = 0;
                    }
                }

                // Drink options follow the same first-selected-only rule as sizes.
                Iterator<ModifierItem> modifier_iterator = ModifierHelper.drinkModifierIterator(item);

                while (modifier_iterator.hasNext()) {
                    ModifierItem modifier_item = modifier_iterator.next();
                    if (modifier_item.getAttributes().isSelected()) {
                        price_item_with_size = ModifierHelper.applyModifierPrice(modifier_item, price_item_with_size);
                        break;
                    }
                }

                // The same iterator variable is reused for fries, which are also priced from their
                // first selected option only.
                modifier_iterator = CartUtil.friesModifierIterator(item);

                while (modifier_iterator.hasNext()) {
                    ModifierItem modifier_item = modifier_iterator.next();
                    if (modifier_item.getAttributes().isSelected()) {
                        price_item_with_size = ModifierHelper.applyModifierPrice(modifier_item, price_item_with_size);
                        break;
                    }
                }

                //Update ingredient price
                for (Ingredient ingredient : item.getIngredients()) {
                    // A selected ingredient adds its price once, whatever its quantity, unlike the
                    // modifier groups below.
                    if(ingredient.getAttributes().isSelected())
                        price_item_with_size += ingredient.getAttributes().getPrice();
                }

                //Update ModifierGroups price
                java.util.List<ModifierGroup> modifier_groups = item.getModifierGroups();

                for (ModifierGroup modifier_group : modifier_groups) {
                    //Ignore modifiers that are hidden in menu
                    VisibilityConfig visibilityConfig = modifier_group.getAttributes().getVisibilityConfig();
                    // Groups whose visibility config starts as "hidden" add nothing to the price;
                    // the item serialisation below skips the same groups.
                    if(visibilityConfig  != null){
                        if(visibilityConfig.getInitialValue().equalsIgnoreCase("hidden"))
                            continue;
                    }

                    for (ModifierItem modifier_item : modifier_group.getModifierItems()) {
                        // Modifier-group items are multiplied by their own quantity, so an extra
                        // at 0.50 with quantity 2 adds 1.00.
                        if (modifier_item.getAttributes().isSelected())
                            price_item_with_size += modifier_item.getAttributes().getPrice() * modifier_item.getAttributes().getQuantity();

                    }
                }

                //Add the prices of the selected combo components
                try {
                    // Any exception raised while pricing the combo is printed and swallowed.
                    // Whatever was already added stays in price_item_with_size, and the item is
                    // still counted into subTotal.
                    if (item.isCombo) {
                        // Uses the combo entry chosen by the size index i computed above.
                        for (MenuItemComponents componentsItem : item.combo.get(i).components) {
                            for (ComponentModifierItem mItem : componentsItem.items) {
                                if (mItem.selected) {
                                    // Sandwich-only items skip the component's own price, but
                                    // their component modifiers can still be charged below.
                                    if (!item.isSandwichOnly) price_item_with_size += mItem.price;

                                    int yourWayGroup = -1;

                                    // Components without modifier groups stop after their own
                                    // price is added.
                                    if (mItem.modifierGroups.isEmpty())
                                        continue;

                                    // A component counts as a sandwich when either its English or
                                    // its French name contains "sandwich" in any letter case.
                                    if (componentsItem.name.getEnglish().toLowerCase().contains("sandwich") || componentsItem.name.getFrench().toLowerCase().contains("sandwich")) {
                                        //Sandwich components only charge for the "yourway" group
                                        for (int j = 0; j < mItem.modifierGroups.size(); j++) {
                                            // Picks the first modifier group whose custom label
                                            // equals "yourway", ignoring case; the other groups on
                                            // a sandwich component add nothing.
                                            if (mItem.modifierGroups.get(j).getAttributes().customFieldObjectMap.label.equalsIgnoreCase("yourway")) {
                                                yourWayGroup = j;
                                                break;
                                            }
                                        }
                                        if (yourWayGroup != -1) {
                                            for (int k = 0 ; k < mItem.modifierGroups.get(yourWayGroup).getModifierItems().size(); k++) {
                                                // Each selected item in that group adds its price
                                                // once, without multiplying by quantity.
                                                if (mItem.modifierGroups.get(yourWayGroup).getModifierItems().get(k).getAttributes().isSelected())
                                                    price_item_with_size += mItem.modifierGroups.get(yourWayGroup).getModifierItems().get(k).getAttributes().getPrice();
                                            }
                                        }
                                    } else if (!item.isSandwichOnly && !componentsItem.name.getEnglish().toLowerCase().contains("sandwich") && !componentsItem.name.getFrench().toLowerCase().contains("sandwich") || !componentsItem.name.getEnglish().toLowerCase().contains("sandwich") && !componentsItem.name.getFrench().toLowerCase().contains("sandwich") && item.customFieldObjectMap.isNotItemable) {
                                        // Reached for a non-sandwich component when the item is
                                        // not sandwich-only, or when the item's isNotItemable flag
                                        // is set, because && binds tighter than ||. All selected
                                        // items in every group then add their price once.
                                        for (ModifierGroup mGroup : mItem.modifierGroups) {
                                            for (int j = 0; j < mGroup.getModifierItems().size(); j++) {
                                                if (mGroup.getModifierItems().get(j).getAttributes().isSelected())
                                                    price_item_with_size += mGroup.getModifierItems().get(j).getAttributes().getPrice();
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

                // Unit price times item quantity: 6.00 with quantity 3 adds 18.00.
                subTotal += price_item_with_size * item.getAttributes().getQuantity();
            }

            //Delivery Charges
            double delivery_charges = concept.getDeliveryCharge();
            try{
                // A threshold of 0 means no free-delivery threshold. Otherwise a subtotal at or
                // above it switches to the special delivery price: with a minimum of 30 and a
                // subtotal of 32.50, the special price applies. If reading the threshold throws,
                // the concept's normal delivery charge stays.
                double minAmount = concept.getMinimumOrderAmountFreeDelivery();
                if(minAmount != 0 && subTotal >= minAmount)
                    delivery_charges = concept.getSpecialDeliveryPrice();
            } catch (Exception e) {
                e.printStackTrace();
            }

            JsonObject jsonOrder = new JsonObject();
            // customer
            if (customer != null) {
                // The customer id is omitted when no customer is stored in the session.
                jsonOrder.addProperty("customer", customer.getId());
            }
            // campaign and source
            jsonOrder.addProperty("campaign-id",campaign.getId());
            // The campaign id comes from the campaign loaded by loadCoupon, and "source" is always
            // the fixed string "Android".
            jsonOrder.addProperty("source","Android");
            // notes
            jsonOrder.addProperty("notes",AppPreferences.getInstance().getCartNotes());
            // Locale.ENGLISH fixes the format pattern's decimal point, and "%.2f" rounds the
            // subtotal to two places.
            CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{subTotal}, jsonOrder,"subtotal");

            // Delivery charges
            if (delivery_charges != 0) {
                // Only a non-zero delivery charge is run through the campaign's delivery
                // promotion, and only when the promotion's type equals "delivery".
                boolean freeDelivery = false;
                try {
                    if (campaign.getPromotion() != null && campaign.getPromotion().getAttributes().getType().equals("delivery")) {
                        // A percentage value of 100 or more makes delivery free, and a smaller one
                        // removes that share of the charge.
                        if(campaign.getPromotion().getAttributes().getDiscountType().equals("percentage")) {
                            if (campaign.getPromotion().getAttributes().getDiscountValue() >= 100) {
                                freeDelivery = true;
                            } else {
                                delivery_charges -= delivery_charges * (campaign.getPromotion().getAttributes().getDiscountValue() / 100);
                            }
                        } else {
                            // A fixed amount at or above the charge makes delivery free; otherwise
                            // it is subtracted, so 2.00 off a 5.00 charge leaves 3.00.
                            if (campaign.getPromotion().getAttributes().getDiscountValue() >= delivery_charges) {
                                freeDelivery = true;
                            } else {
                                delivery_charges -= campaign.getPromotion().getAttributes().getDiscountValue();
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failure while reading the promotion is printed, and any reduction already
                    // made to delivery_charges is kept.
                    e.printStackTrace();
                }

                if (freeDelivery) {
                    delivery_charges = 0;
                }
            }

            // discountPrice starts at 0.0, so total_without_discount equals subTotal. The clamp
            // below only fires for a negative subtotal and then sets the discount to that
            // subtotal.
            double discountPrice = 0.0;

            double total_without_discount = subTotal - discountPrice;

            if (total_without_discount < 0) {
                total_without_discount = 0;
                discountPrice = subTotal;
            }

            // Rounds the discount to two decimals by formatting it and parsing it back to a
            // double.
            jsonOrder.addProperty("discount", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", discountPrice)));

            if ((AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY) && AppPreferences.getInstance().getOrderAddress() == null) {
                AppPreferences.getInstance().getOrderDeliveryAddress();
            }

            if (AppPreferences.getInstance().getOrderType() == OrderType.PICKUP || AppPreferences.getInstance().getOrderType() == OrderType.DINE_IN || AppPreferences.getInstance().getOrderType() == OrderType.ELVETRO) {
                AppPreferences.getInstance().getOrderStore();
            }

            // Besides choosing the order type and location, every branch except DELIVERY sets
            // delivery_charges to 0, so only delivery orders carry that charge into the total.
            switch (AppPreferences.getInstance().getOrderType()){
                case PICKUP :
                    // Sends "to-go" when the application offers exactly three order types or
                    // includes dine-in, and "pickup" otherwise.
                    if(AppPreferences.getInstance().getApplication().getAttributes().getOrderTypes().size() == 3 || AppPreferences.getInstance().getApplication().getAttributes().getOrderTypes().contains(OrderType.DINE_IN))
                        jsonOrder.addProperty("type", "to-go");
                    else
                        jsonOrder.addProperty("type", "pickup");

                    // Uses the store read at the start of the method.
                    jsonOrder.addProperty("location", store.getId());
                    delivery_charges = 0;
                    break;

                case DINE_IN :
                    jsonOrder.addProperty("type", "eat-in");
                    jsonOrder.addProperty("location", store.getId());
                    delivery_charges = 0;
                    break;

                case DELIVERY :
                    jsonOrder.addProperty("type", "deliver");
                    // The delivery charge is sent after any promotion reduction, rounded to two
                    // decimals.
                    jsonOrder.addProperty("delivery-charge", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", delivery_charges)));

                    Address address = AppPreferences.getInstance().getOrderAddress();

                    // The address id is added only when an order address is stored.
                    if(address != null)
                            jsonOrder.addProperty("address", address.getId());
                    break;

                case ELVETRO:
                    // Without a stored car, no type, location or car-id is added for elvetro.
                    if(AppPreferences.getInstance().getElvetroCar() != null) {
                        // The store is read again here rather than taken from the local store
                        // variable.
                        jsonOrder.addProperty("location", AppPreferences.getInstance().getOrderStore().getId());
                        jsonOrder.addProperty("car-id", AppPreferences.getInstance().getElvetroCar().id);
                        jsonOrder.addProperty("type", "elvetro");
                    }
                    delivery_charges = 0;
                    break;

                case NONE:
                    // NONE orders get no type or location, only a zero delivery charge.
                    delivery_charges = 0;
                    break;
            }

            // Amount Paid
            double total = total_without_discount + delivery_charges + 0.0;

            // Rounds the total to two decimals, and the next line sends 0 in place of a negative
            // total.
            total = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", total));

            jsonOrder.addProperty("total", ((total < 0) ? 0 : total));

            // Builds one JSON object per cart item, holding its id, price, quantity, reorder and
            // promotion flags, notes, modifiers and ingredients.
            JsonArray itemsArray = new JsonArray();
            // iterate over order items
            for (MenuItem orderItem : cartItems) {

                JsonObject jsonObject = new JsonObject();
                JsonArray modifiersArray = new JsonArray();
                JsonArray ingredientsArray = new JsonArray();
                // add new item to items JSON Array
                jsonObject.addProperty("id", orderItem.getId());

                // Sends the store base price, not the computed line price; size, drink, fries and
                // group prices travel as separate modifiers.
                double price = orderItem.getPrice(AppPreferences.getInstance().getOrderStore() != null ? CartUtil.getCurrentStoreId() : null);
                CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{price}, jsonObject, "price");
                jsonObject.addProperty("quantity", orderItem.getAttributes().getQuantity());
                jsonObject.addProperty("is-reorder", orderItem.getAttributes().isReorder());
                jsonObject.addProperty("is-promotion", orderItem.isPromo());
                jsonObject.addProperty("notes", orderItem.getAttributes().getNotes());

                // get size modifiers
                for (ModifierItem sizeModifier : orderItem.getSizes().getModifierItems()) {
                    // Every selected size is sent, although pricing above counted only the first
                    // selected one.
                    if(sizeModifier.getAttributes().isSelected()) {
                            // build a modifier JSON Object and add it to modifiers
                            JsonObject modifierObject = new JsonObject();

                            modifierObject.addProperty("id", sizeModifier.getId());
                            double mmPrice = ModifierHelper.getModifierPrice(sizeModifier);
                            CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{mmPrice}, modifierObject, "price");
                            modifierObject.addProperty("quantity", sizeModifier.getAttributes().getQuantity());

                            // add modifier to modifiers array
                            modifiersArray.add(modifierObject);
                    }
                }

                // Every selected drink option is sent, unlike the first-selected-only pricing.
                Iterator<ModifierItem> modifier_iterator = ModifierHelper.drinkModifierIterator(orderItem);

                // get drink modifiers
                while (modifier_iterator.hasNext()) {
                    ModifierItem drinkModifier = modifier_iterator.next();
                    if(drinkModifier.getAttributes().isSelected()) {
                            // build a modifier JSON Object and add it to modifiers
                            JsonObject modifierObject = new JsonObject();

                            modifierObject.addProperty("id", drinkModifier.getId());
                            double mmPrice = ModifierHelper.getModifierPrice(drinkModifier);
                            CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{mmPrice}, modifierObject, "price");
                            modifierObject.addProperty("quantity", drinkModifier.getAttributes().getQuantity());

                            // add modifier to modifiers array
                            modifiersArray.add(modifierObject);
                    }
                }

                // Every selected fries option is sent, again unlike the first-selected-only
                // pricing.
                modifier_iterator = CartUtil.friesModifierIterator(orderItem);

                // get fries modifiers
                while (modifier_iterator.hasNext()) {
                    ModifierItem friesModifier = modifier_iterator.next();
                    if(friesModifier.getAttributes().isSelected()) {
                            // build a modifier JSON Object and add it to modifiers
                            JsonObject modifierObject = new JsonObject();

                            modifierObject.addProperty("id", friesModifier.getId());
                            double mmPrice = ModifierHelper.getModifierPrice(friesModifier);
                            CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{mmPrice}, modifierObject, "price");
                            modifierObject.addProperty("quantity", friesModifier.getAttributes().getQuantity());

                            // add modifier to modifiers array
                            modifiersArray.add(modifierObject);
                    }
                }

                // get modifier groups, if any.
                for (ModifierGroup modifier : orderItem.getModifierGroups()) {
                    //Ignore modifiers that are hidden in menu
                    VisibilityConfig visibilityConfig = modifier.getAttributes().getVisibilityConfig();
                    // Hidden groups are left out of the payload, matching their exclusion from the
                    // subtotal.
                    if(visibilityConfig  != null){
                        if(visibilityConfig.getInitialValue().equalsIgnoreCase("hidden"))
                            continue;
                    }

                    for(ModifierItem modifier_item : modifier.getModifierItems()) {
                        if (modifier_item.getAttributes().isSelected()) {
                            // build a modifier JSON Object and add it to modifiers
                            JsonObject modifierObject = new JsonObject();

                            modifierObject.addProperty("id", modifier_item.getId());
                            double mmPrice = ModifierHelper.getModifierPrice(modifier_item);
                            CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{mmPrice}, modifierObject, "price");
                            modifierObject.addProperty("quantity", modifier_item.getAttributes().getQuantity());

                            // add modifier to modifiers array
                            modifiersArray.add(modifierObject);
                        }
                    }
                }

                // item-level modifiers are sent regardless of selection
                for(ModifierItem mItem : orderItem.getModifierItems()){
                    // Each item-level modifier's price comes from ModifierHelper.getModifierPrice
                    // and is formatted the same way as the other modifiers.
                    JsonObject modifierObject = new JsonObject();

                    modifierObject.addProperty("id", mItem.getId());
                    double mmPrice = ModifierHelper.getModifierPrice(mItem);
                    CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{mmPrice}, modifierObject, "price");
                    modifierObject.addProperty("quantity", mItem.getAttributes().getQuantity());

                    // add modifier to modifiers array
                    modifiersArray.add(modifierObject);
                }

                // get deselected ingredients, if any.
                for (Ingredient ingredient : orderItem.getIngredients()) {
                    // Only deselected ingredients are sent, which is the opposite of pricing,
                    // where selected ingredients add cost.
                    if (!ingredient.getAttributes().isSelected()) {
                        // build an ingredient JSON Object and add it to ingredients
                        JsonObject ingredientsObject = new JsonObject();

                        ingredientsObject.addProperty("id", ingredient.getId());
                        CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{ingredient.getAttributes().getPrice()}, ingredientsObject, "price");
                        ingredientsObject.addProperty("quantity", ingredient.getAttributes().getQuantity());

                        // add ingredient to ingredients array
                        ingredientsArray.add(ingredientsObject);
                    }
                }

                // add ingredients to ingredients
                jsonObject.add("ingredients", ingredientsArray);
                // add modifiers to modifiers
                jsonObject.add("modifiers", modifiersArray);
                // add item JSON Object to items JSON Array
                itemsArray.add(jsonObject);
            }

            // add items to order JSON Object
            jsonOrder.add("items", itemsArray);

            // The reply arrives later through the callback. Because the callback reads the
            // campaign field and not a copy, a loadCoupon call made before the reply changes which
            // code and name are saved.
            ApiClient.getInstance().placeCouponOrder(jsonOrder, new app.dispatch5.ApiCallback() {
                // The coupon order answers whether the coupon applies to this cart: an accepted
                // coupon is kept as the applied one; a refused one shows the server's reason.
                @Override
                public void onSuccess(Object response) {
                    // On success the coupon's code and name are stored in AppPreferences as the
                    // applied coupon.
                    AppPreferences.getInstance().saveCouponCode(campaign.getAttributes().getCode());
                    AppPreferences.getInstance().saveCouponName(campaign.getAttributes().getName());
                    view.showMessage(AppPreferences.getInstance().translateOrDefault("coupon_applied", "Coupon applied"), false);
                }

                @Override
                public void onError(Object error) {
                    // ErrorHandler builds the message from the error and falls back to the
                    // translated "coupon_default_error" text.
                    view.showMessage(com.quadadex.utils.handler.ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("coupon_default_error"), null), true);
                }
            });
        } else {
            //Nothing in the cart to apply the coupon to
            String msg = AppPreferences.getInstance().translateOrDefault("please_add_items_to_your_cart", "Please add items to your cart to avail this offer");
            // The empty-cart notice passes false, the same flag as the success message.
            view.showMessage(msg, false);
        }
    }
}
