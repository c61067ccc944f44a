/*
 * Runs an upsell step in which a view shows extra menu items, the user adjusts their quantities,
 * and the chosen items are then added to the cart. The upsellItems list holds the view's rows, and
 * positions passed from the view index into it. Quantity changes are mirrored into the upsell
 * items kept in AppPreferences, so those saved copies stay in step with the screen. submitUpsell
 * adds the selected items to the cart. When a campaign promo is stored, it then prices the whole
 * cart with calculateItemPrice and posts a campaign order; otherwise it asks the view to place the
 * order itself.
 */
package com.quadadex.upsell;

import api.ApiClient;
import app.network.HttpStackAdapter;
import com.quadadex.cart.CartUtil;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.SessionPrefs;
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
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;

import flags.AppFlags;
import logging.ErrorLogger;
import helpers.ModifierHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONException;

/**
 * The presenter holds no locking, and each method reads and writes the shared lists and
 * preferences directly, so calls are expected to arrive one at a time from the view.
 */
public final class UpsellPresenter {
    /**
     * The view is fixed at construction; every display update, loading flag and analytics event
     * goes through it.
     */
    public final UpsellView view;
    /**
     * Rows shown by the view; positions given to updateQuantity and removeItem must be valid
     * indexes into this list, or get and set throw IndexOutOfBoundsException.
     */
    public ArrayList<MenuItem> upsellItems = new ArrayList<>();
    /**
     * Reloaded from AppPreferences on each campaign submission, so it reflects the cart only after
     * that call has run.
     */
    public ArrayList<MenuItem> cartItems = new ArrayList<>();

    /**
     * Registers itself with the view straight away, so the view can call back into the presenter
     * as soon as this constructor returns.
     */
    public UpsellPresenter(UpsellView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    /**
     * Static so callbacks holding only a presenter reference can report failures through the same
     * view.
     */
    public static void handleError(UpsellPresenter presenter, Exception exception) {
        // A JSONException is only printed, with nothing logged and no message shown to the user;
        // any other exception is logged and a translated message is displayed.
        if (exception instanceof JSONException) {
            ((JSONException) exception).printStackTrace();
        } else {
            ErrorLogger.logException(exception);
            // The English text is the fallback used when no translation exists for the
            // "no_internet_error" key.
            String message = AppPreferences.getInstance().translateOrDefault("no_internet_error",
                    "Sorry we can't process your request at the moment. Please try again later.");
            presenter.view.showUpsellMessage(message);
        }

    }

    public final void updateQuantity(int position, boolean increase) {
        MenuItem item = this.upsellItems.get(position);
        // Decreasing an item already at 0 falls through both branches, so quantities never go
        // below zero; for example, quantity 0 with increase false leaves the item unchanged but
        // still refreshes the view and total.
        if (increase || item.getAttributes().getQuantity() == 0) {
            if (increase) {
                // Quantity and upsell quantity move together by one in each direction, so for an
                // item that only ever changes here they stay equal.
                item.getAttributes().setQuantity(item.getAttributes().getQuantity() + 1);
                item.getAttributes().setUpsellQuantity(item.getAttributes().getUpsellQuantity() + 1);
            }
        } else {
            item.getAttributes().setQuantity(item.getAttributes().getQuantity() - 1);
            item.getAttributes().setUpsellQuantity(item.getAttributes().getUpsellQuantity() - 1);
        }

        this.upsellItems.set(position, item);
        ArrayList<MenuItem> savedItems = AppPreferences.getInstance().getUpsellMenuItems();
        // The mirror step runs only when both the saved list and the shown list hold items;
        // otherwise only the on-screen row changes.
        if (savedItems != null && !savedItems.isEmpty() && !this.upsellItems.isEmpty()) {
            // Collectors.toMap throws IllegalStateException if two saved items share an id, so
            // saved upsell items are expected to have unique ids.
            Map<String, MenuItem> itemsById = savedItems.stream().collect(Collectors.toMap(MenuItem::getId, savedItem -> savedItem));
            Iterator<MenuItem> iterator = this.upsellItems.iterator();

            while (iterator.hasNext()) {
                MenuItem upsellItem = iterator.next();
                MenuItem savedItem = itemsById.get(upsellItem.getId());
                // The identity check means only the row at the given position is copied across,
                // even though the loop walks the whole list; the break stops at that row.
                if (savedItem != null && upsellItem == item) {
                    savedItem.getAttributes().setQuantity(upsellItem.getAttributes().getQuantity());
                    // The saved upsell quantity is taken from the row's plain quantity, not from
                    // its upsell quantity.
                    savedItem.getAttributes().setUpsellQuantity(upsellItem.getAttributes().getQuantity());
                    break;
                }
            }

            // Writing the whole list back is what persists the changed quantity, since the map
            // entries are the same objects held in savedItems.
            AppPreferences.getInstance().saveUpsellMenuItems(savedItems);
        }

        this.view.showUpsellItems(this.upsellItems);
        // The total is recomputed from scratch as final price times quantity over every row; for
        // example, rows at 5.00×2 and 3.50×0 give 10.00.
        double total = 0.0D;

        for (MenuItem upsellItem : this.upsellItems) {
            total += upsellItem.getAttributes().getFinalPrice() * upsellItem.getAttributes().getQuantity();
        }

        this.view.showTotal(total);
    }

    public final void removeItem(int position) {
        MenuItem item = this.upsellItems.get(position);
        // Both quantities are zeroed rather than deleting the row, so positions of the other rows
        // stay stable and the item remains on screen.
        item.getAttributes().setQuantity(0);
        item.getAttributes().setUpsellQuantity(0);
        // Unlike updateQuantity, this does not touch the saved upsell items in AppPreferences.
        this.upsellItems.set(position, item);
        this.view.showUpsellItems(this.upsellItems);
        double total = 0.0D;

        for (MenuItem upsellItem : this.upsellItems) {
            total += upsellItem.getAttributes().getFinalPrice() * upsellItem.getAttributes().getQuantity();
        }

        this.view.showTotal(total);
    }

    /**
     * Returns true for an empty list, and false as soon as any row has a positive quantity.
     */
    public final boolean hasNoSelectedItems() {
        int count = this.upsellItems.size();

        for (int index = 0; index < count; ++index) {
            if (this.upsellItems.get(index).getAttributes().getQuantity() > 0) {
                return false;
            }
        }

        return true;
    }

    public final void submitUpsell() {
        HashMap<String, String> eventParams = new HashMap<>();
        double upsellTotal = 0.0D;
        boolean itemAdded = false;

        for (MenuItem item : this.upsellItems) {
            // Only rows with a positive quantity are added to the cart; all others are skipped
            // entirely.
            if (item.getAttributes().getQuantity() <= 0) {
                continue;
            }

            // The same key is overwritten on each selected item, so the logged event carries only
            // the name of the last one added.
            eventParams.put("Item Name", item.getAttributes().getName());
            // The reported upsell total adds each item's cart-key price once, not multiplied by
            // its quantity; for example, two of an item at 4.00 contribute 4.00.
            upsellTotal += item.getAttributes().getPrice(AppPreferences.getCartKey());
            item.getAttributes().setUpsell(true);
            // Loading is switched on once per added item, and no line in this method switches it
            // off.
            this.view.setLoading(true);
            String mukafaaTransactionId = AppPreferences.getInstance().getMukafaaTransactionId();
            // A stored loyalty transaction id is cleared from preferences before its cancel call
            // is sent, so the cancel is attempted only once even when several items are added.
            if (mukafaaTransactionId != null && !mukafaaTransactionId.isEmpty()) {
                AppPreferences.getInstance().clearMukafaaTransaction();
                ApiClient.getLoyaltyService().cancelTransaction(mukafaaTransactionId, new HttpStackAdapter(12));
            }

            // Marks the cart as changed for other code that reads this global flag.
            AppFlags.cartChanged = true;
            String itemId = item.getId();
            ArrayList<MenuItem> menuItems = AppPreferences.getInstance().getUpsellMenuItems();
            MenuItem savedItem = null;
            // Looks for a saved upsell copy with the same id; when one is found, that copy is what
            // enters the cart, with its quantities overwritten from the on-screen row.
            if (menuItems != null && !menuItems.isEmpty()) {
                for (MenuItem menuItem : menuItems) {
                    if (menuItem.getId().equals(itemId)) {
                        savedItem = menuItem;
                        break;
                    }
                }
            }

            if (savedItem != null) {
                savedItem.setQuantity(item.getAttributes().getQuantity());
                savedItem.getAttributes().setQuantity(item.getAttributes().getQuantity());
                savedItem.getAttributes().setUpsellQuantity(item.getAttributes().getQuantity());
                // The saved copy gets its item-level quantity and both attribute quantities set to
                // the row's quantity before it is added.
                AppPreferences.getInstance().addToCart(savedItem);
            } else {
                AppPreferences.getInstance().addToCart(item);
            }

            itemAdded = true;
        }

        this.view.logEvent("Upsell", eventParams, "Price", upsellTotal);
        // With nothing added, or with no campaign promo stored, the view is asked to place the
        // order and no campaign order is built.
        if (!itemAdded) {
            this.view.forcePlaceOrder();
            return;
        }

        if (AppPreferences.getInstance().getCampaignPromo() == null) {
            this.view.forcePlaceOrder();
            return;
        }

        Campaign campaign = AppPreferences.getInstance().getCampaignPromo();
        Customer customer = SessionPrefs.getInstance().getCustomer();
        Concept concept = AppPreferences.getInstance().getConcept();
        Store store = AppPreferences.getInstance().getOrderStore();
        double subtotal = 0.0D;
        // The cart is read again after the additions above, so the subtotal includes the upsell
        // items just added.
        this.cartItems = AppPreferences.getInstance().getCartMenuItems();

        for (MenuItem cartItem : this.cartItems) {
            // Each cart line is priced with calculateItemPrice and then multiplied by its
            // quantity.
            subtotal += calculateItemPrice(cartItem) * (double) cartItem.getAttributes().getQuantity();
        }

        double deliveryCharge = concept.getDeliveryCharge();

        try {
            double minimumOrderAmountFreeDelivery = concept.getMinimumOrderAmountFreeDelivery();
            // A threshold of zero turns the free-delivery rule off; for example, with a threshold
            // of 50 and a subtotal of 60, the concept's special delivery price replaces the normal
            // charge.
            if (minimumOrderAmountFreeDelivery != 0.0D && subtotal >= minimumOrderAmountFreeDelivery) {
                deliveryCharge = concept.getSpecialDeliveryPrice();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        JsonObject order = new JsonObject();
        if (customer != null) {
            order.addProperty("customer", customer.getId());
        }

        order.addProperty("campaign-id", campaign.getId());
        order.addProperty("source", "Android");
        order.addProperty("notes", AppPreferences.getInstance().getCartNotes());
        // Formatting with Locale.ENGLISH keeps a dot as the decimal separator, so
        // Double.parseDouble can read back the two-decimal rounding; for example, 12.345 becomes
        // 12.35.
        order.addProperty("subtotal", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", subtotal)));
        String couponCode = AppPreferences.getInstance().getCouponCode();
        if (couponCode != null) {
            order.addProperty("coupon-code", couponCode);
        }

        // Nothing is deducted here, so discountedTotal equals the subtotal. When it is not
        // negative, subtotal is reset to 0; for example, a subtotal of 40 gives a discountedTotal
        // of 40 and a "discount" of 0.00.
        double discountedTotal = subtotal - 0.0D;
        if (discountedTotal < 0.0D) {
            discountedTotal = 0.0D;
        } else {
            subtotal = 0.0D;
        }

        order.addProperty("discount", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", subtotal)));
        // A delivery order needs a saved address, and a pickup, dine-in or elvetro order needs a
        // store; otherwise the order is sent with no type or location and keeps the concept's
        // delivery charge.
        boolean isDelivery = AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY && AppPreferences.getInstance().getOrderAddress() != null;
        boolean isStoreOrder = (AppPreferences.getInstance().getOrderType() == OrderType.PICKUP || AppPreferences.getInstance().getOrderType() == OrderType.DINE_IN || AppPreferences.getInstance().getOrderType() == OrderType.ELVETRO) && AppPreferences.getInstance().getOrderStore() != null;
        if (isDelivery || isStoreOrder) {
            switch (AppPreferences.getInstance().getOrderType()) {
                case PICKUP:
                    // Pickup is sent as "to-go" when the app offers exactly three order types or
                    // when dine-in is one of them; only otherwise is it sent as "pickup".
                    if (AppPreferences.getInstance().getApplication().getAttributes().getOrderTypes().size() != 3 && !AppPreferences.getInstance().getApplication().getAttributes().getOrderTypes().contains(OrderType.DINE_IN)) {
                        order.addProperty("type", "pickup");
                    } else {
                        order.addProperty("type", "to-go");
                    }

                    order.addProperty("location", store.getId());
                    // Pickup, dine-in and elvetro orders zero the delivery charge; only delivery
                    // keeps it for the VAT and total calculations below.
                    deliveryCharge = 0.0D;
                    break;
                case DINE_IN:
                    order.addProperty("type", "eat-in");
                    order.addProperty("location", store.getId());
                    deliveryCharge = 0.0D;
                    break;
                case DELIVERY: {
                    order.addProperty("type", "deliver");
                    Address address = AppPreferences.getInstance().getOrderAddress();
                    if (address != null) {
                        order.addProperty("address", address.getId());
                    }
                    break;
                }
                case ELVETRO:
                    // Without a saved car, a elvetro order carries no type, location or car id.
                    if (AppPreferences.getInstance().getElvetroCar() != null) {
                        order.addProperty("location", AppPreferences.getInstance().getOrderStore().getId());
                        order.addProperty("car-id", AppPreferences.getInstance().getElvetroCar().id);
                        order.addProperty("type", "elvetro");
                    }
                    deliveryCharge = 0.0D;
                    break;
                default:
                    break;
            }
        }

        double vatAmount;
        // Only exclusive VAT adds an amount on top. For example, a 15 percent rate on 40 of goods
        // plus 10 of delivery gives 7.5. Any other VAT type adds nothing and sends no vat-amount
        // field.
        if (concept.getVatType().equalsIgnoreCase("exclusive")) {
            vatAmount = concept.getVatRate() / 100.0D * (discountedTotal + deliveryCharge);
            CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{vatAmount}, order, "vat-amount");
        } else {
            vatAmount = 0.0D;
        }

        // The total is rounded to two decimals and clamped at zero before it is sent.
        double total = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", discountedTotal + deliveryCharge + vatAmount));
        order.addProperty("total", total < 0.0D ? 0.0D : total);
        JsonArray itemsJson = new JsonArray();

        for (MenuItem cartItem : this.cartItems) {
            JsonObject itemJson = new JsonObject();
            JsonArray modifiersJson = new JsonArray();
            JsonArray ingredientsJson = new JsonArray();
            itemJson.addProperty("id", cartItem.getId());
            // The line price sent is the cart-key price, while the subtotal above used
            // calculateItemPrice.
            CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{cartItem.getAttributes().getPrice(AppPreferences.getCartKey())}, itemJson, "price");
            itemJson.addProperty("quantity", cartItem.getAttributes().getQuantity());
            itemJson.addProperty("is-reorder", cartItem.getAttributes().isReorder());
            itemJson.addProperty("is-promotion", cartItem.isPromo());
            itemJson.addProperty("notes", cartItem.getAttributes().getNotes());
            // Records the position of the last selected size in getSizes; this later picks which
            // combo entry's components are sent.
            int selectedSizeIndex = 0;
            int sizeIndex = 0;

            for (ModifierItem sizeItem : cartItem.getSizes().getModifierItems()) {
                if (sizeItem.getAttributes().isSelected()) {
                    JsonObject modifierJson = new JsonObject();
                    modifierJson.addProperty("id", sizeItem.getId());
                    CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{ModifierHelper.priceOf(sizeItem)}, modifierJson, "price");
                    modifierJson.addProperty("quantity", sizeItem.getAttributes().getQuantity());
                    modifiersJson.add(modifierJson);
                    selectedSizeIndex = sizeIndex;
                }

                ++sizeIndex;
            }

            // Every selected flavor item is sent, even though calculateItemPrice charges only the
            // first selected one.
            Iterator flavorIterator = ModifierHelper.modifierItemsIterator(cartItem);
            while (flavorIterator.hasNext()) {
                ModifierItem flavorItem = (ModifierItem) flavorIterator.next();
                if (flavorItem.getAttributes().isSelected()) {
                    JsonObject modifierJson = new JsonObject();
                    modifierJson.addProperty("id", flavorItem.getId());
                    CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{ModifierHelper.priceOf(flavorItem)}, modifierJson, "price");
                    modifierJson.addProperty("quantity", flavorItem.getAttributes().getQuantity());
                    modifiersJson.add(modifierJson);
                }
            }

            Iterator friesIterator = CartUtil.friesModifierIterator(cartItem);
            while (friesIterator.hasNext()) {
                ModifierItem friesItem = (ModifierItem) friesIterator.next();
                if (friesItem.getAttributes().isSelected()) {
                    JsonObject modifierJson = new JsonObject();
                    modifierJson.addProperty("id", friesItem.getId());
                    CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{ModifierHelper.priceOf(friesItem)}, modifierJson, "price");
                    modifierJson.addProperty("quantity", friesItem.getAttributes().getQuantity());
                    modifiersJson.add(modifierJson);
                }
            }

            // Groups whose visibility config starts as "hidden" are skipped, matching the pricing
            // rule in calculateItemPrice; a missing config or initial value counts as visible.
            for (ModifierGroup group : cartItem.getModifierGroups()) {
                VisibilityConfig config = group.getAttributes().getVisibilityConfig();
                if (config == null || config.getInitialValue() == null || !config.getInitialValue().equalsIgnoreCase("hidden")) {
                    for (ModifierItem groupItem : group.getModifierItems()) {
                        if (groupItem.getAttributes().isSelected()) {
                            JsonObject modifierJson = new JsonObject();
                            modifierJson.addProperty("id", groupItem.getId());
                            CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{ModifierHelper.priceOf(groupItem)}, modifierJson, "price");
                            modifierJson.addProperty("quantity", groupItem.getAttributes().getQuantity());
                            modifiersJson.add(modifierJson);
                        }
                    }
                }
            }

            // Entries of getModifierItems are sent without any selection check, unlike the other
            // modifier sources above.
            for (ModifierItem modifierItem : cartItem.getModifierItems()) {
                JsonObject modifierJson = new JsonObject();
                modifierJson.addProperty("id", modifierItem.getId());
                CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{ModifierHelper.priceOf(modifierItem)}, modifierJson, "price");
                modifierJson.addProperty("quantity", modifierItem.getAttributes().getQuantity());
                modifiersJson.add(modifierJson);
            }

            // Ingredients that were deselected are sent as removals
            for (Ingredient ingredient : cartItem.getIngredients()) {
                if (!ingredient.getAttributes().isSelected()) {
                    JsonObject ingredientJson = new JsonObject();
                    ingredientJson.addProperty("id", ingredient.getId());
                    CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{ingredient.getAttributes().getPrice()}, ingredientJson, "price");
                    ingredientJson.addProperty("quantity", ingredient.getAttributes().getQuantity());
                    ingredientsJson.add(ingredientJson);
                }
            }

            try {
                // Combo components come from the combo entry at the selected size index. If
                // anything throws, including an index past the combo list, the item is sent
                // without a "combo-items" field, because that field is added only after the loops
                // finish.
                if (cartItem.isCombo) {
                    JsonArray comboItems = new JsonArray();

                    for (MenuItemComponents component : cartItem.combo.get(selectedSizeIndex).components) {
                        for (ComponentModifierItem comboItem : component.items) {
                            if (comboItem.selected) {
                                JsonObject comboItemJson = new JsonObject();
                                comboItemJson.addProperty("id", comboItem.id);
                                comboItemJson.addProperty("price", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", comboItem.price)));
                                // Each selected combo component is sent with quantity 1 and an
                                // empty ingredients array; only its selected group modifiers carry
                                // their own quantities.
                                comboItemJson.addProperty("quantity", 1);
                                comboItemJson.add("ingredients", new JsonArray());
                                JsonArray comboModifiers = new JsonArray();
                                if (!comboItem.modifierGroups.isEmpty()) {
                                    for (ModifierGroup comboGroup : comboItem.modifierGroups) {
                                        for (int index = 0; index < comboGroup.getModifierItems().size(); ++index) {
                                            if (comboGroup.getModifierItems().get(index).getAttributes().isSelected()) {
                                                JsonObject comboModifierJson = new JsonObject();
                                                comboModifierJson.addProperty("id", comboGroup.getModifierItems().get(index).getId());
                                                comboModifierJson.addProperty("price", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", comboGroup.getModifierItems().get(index).getAttributes().getPrice())));
                                                comboModifierJson.addProperty("quantity", comboGroup.getModifierItems().get(index).getAttributes().getQuantity());
                                                comboModifiers.add(comboModifierJson);
                                            }
                                        }
                                    }
                                }

                                comboItemJson.add("modifiers", comboModifiers);
                                comboItems.add(comboItemJson);
                            }
                        }
                    }

                    itemJson.add("combo-items", comboItems);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            itemJson.add("ingredients", ingredientsJson);
            itemJson.add("modifiers", modifiersJson);
            itemsJson.add(itemJson);
        }

        order.add("items", itemsJson);
        // The order is posted through the order service, and the result is handed to a callback
        // that holds this presenter and the campaign.
        ApiClient.getOrderService().createOrder(order, new CampaignOrderCallback(this, campaign));
    }

    /**
     * Builds one unit's price: base price, then the first selected size, flavor and fries
     * modifiers, then visible modifier groups with free allowances, selected ingredients, and
     * finally combo components for the selected size.
     */
    public final double calculateItemPrice(MenuItem item) {
        double mPrice;
        String storeId = null;
        int selectedSize = 0;

        // With no order store, the base price is looked up with a null store id.
        if (AppPreferences.getInstance().getOrderStore() != null) {
            storeId = CartUtil.getCurrentStoreId();
        }
        mPrice = item.getAttributes().getPrice(storeId);

        // Add size modifier to price
        if (!item.getSizes().getModifierItems().isEmpty()) {
            // For non-promo items that have sizes, the base price is dropped, so the selected
            // size's price takes its place; promo items keep the base and add the size on top.
            if (!item.isPromo()) {
                mPrice = 0;
            }
            Iterator sizeIterator = CartUtil.sizeModifierIterator(item);
            int size = 0;

            while (sizeIterator.hasNext()) {
                ModifierItem sizeItem = (ModifierItem) sizeIterator.next();
                if (sizeItem.getAttributes().isSelected()) {
                    // Holds the iterator position of the first selected size, which is used later
                    // to index the combo list.
                    selectedSize = size;
                    mPrice = ModifierHelper.addModifierPrice(sizeItem, mPrice);
                    break;
                }

                ++size;
            }
        }

        // Add flavor modifier to price
        Iterator flavorIterator = ModifierHelper.modifierItemsIterator(item);

        ModifierItem modifierItem;
        while (flavorIterator.hasNext()) {
            modifierItem = (ModifierItem) flavorIterator.next();
            if (modifierItem.getAttributes().isSelected()) {
                mPrice = ModifierHelper.addModifierPrice(modifierItem, mPrice);
                // Only the first selected flavor is priced; any later selected flavors are ignored
                // here.
                break;
            }
        }

        // Add fries modifier to price
        for (Iterator friesIterator = CartUtil.friesModifierIterator(item); friesIterator.hasNext(); ) {
            modifierItem = (ModifierItem) friesIterator.next();
            if (modifierItem.getAttributes().isSelected()) {
                // As with flavors, only the first selected fries modifier adds to the price.
                mPrice = ModifierHelper.addModifierPrice(modifierItem, mPrice);
                break;
            }
        }

        for (ModifierGroup group : item.getModifierGroups()) {
            VisibilityConfig visibilityConfig = group.getAttributes().getVisibilityConfig();
            if (visibilityConfig != null && visibilityConfig.getInitialValue() != null && visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                continue;
            }

            // Selected modifiers are free until the group's free count is used up
            int usedFreeModifiers = 0;
            for (ModifierItem groupItem : group.getModifierItems()) {
                if (!groupItem.getAttributes().isSelected()) {
                    continue;
                }

                // When a group has no free allowance, or the allowance is already used up, each
                // selected item costs its price times its quantity.
                if (group.getAttributes().getFreeModifiersCount() <= 0 || usedFreeModifiers >= group.getAttributes().getFreeModifiersCount()) {
                    mPrice += groupItem.getAttributes().getPrice() * groupItem.getAttributes().getQuantity();
                } else {
                    int accumulated = ModifierHelper.accumulatedQuantity(groupItem, usedFreeModifiers);
                    // While the running quantity stays under the free count, the item is free and
                    // the running count advances.
                    if (accumulated < group.getAttributes().getFreeModifiersCount()) {
                        usedFreeModifiers = ModifierHelper.accumulatedQuantity(groupItem, usedFreeModifiers);
                    } else {
                        // Once the allowance is crossed, only the excess is charged; for example,
                        // if accumulatedQuantity returns 5 for a group with 3 free, two units are
                        // charged and the used count is capped at 3.
                        usedFreeModifiers = group.getAttributes().getFreeModifiersCount();
                        mPrice += groupItem.getAttributes().getPrice() * (double) (accumulated - group.getAttributes().getFreeModifiersCount());
                    }
                }
            }
        }

        for (Ingredient ingredient : item.getIngredients()) {
            // Selected ingredients each add their price once, regardless of their quantity, while
            // submitUpsell sends the deselected ones instead.
            if (ingredient.getAttributes().isSelected()) {
                mPrice += ingredient.getAttributes().getPrice();
            }
        }

        try {
            if (item.isCombo) {
                for (MenuItemComponents components : item.combo.get(selectedSize).components) {
                    for (ComponentModifierItem comboItem : components.items) {
                        if (comboItem.selected) {
                            // For sandwich-only items the component prices are skipped, but the
                            // selected modifiers on those components are still charged at price
                            // times quantity.
                            if (!item.isSandwichOnly) {
                                mPrice += comboItem.price;
                            }

                            if (!comboItem.modifierGroups.isEmpty()) {
                                for (ModifierGroup comboGroup : comboItem.modifierGroups) {
                                    for (int index = 0; index < comboGroup.getModifierItems().size(); ++index) {
                                        if (comboGroup.getModifierItems().get(index).getAttributes().isSelected()) {
                                            mPrice += comboGroup.getModifierItems().get(index).getAttributes().getPrice() * (double) comboGroup.getModifierItems().get(index).getAttributes().getQuantity();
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

        return mPrice;
    }

    /**
     * Expects the saved upsell list to be non-null, because iterator() is called on it directly.
     */
    public final void removeUpsellItem(String itemId) {
        ArrayList<MenuItem> menuItems = AppPreferences.getInstance().getUpsellMenuItems();
        Iterator<MenuItem> iterator = menuItems.iterator();

        while (iterator.hasNext()) {
            MenuItem menuItem = iterator.next();
            // Removes only the first saved entry with the given id, then stops.
            if (menuItem.getId().equals(itemId)) {
                iterator.remove();
                String removedId = menuItem.getId();

                for (int index = 0; index < this.upsellItems.size(); ++index) {
                    if (this.upsellItems.get(index).getId().equals(removedId)) {
                        // The matching on-screen row gets its final price reset to its base price,
                        // and its quantity is left as it was; the row itself stays in upsellItems.
                        this.upsellItems.get(index).getAttributes().setFinalPrice(this.upsellItems.get(index).getAttributes().getPrice());
                        break;
                    }
                }
                break;
            }
        }

        // The saved list is written back even when no id matched, which leaves it unchanged in
        // that case.
        AppPreferences.getInstance().saveUpsellMenuItems(menuItems);
    }
}
