/*
 * Drives the cart screen. It keeps the cart and loyalty reward items loaded from AppPreferences,
 * and it prices each item locally from its sizes, modifiers, modifier groups with free allowances,
 * ingredients and combo components. It also builds the JSON order body that the order API prices.
 * Edits to quantities or items are saved to preferences first; requestOrderPrice then reloads
 * cartItems from preferences, rebuilds the body through buildOrderJson and subscribes to the
 * pricing call, so an unsaved edit would be dropped. Pricing and campaign calls each keep one live
 * Disposable, which is disposed before the next call starts, and clearCart disposes both. Coupon,
 * campaign and loyalty transaction state lives in AppPreferences, is read back whenever a body is
 * built, and results and messages go out through CartView.
 */
package com.quadadex.cart;

import okhttp3.ResponseBody;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import api.ApiClient;
import service.OrderApi;
import api.BranchApi;
import headers.ApiHeaders;
import retrofit2.Call;
import helpers.ModifierHelper;
import logging.ErrorLogger;
import app.pdfview.DispatchAdapter;
import app.dispatch5.Dispatcher;
import analytics.AnalyticsHolder;
import analytics.AnalyticsTracker;
import app.callbacks2.SwitchRunnable;

import android.os.Handler;
import android.os.Looper;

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
import com.ixravel.solosdk.api.models.objects.Promotion;
import com.ixravel.solosdk.api.models.objects.ServiceCharge;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;
import com.ixravel.solosdk.api.models.objects.order.Order;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CartPresenter implements CartListener {
    /**
     * Subscription to the newest pricing call made by requestOrderPrice. It is disposed before
     * each new call and in clearCart, and applyCampaign checks whether it is still live to decide
     * on a second pricing call.
     */
    public Disposable orderDisposable;
    /**
     * Subscription to the newest campaign call made by applyCampaign. It is disposed before it is
     * replaced and in clearCart, so only the newest campaign response is handled.
     */
    public Disposable campaignDisposable;
    /**
     * Working copy of the cart, indexed by the positions the view passes in. refreshCart,
     * sendOrder, clearCart, applyCampaign and requestOrderPrice each replace it with the list from
     * AppPreferences.getCartMenuItems, so an in-place change must be saved with saveCartMenuItems
     * before any of them runs.
     */
    public ArrayList<MenuItem> cartItems = new ArrayList<MenuItem>();
    /**
     * Loyalty reward items, loaded in refreshCart and saved on removal. getItemCount counts them
     * and buildOrderJson sends them as rewards, but getSubtotal leaves them out.
     */
    public ArrayList loyaltyItems = new ArrayList<MenuItem>();
    public final HashMap itemsById = new HashMap<Integer, MenuItem>();
    public final HashMap itemsByCode = new HashMap<String, MenuItem>();
    /**
     * Read by applyPromo at the position the view passes, and cleared when a removal leaves no
     * cart items.
     */
    public List campaigns = new ArrayList<Campaign>();
    /**
     * Promotions call started by sendOrder. Each new call replaces it, and the old one is
     * cancelled first only when it has already been executed.
     */
    public Call<ResponseBody> pendingRequest = null;
    /**
     * Notes keyed by cart position as of the last refreshCart. They are rebuilt there only when
     * the concept enables cart item notes, so after a removal the keys lag until the next refresh.
     */
    public final HashMap itemNotes = new HashMap<Integer, String>();
    public Order order = null;
    public MenuItem selectedItem = new MenuItem();
    public final CartView view;

    /**
     * Hands itself to the view through setPresenter. No list is loaded here, so cartItems and
     * loyaltyItems stay empty until refreshCart or a pricing call reads preferences.
     */
    public CartPresenter(CartView cartActivity) {
        this.pendingRequest = null;
        this.view = cartActivity;
        cartActivity.setPresenter(this);
    }

    /**
     * Coupon codes and campaigns exclude each other: while a coupon code is stored, the view shows
     * an error and nothing else happens. A position of -1 or one past the end of campaigns is
     * ignored without a message.
     */
    @Override
    public final void applyPromo(int position) {
        if (AppPreferences.getInstance().getCouponCode() != null) {
            String message = AppPreferences.getInstance().translateOrDefault("remove_coupon_message", "Please remove coupon code first before applying another promo.");
            this.view.showCouponError(message);
        } else if (position != -1 && position < this.campaigns.size()) {
            Campaign campaign = (Campaign) this.campaigns.get(position);
            // Any stored loyalty transaction is cancelled before either promotion path below runs.
            this.cancelLoyaltyTransaction();
            // Only an item-type promotion, matched ignoring case, needs its menu item fetched
            // first; PromotionItemCallback receives the fetched item together with the promotion
            // and campaign. A campaign without a promotion, or of any other type, is applied and
            // saved at once.
            if (campaign.getPromotion() != null && campaign.getPromotion().getAttributes().getType().equalsIgnoreCase("item")) {
                Promotion promotion = campaign.getPromotion();
                if (promotion != null) {
                    ApiClient.getMenuClient().fetchItem(promotion.getAttributes().getItemId(), new PromotionItemCallback(this, promotion, campaign));
                }
            } else {
                this.applyCampaign(true, campaign);
            }
        }
    }

    /**
     * Out-of-range positions do nothing, and analytics is logged only when a tracker is
     * registered.
     */
    @Override
    public final void changeQuantity(int position, boolean increase) {
        if (position >= 0 && position < this.cartItems.size()) {
            if (increase) {
                AnalyticsTracker tracker = AnalyticsHolder.tracker;
                if (tracker != null) {
                    tracker.logEvent("increase_item_quantity_cart");
                }
            } else {
                AnalyticsTracker tracker = AnalyticsHolder.tracker;
                if (tracker != null) {
                    tracker.logEvent("decrease_item_quantity_cart");
                }
            }
            MenuItem item = (MenuItem) this.cartItems.get(position);
            // A decrease stops at 1: at quantity 1 neither branch changes the item, yet the
            // loyalty cancel, save and pricing below still run. The upsell count follows with its
            // own floor of 1. For example, quantity 3 with upsell 2 goes to 2 and 1 on one
            // decrease, then to 1 and 1 on the next.
            if (!increase && item.getAttributes().getQuantity() != 1) {
                item.getAttributes().setQuantity(item.getAttributes().getQuantity() - 1);
                if (item.getAttributes().isUpsell() && item.getAttributes().getUpsellQuantity() != 1) {
                    item.getAttributes().setUpsellQuantity(item.getAttributes().getUpsellQuantity() - 1);
                }
            } else if (increase) {
                item.getAttributes().setQuantity(item.getAttributes().getQuantity() + 1);
                if (item.getAttributes().isUpsell()) {
                    item.getAttributes().setUpsellQuantity(item.getAttributes().getUpsellQuantity() + 1);
                }
            }

            // The save must come before requestOrderPrice. That call reloads cartItems from
            // preferences and would otherwise price the old quantity.
            this.cancelLoyaltyTransaction();
            AppPreferences.getInstance().saveCartMenuItems(this.cartItems);
            this.requestOrderPrice(null, "", false, false);
            this.view.refreshItem(position);
            // A stored campaign is applied again without saving it, so its result reflects the new
            // quantity.
            if (AppPreferences.getInstance().getCampaignPromo() != null) {
                this.applyCampaign(false, AppPreferences.getInstance().getCampaignPromo());
            }
        }
    }

    /**
     * Called by sendOrder, applyCampaign and requestOrderPrice with the subtotal they computed.
     * The customer argument is read only when the session reports a customer.
     */
    public final JsonObject buildOrderJson(Customer customer, boolean isScheduled, String scheduledTime, double subtotal, String couponCode) {
        JsonObject data = new JsonObject();
        OrderType type = AppPreferences.getInstance().getOrderType();
        Store store = AppPreferences.getInstance().getOrderStore();
        // The cart key is the argument to getPrice for every item and reward below, so their
        // prices follow the key stored in preferences rather than the store object.
        String orderCartId = AppPreferences.getCartKey();

        if (SessionPrefs.getInstance().hasCustomer()) {
            data.addProperty("customer", customer.getId());
        }

        // A schedule time is sent only when the flag is set and a time is given.
        if (isScheduled && scheduledTime != null) {
            data.addProperty("scheduled-time", scheduledTime);
        }

        // The loyalty block appears only while a transaction id is stored.
        // cancelLoyaltyTransaction clears that id, so bodies built after a cart edit carry none.
        // The provider value is fixed.
        String mukafaaTransactionId = AppPreferences.getInstance().getMukafaaTransactionId();
        if (mukafaaTransactionId != null && !mukafaaTransactionId.isEmpty()) {
            JsonObject loyalty = new JsonObject();
            loyalty.addProperty("provider", "alrajhi");
            loyalty.addProperty("transaction-id", mukafaaTransactionId);
            data.add("loyalty", loyalty);
        }

        data.addProperty("source", "Android");
        data.addProperty("notes", AppPreferences.getInstance().getCartNotes());

        // The subtotal uses the same two-decimal pattern and English locale as the prices added
        // below.
        CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{subtotal}, data, "subtotal");

        if (couponCode != null && !couponCode.isEmpty()) {
            data.addProperty("coupon-code", couponCode);
        }

        // campaign-id is sent only when both the campaign and its promotion are stored.
        if (AppPreferences.getInstance().getCampaignPromo() != null && AppPreferences.getInstance().getCampaignPromotion() != null) {
            data.addProperty("campaign-id", AppPreferences.getInstance().getCampaignPromo().getId());
        }

        // Delivery counts as complete with either stored address, but the switch below sends only
        // the order address. With just the delivery address, the body has type "deliver" and no
        // address.
        boolean addAddress = AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY
                && (AppPreferences.getInstance().getOrderAddress() != null || AppPreferences.getInstance().getOrderDeliveryAddress() != null);

        // Store-based types need a stored store. When neither flag holds, for example with type
        // NONE, no type, location or address is sent.
        boolean addStore = (AppPreferences.getInstance().getOrderType() == OrderType.PICKUP
                || AppPreferences.getInstance().getOrderType() == OrderType.DINE_IN
                || AppPreferences.getInstance().getOrderType() == OrderType.ELVETRO)
                && AppPreferences.getInstance().getOrderStore() != null;

        if (addAddress || addStore) {
            switch (type) {
                case PICKUP:
                    // Pickup is sent as "to-go" when the application also offers dine-in, and as
                    // "pickup" otherwise.
                    if (AppPreferences.getInstance().getApplication().getAttributes().getOrderTypes().contains(OrderType.DINE_IN)) {
                        data.addProperty("type", "to-go");
                    } else {
                        data.addProperty("type", "pickup");
                    }

                    if (store != null) {
                        data.addProperty("location", store.getId());
                    }
                    break;
                case DINE_IN:
                    data.addProperty("type", "eat-in");
                    if (store != null) {
                        data.addProperty("location", store.getId());
                    }
                    break;
                case DELIVERY: {
                    data.addProperty("type", "deliver");
                    Address address = AppPreferences.getInstance().getOrderAddress();
                    if (address != null) {
                        data.addProperty("address", address.getId());
                    }
                    break;
                }
                // Elvetro gets "type" and "car-id" only when a car is stored. Without one, only
                // the location is sent.
                case ELVETRO:
                    if (store != null) {
                        data.addProperty("location", store.getId());
                    }

                    if (AppPreferences.getInstance().getElvetroCar() != null) {
                        data.addProperty("type", "elvetro");
                        data.addProperty("car-id", AppPreferences.getInstance().getElvetroCar().id);
                    }
                    break;
                default:
                    break;
            }
        }

        // discount is non-zero only when the subtotal is negative: -3.2 gives discount -3.2 and
        // total 0.0, while 12.5 gives discount 0.0 and total 12.5. Both values are rounded by
        // formatting to two decimals and parsing back; the English locale keeps the decimal point
        // a dot, so parseDouble accepts it.
        double totalAmount = subtotal - 0.0D;

        double discountApplied = 0.0D;
        if (totalAmount < 0.0D) {
            discountApplied = totalAmount;
            totalAmount = 0.0D;
        }

        data.addProperty("discount", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", discountApplied)));
        totalAmount = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", totalAmount + 0.0D + 0.0D + 0.0D));
        // The total is clamped again after rounding, so it is never below zero.
        if (totalAmount < 0.0D) {
            totalAmount = 0.0D;
        }

        data.addProperty("total", totalAmount);

        JsonArray items = new JsonArray();

        // Promo entries are skipped, so each item sent carries is-promotion false and
        // is-loyalty-reward false.
        for (MenuItem item : (ArrayList<MenuItem>) this.cartItems) {
            if (item.isPromo()) {
                continue;
            }

            JsonObject itemObj = new JsonObject();
            JsonArray itemObjModiferItemObj = new JsonArray();
            JsonArray itemObjIngredientItemObj = new JsonArray();
            itemObj.addProperty("id", item.getId());
            CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{item.getPrice(orderCartId)}, itemObj, "price");
            itemObj.addProperty("quantity", item.getAttributes().getQuantity());
            itemObj.addProperty("is-reorder", item.getAttributes().isReorder());
            itemObj.addProperty("is-promotion", item.isPromo());
            itemObj.addProperty("notes", item.getAttributes().getNotes());
            itemObj.addProperty("is-loyalty-reward", false);

            // sizeIndex ends up at the last selected size and picks the combo variant below
            int position = 0;
            int sizeIndex = 0;
            // Every selected size goes into the same modifiers array as the other modifiers.
            for (ModifierItem sizeItem : item.getSizes().getModifierItems()) {
                if (sizeItem.getAttributes().isSelected()) {
                    JsonObject sizeObj = new JsonObject();
                    sizeObj.addProperty("id", sizeItem.getId());
                    CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{ModifierHelper.getModifierPrice(sizeItem)}, sizeObj, "price");
                    sizeObj.addProperty("quantity", sizeItem.getAttributes().getQuantity());
                    itemObjModiferItemObj.add(sizeObj);
                    sizeIndex = position;
                }
                position++;
            }

            // Every selected entry of this iterator, and of the fries iterator below, is sent with
            // its own price and quantity.
            Iterator modifierIterator = ModifierHelper.getModifierIterator(item);
            while (modifierIterator.hasNext()) {
                ModifierItem modifierItem = (ModifierItem) modifierIterator.next();
                if (modifierItem.getAttributes().isSelected()) {
                    JsonObject modifierObj = new JsonObject();
                    modifierObj.addProperty("id", modifierItem.getId());
                    CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{ModifierHelper.getModifierPrice(modifierItem)}, modifierObj, "price");
                    modifierObj.addProperty("quantity", modifierItem.getAttributes().getQuantity());
                    itemObjModiferItemObj.add(modifierObj);
                }
            }

            Iterator friesIterator = CartUtil.friesModifierIterator(item);
            while (friesIterator.hasNext()) {
                ModifierItem friesItem = (ModifierItem) friesIterator.next();
                if (friesItem.getAttributes().isSelected()) {
                    JsonObject friesObj = new JsonObject();
                    friesObj.addProperty("id", friesItem.getId());
                    CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{ModifierHelper.getModifierPrice(friesItem)}, friesObj, "price");
                    friesObj.addProperty("quantity", friesItem.getAttributes().getQuantity());
                    itemObjModiferItemObj.add(friesObj);
                }
            }

            // Groups whose visibility config starts as hidden are skipped, both here and in
            // getItemTotal.
            for (ModifierGroup modifierGroup : item.getModifierGroups()) {
                VisibilityConfig modifierGroupVisibilityConfig = modifierGroup.getAttributes().getVisibilityConfig();
                if (modifierGroupVisibilityConfig != null && modifierGroupVisibilityConfig.getInitialValue() != null
                        && modifierGroupVisibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                    continue;
                }

                // counts modifiers already covered by the group's free allowance
                int freeCount = 0;
                for (ModifierItem modifierGroupItem : modifierGroup.getModifierItems()) {
                    if (!modifierGroupItem.getAttributes().isSelected()) {
                        continue;
                    }

                    int freeModifiersCount = modifierGroup.getAttributes().getFreeModifiersCount();
                    JsonObject freeObj = null;
                    JsonObject paidObj;
                    // While the running count is below the group's allowance, a selected modifier
                    // is sent free or split. Once the allowance is used up, each further one is
                    // sent paid at its full quantity.
                    if (freeModifiersCount > 0 && freeCount < modifierGroup.getAttributes().getFreeModifiersCount()) {
                        int newFreeCount = ModifierHelper.computeFreeIndex(modifierGroupItem, freeCount);
                        // With allowance 2, quantity 3 and computeFreeIndex returning 3, the else
                        // branch sends quantity 3-(3-2)=2 at price 0 and quantity 3-2=1 at the
                        // modifier price, and the running count becomes 2. A return exactly equal
                        // to the allowance keeps the whole quantity free.
                        if (newFreeCount <= modifierGroup.getAttributes().getFreeModifiersCount()) {
                            freeCount = ModifierHelper.computeFreeIndex(modifierGroupItem, freeCount);
                            freeObj = new JsonObject();
                            freeObj.addProperty("id", modifierGroupItem.getId());
                            // A free entry is sent with the integer 0 as its price.
                            freeObj.addProperty("price", 0);
                            freeObj.addProperty("quantity", modifierGroupItem.getAttributes().getQuantity());
                            paidObj = null;
                        } else {
                            // split the item into a free part and a paid part
                            freeCount = modifierGroup.getAttributes().getFreeModifiersCount();
                            freeObj = new JsonObject();
                            freeObj.addProperty("id", modifierGroupItem.getId());
                            freeObj.addProperty("price", 0);
                            freeObj.addProperty("quantity", modifierGroupItem.getAttributes().getQuantity() - (newFreeCount - modifierGroup.getAttributes().getFreeModifiersCount()));
                            paidObj = new JsonObject();
                            paidObj.addProperty("id", modifierGroupItem.getId());
                            CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{ModifierHelper.getModifierPrice(modifierGroupItem)}, paidObj, "price");
                            paidObj.addProperty("quantity", newFreeCount - modifierGroup.getAttributes().getFreeModifiersCount());
                        }
                    } else {
                        paidObj = new JsonObject();
                        paidObj.addProperty("id", modifierGroupItem.getId());
                        CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{ModifierHelper.getModifierPrice(modifierGroupItem)}, paidObj, "price");
                        paidObj.addProperty("quantity", modifierGroupItem.getAttributes().getQuantity());
                    }

                    if (freeObj != null) {
                        itemObjModiferItemObj.add(freeObj);
                    }

                    if (paidObj != null) {
                        itemObjModiferItemObj.add(paidObj);
                    }
                }
            }

            // Entries of getModifierItems are sent without any selection check.
            Iterator<ModifierItem> extraModifierItemIterator = item.getModifierItems().iterator();
            while (extraModifierItemIterator.hasNext()) {
                ModifierItem extraModifierItem = extraModifierItemIterator.next();
                JsonObject extraModifierItemItemObj = new JsonObject();
                extraModifierItemItemObj.addProperty("id", extraModifierItem.getId());
                CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{ModifierHelper.getModifierPrice(extraModifierItem)}, extraModifierItemItemObj, "price");
                extraModifierItemItemObj.addProperty("quantity", extraModifierItem.getAttributes().getQuantity());
                itemObjModiferItemObj.add(extraModifierItemItemObj);
            }

            // Only ingredients whose selected flag is false are sent; getItemTotal, by contrast,
            // adds the price of the selected ones.
            for (Ingredient ingredient : item.getIngredients()) {
                if (!ingredient.getAttributes().isSelected()) {
                    JsonObject ingredientObj = new JsonObject();
                    ingredientObj.addProperty("id", ingredient.getId());
                    CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{ingredient.getAttributes().getPrice()}, ingredientObj, "price");
                    ingredientObj.addProperty("quantity", ingredient.getAttributes().getQuantity());
                    itemObjIngredientItemObj.add(ingredientObj);
                }
            }

            try {
                // The combo variant is picked by sizeIndex. Each selected component goes with
                // quantity 1, an empty ingredients array and the selected modifiers of its groups.
                // If any step throws, for example when sizeIndex is past the end of combo, the
                // exception is printed and the item is still sent without combo-items.
                if (item.isCombo) {
                    JsonArray comboItems = new JsonArray();
                    Iterator<MenuItemComponents> componentIterator = item.combo.get(sizeIndex).components.iterator();
                    while (componentIterator.hasNext()) {
                        for (ComponentModifierItem componentModifierItem : componentIterator.next().items) {
                            if (componentModifierItem.selected) {
                                JsonObject componentObj = new JsonObject();
                                componentObj.addProperty("id", componentModifierItem.id);
                                // Component prices are rounded by formatting and parsing back
                                // rather than through CartUtil.addFormattedNumber. Component
                                // modifiers use their attribute price instead of getModifierPrice.
                                componentObj.addProperty("price", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", componentModifierItem.price)));
                                componentObj.addProperty("quantity", 1);
                                componentObj.add("ingredients", new JsonArray());

                                JsonArray componentItemModifierObjItemObj = new JsonArray();
                                if (!componentModifierItem.modifierGroups.isEmpty()) {
                                    for (ModifierGroup componentModifierGroup : componentModifierItem.modifierGroups) {
                                        for (int k = 0; k < componentModifierGroup.getModifierItems().size(); k++) {
                                            if (((ModifierItem) componentModifierGroup.getModifierItems().get(k)).getAttributes().isSelected()) {
                                                JsonObject componentItemModifierItemObj = new JsonObject();
                                                componentItemModifierItemObj.addProperty("id", ((ModifierItem) componentModifierGroup.getModifierItems().get(k)).getId());
                                                componentItemModifierItemObj.addProperty("price", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", ((ModifierItem) componentModifierGroup.getModifierItems().get(k)).getAttributes().getPrice())));
                                                componentItemModifierItemObj.addProperty("quantity", ((ModifierItem) componentModifierGroup.getModifierItems().get(k)).getAttributes().getQuantity());
                                                componentItemModifierObjItemObj.add(componentItemModifierItemObj);
                                            }
                                        }
                                    }
                                }

                                componentObj.add("modifiers", componentItemModifierObjItemObj);
                                comboItems.add(componentObj);
                            }
                        }
                    }

                    itemObj.add("combo-items", comboItems);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            itemObj.add("ingredients", itemObjIngredientItemObj);
            itemObj.add("modifiers", itemObjModiferItemObj);
            items.add(itemObj);
        }

        // Rewards are sent after the cart items with is-loyalty-reward true. id and item-id both
        // hold the item id, and the name is included.
        if (!this.loyaltyItems.isEmpty()) {
            Iterator loyaltyIterator = this.loyaltyItems.iterator();
            while (loyaltyIterator.hasNext()) {
                MenuItem item = (MenuItem) loyaltyIterator.next();
                JsonObject rewardObj = new JsonObject();
                JsonArray rewardModifiers = new JsonArray();
                rewardObj.addProperty("id", item.getId());
                rewardObj.addProperty("item-id", item.getId());
                rewardObj.addProperty("name", item.getAttributes().getName());
                CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{item.getPrice(orderCartId)}, rewardObj, "price");
                rewardObj.addProperty("quantity", item.getAttributes().getQuantity());
                rewardObj.addProperty("is-reorder", false);
                rewardObj.addProperty("is-promotion", false);
                rewardObj.addProperty("is-loyalty-reward", true);

                // Only selected sizes are sent for a reward, and the modifiers key is left out
                // when none is selected. No ingredients key is added.
                for (ModifierItem modifierItem : item.getSizes().getModifierItems()) {
                    if (modifierItem.getAttributes().isSelected()) {
                        JsonObject modifierObj = new JsonObject();
                        modifierObj.addProperty("id", modifierItem.getId());
                        CartUtil.addFormattedNumber(Locale.ENGLISH, "%.2f", new Object[]{ModifierHelper.getModifierPrice(modifierItem)}, modifierObj, "price");
                        modifierObj.addProperty("quantity", modifierItem.getAttributes().getQuantity());
                        rewardModifiers.add(modifierObj);
                    }
                }

                if (!rewardModifiers.isEmpty()) {
                    rewardObj.add("modifiers", rewardModifiers);
                }

                items.add(rewardObj);
            }
        }
        data.add("items", items);
        return data;
    }

    /**
     * A call with confirmed false only asks the view through setItemQuantity, without a bounds
     * check. The confirmed call does the removal.
     */
    @Override
    public final void removeItem(int position, boolean confirmed) {
        CartView view = this.view;
        if (!confirmed) {
            view.setItemQuantity(position);
        } else if (position >= 0 && position < this.cartItems.size()) {
            AnalyticsTracker tracker = AnalyticsHolder.tracker;
            if (tracker != null) {
                tracker.logEvent("remove_from_cart");
            }
            // Removing a promo entry clears the stored coupon through clearCart instead of taking
            // the entry out of the list here.
            if (((MenuItem) this.cartItems.get(position)).isPromo()) {
                this.clearCart();
            } else {
                MenuItem item = (MenuItem) this.cartItems.get(position);
                // The view gets the line total computed before removal; for example, a unit total
                // of 4.5 at quantity 2 gives 9.0.
                view.showPromotionItem(item, this.getItemTotal((MenuItem) this.cartItems.get(position), -1) * item.getAttributes().getQuantity());
                this.cartItems.remove(position);
                // The loyalty cancel and the save both come before any pricing call, because that
                // call reloads cartItems from preferences.
                this.cancelLoyaltyTransaction();
                AppPreferences.getInstance().saveCartMenuItems(this.cartItems);
                // When the last cart item goes, the upsell flag is stored and clearCart runs. Then
                // the campaign, digital coupon and campaign item state is wiped, the campaign view
                // is cleared, and zero totals with no charges are shown.
                if (this.cartItems.size() == 0) {
                    AppPreferences.getInstance().setUpsell2(true);
                    this.clearCart();
                    this.campaigns.clear();
                    AppPreferences.getInstance().saveDigitalCoupons("");
                    AppPreferences.getInstance().saveCampaignPromo(null);
                    AppPreferences.getInstance().saveCampaignPromotion(null);
                    AppPreferences.getInstance().saveCampaignPromotionMenuItem(null);
                    view.showCampaign(null);
                    AppPreferences.getInstance().getOrderType();
                    OrderType.Companion companion = OrderType.Companion;
                    ArrayList charges = new ArrayList<>();
                    this.view.showTotals(false, 0.0D, 0.0D, 0.0D, charges, 0.0D);
                } else {
                    // Otherwise refreshItem(-1) is passed and the remaining items are repriced.
                    view.refreshItem(-1);
                    this.requestOrderPrice(null, "", false, false);
                }
            }
        }
    }

    /**
     * Uses the same two-step confirmation as removeItem, with setItemCount as the prompt.
     */
    @Override
    public final void removeLoyaltyItem(int position, boolean confirmed) {
        CartView view = this.view;
        if (!confirmed) {
            view.setItemCount(position);
        } else if (position >= 0 && position < this.loyaltyItems.size()) {
            this.loyaltyItems.remove(position);
            AppPreferences.getInstance().saveRewardMenuItems(this.loyaltyItems);
            // The reset depends on the cart item count, not on rewards, so removing the last
            // reward while cart items remain only reprices.
            if (this.cartItems.size() == 0) {
                AppPreferences.getInstance().setUpsell2(true);
                this.clearCart();
                this.campaigns.clear();
                AppPreferences.getInstance().saveDigitalCoupons("");
                AppPreferences.getInstance().saveCampaignPromo(null);
                AppPreferences.getInstance().saveCampaignPromotion(null);
                AppPreferences.getInstance().saveCampaignPromotionMenuItem(null);
                view.showCampaign(null);
                AppPreferences.getInstance().getOrderType();
                OrderType.Companion companion = OrderType.Companion;
                ArrayList charges = new ArrayList<>();
                this.view.showTotals(false, 0.0D, 0.0D, 0.0D, charges, 0.0D);
            } else {
                view.refreshItem(-1);
                this.requestOrderPrice(null, "", false, false);
            }
        }
    }

    /**
     * Runs only when a customer is in the session. The customer's id goes to the loyalty client
     * with an ApplicationLoadCallback built with final argument 1; fetchOffers builds the same
     * callback type with 0.
     */
    @Override
    public final void refreshLoyalty(boolean refresh) {
        if (SessionPrefs.getInstance().hasCustomer()) {
            ApiClient.getLoyaltyClient().getCustomerAddresses(SessionPrefs.getInstance().getCustomer().getId(), new ApplicationLoadCallback(this, refresh, 1));
        }
    }

    /**
     * Loads the application with no customer check, handing the result to an
     * ApplicationLoadCallback built with final argument 0.
     */
    @Override
    public final void fetchOffers(boolean refresh) {
        ApiClient.getApplicationClient().getApplication(new ApplicationLoadCallback(this, refresh, 0));
    }

    /**
     * Runs only when the stored cart count is positive. cartItems is reloaded, the body is built
     * with the stored coupon and no schedule, and it is posted to the promotions endpoint with the
     * shared headers.
     */
    @Override
    public final void sendOrder(boolean refresh) {
        if (AppPreferences.getInstance().getCartItemCount() > 0) {
            if (AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY && AppPreferences.getInstance().getOrderAddress() == null) {
                AppPreferences.getInstance().getOrderDeliveryAddress();
            }

            if (AppPreferences.getInstance().getOrderType() == OrderType.PICKUP || AppPreferences.getInstance().getOrderType() == OrderType.DINE_IN || AppPreferences.getInstance().getOrderType() == OrderType.ELVETRO) {
                AppPreferences.getInstance().getOrderStore();
            }

            Customer customer = SessionPrefs.getInstance().getCustomer();
            Concept concept = AppPreferences.getInstance().getConcept();
            AppPreferences.getInstance().getOrderStore();
            this.cartItems = AppPreferences.getInstance().getCartMenuItems();
            double subtotal = this.getSubtotal();

            double deliveryCharge = concept.getDeliveryCharge();

            try {
                double minimumOrderAmountFreeDelivery = concept.getMinimumOrderAmountFreeDelivery();
                if (minimumOrderAmountFreeDelivery != 0.0D && subtotal >= minimumOrderAmountFreeDelivery) {
                    deliveryCharge = concept.getSpecialDeliveryPrice();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            JsonObject orderJson = this.buildOrderJson(customer, false, null, subtotal, AppPreferences.getInstance().getCouponCode());
            Call<ResponseBody> request = this.pendingRequest;
            // The previous promotions call is cancelled only when it has been executed; the new
            // call then replaces it in pendingRequest.
            if (request != null && request.isExecuted()) {
                this.pendingRequest.cancel();
            }

            ApiClient client = ApiClient.getOrderClient();
            CampaignLoadCallback callback = new CampaignLoadCallback(this, refresh);
            HashMap headers = ApiHeaders.instance.getHeaders();
            Call<ResponseBody> call = ((OrderApi) client.service).getPromotions(headers, orderJson);
            // enqueue runs the Retrofit call asynchronously, and the response goes to the callback
            // wrapped in a Dispatcher built with 14.
            call.enqueue(new Dispatcher(callback, 14));
            this.pendingRequest = call;
        }
    }

    /**
     * Computes the price of one unit, which callers multiply by quantity. The base price comes
     * from getPrice with the current store id, or null when no store is stored.
     */
    @Override
    public final double getItemTotal(MenuItem item, int index) {
        double price = item.getPrice(AppPreferences.getInstance().getOrderStore() != null ? CartUtil.getCurrentStoreId() : null);

        // index of the first selected size, used to pick the combo variant
        int sizeIndex = 0;
        if (item.getSizes().getModifierItems().size() > 0) {
            // An item with sizes starts from zero and takes its price from the first selected
            // size. A promo item keeps its base price and adds the size price to it.
            if (!item.isPromo()) {
                price = 0.0D;
            }

            Iterator sizeIterator = CartUtil.sizeModifierIterator(item);
            int position = 0;
            while (sizeIterator.hasNext()) {
                ModifierItem sizeItem = (ModifierItem) sizeIterator.next();
                if (sizeItem.getAttributes().isSelected()) {
                    price = ModifierHelper.addModifierPrice(sizeItem, price);
                    sizeIndex = position;
                    break;
                }
                position++;
            }
        }

        // From this iterator and the next, only the first selected entry is added, because the
        // loop breaks after it.
        Iterator modifierIterator = ModifierHelper.getModifierIterator(item);
        while (modifierIterator.hasNext()) {
            ModifierItem modifierItem = (ModifierItem) modifierIterator.next();
            if (modifierItem.getAttributes().isSelected()) {
                price = ModifierHelper.addModifierPrice(modifierItem, price);
                break;
            }
        }

        Iterator friesIterator = CartUtil.friesModifierIterator(item);
        while (friesIterator.hasNext()) {
            ModifierItem friesItem = (ModifierItem) friesIterator.next();
            if (friesItem.getAttributes().isSelected()) {
                price = ModifierHelper.addModifierPrice(friesItem, price);
                break;
            }
        }

        for (ModifierGroup modifierGroup : item.getModifierGroups()) {
            VisibilityConfig visibilityConfig = modifierGroup.getAttributes().getVisibilityConfig();
            if (visibilityConfig != null && visibilityConfig.getInitialValue() != null && visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                continue;
            }

            int freeCount = 0;
            for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
                if (modifierItem.getAttributes().isSelected()) {
                    // Worked case: allowance 2, a selected modifier priced 1.5, and
                    // computeFreeIndex returning 3 from a count of 0. Since 3 is not below 2,
                    // 1.5×(3−2)=1.5 is charged and the count is set to 2, and later selected
                    // modifiers in that group pay price×quantity. A return of exactly 2 charges
                    // 1.5×0, so the modifier stays free.
                    if (modifierGroup.getAttributes().getFreeModifiersCount() > 0 && freeCount < modifierGroup.getAttributes().getFreeModifiersCount()) {
                        int newFreeCount = ModifierHelper.computeFreeIndex(modifierItem, freeCount);
                        // Below the allowance the modifier is free, and only the running count
                        // moves.
                        if (newFreeCount < modifierGroup.getAttributes().getFreeModifiersCount()) {
                            freeCount = ModifierHelper.computeFreeIndex(modifierItem, freeCount);
                            continue;
                        }
                        // only the part beyond the free allowance is charged
                        freeCount = modifierGroup.getAttributes().getFreeModifiersCount();
                        price += modifierItem.getAttributes().getPrice() * (newFreeCount - modifierGroup.getAttributes().getFreeModifiersCount());
                        continue;
                    }
                    // Beyond the allowance, or in a group without one, the modifier costs its
                    // price times its quantity.
                    price = modifierItem.getAttributes().getPrice() * modifierItem.getAttributes().getQuantity() + price;
                }
            }
        }

        for (Ingredient ingredient : item.getIngredients()) {
            // A selected ingredient adds its price once, whatever its quantity.
            if (ingredient.getAttributes().isSelected()) {
                price = ingredient.getAttributes().getPrice() + price;
            }
        }

        try {
            // Combo components add their prices unless the item is sandwich-only, while the
            // selected modifiers of component groups are always added at price×quantity. An
            // exception, for example from a sizeIndex past the end of combo, is printed and the
            // total gathered so far is returned.
            if (item.isCombo) {
                Iterator<MenuItemComponents> componentIterator = item.combo.get(sizeIndex).components.iterator();
                while (componentIterator.hasNext()) {
                    for (ComponentModifierItem componentItem : componentIterator.next().items) {
                        if (componentItem.selected) {
                            if (!item.isSandwichOnly) {
                                price += componentItem.price;
                            }

                            if (!componentItem.modifierGroups.isEmpty()) {
                                for (ModifierGroup componentGroup : componentItem.modifierGroups) {
                                    for (int k = 0; k < componentGroup.getModifierItems().size(); k++) {
                                        if (((ModifierItem) componentGroup.getModifierItems().get(k)).getAttributes().isSelected()) {
                                            price += ((ModifierItem) componentGroup.getModifierItems().get(k)).getAttributes().getPrice() * ((ModifierItem) componentGroup.getModifierItems().get(k)).getAttributes().getQuantity();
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

        return price;
    }

    /**
     * Reloads cart and rewards from preferences, then posts a SwitchRunnable built with 21 to the
     * main thread's Looper. post only queues the runnable, so it runs after this method returns,
     * even when called on the main thread.
     */
    @Override
    public final void refreshCart() {
        this.cartItems = AppPreferences.getInstance().getCartMenuItems();
        this.loyaltyItems = AppPreferences.getInstance().getRewardMenuItems();
        // When notes are enabled, itemNotes is emptied and refilled with each cart item's notes
        // under its current position.
        if (AppPreferences.getInstance().getConcept().isCartItemsNotesEnabled()) {
            HashMap notes = this.itemNotes;
            notes.clear();

            for (int i = 0; i < this.cartItems.size(); ++i) {
                notes.put(i, ((MenuItem) this.cartItems.get(i)).getAttributes().getNotes());
            }
        }

        (new Handler(Looper.getMainLooper())).post(new SwitchRunnable(this, 21));
    }

    /**
     * Sums unit total × quantity over cartItems only, so an empty cart gives 0.0 and rewards are
     * not included. For example, 4.5 at quantity 2 plus 3.0 at quantity 1 gives 12.0.
     */
    @Override
    public final double getSubtotal() {
        double subtotal = 0.0D;
        for (MenuItem item : (ArrayList<MenuItem>) this.cartItems) {
            subtotal += getItemTotal(item, -1) * item.getAttributes().getQuantity();
        }
        return subtotal;
    }

    /**
     * Runs only when an order store is stored. The store is fetched by id through
     * BranchApi.getStore, and the result is handed, with the store, to a CartLookupCallback built
     * with 1.
     */
    @Override
    public final void loadStoreDetails() {
        Store store = AppPreferences.getInstance().getOrderStore();
        if (store != null) {
            ApiClient client = ApiClient.getStoreClient();
            String id = store.getId();
            CartLookupCallback callback = new CartLookupCallback(this, store, 1);
            HashMap headers = ApiHeaders.instance.getHeaders();
            client.execute(((BranchApi) client.service).getStore(id, headers), callback);
        }
    }

    /**
     * Gates checkout. An empty stored cart shows the translated cart_is_empty message. A type of
     * NONE, or a type without its store or address, turns loading off and stops.
     */
    @Override
    public final void checkout(String scheduledTime) {
        int count = AppPreferences.getInstance().getCartItemCount();
        CartView view = this.view;
        if (count > 0) {
            OrderType type = AppPreferences.getInstance().getOrderType();
            if (type != OrderType.NONE) {
                boolean storeOrder = type == OrderType.PICKUP || type == OrderType.DINE_IN || type == OrderType.ELVETRO;
                if (storeOrder && AppPreferences.getInstance().getOrderStore() != null
                        || type == OrderType.DELIVERY && (AppPreferences.getInstance().getOrderAddress() != null || AppPreferences.getInstance().getOrderDeliveryAddress() != null)) {
                    // In this branch a non-store type can only be DELIVERY, so the test holds when
                    // the order address is missing and the delivery address is set.
                    // refreshLoyalty(false) then runs in place of checkout.
                    if (!storeOrder && (type != OrderType.DELIVERY || AppPreferences.getInstance().getOrderAddress() == null)) {
                        if (AppPreferences.getInstance().getOrderDeliveryAddress() != null) {
                            refreshLoyalty(false);
                            return;
                        }
                        view.setLoading(true);
                        return;
                    }

                    // With a cart key, availability is checked first, with that key as the store
                    // id. The scheduled time survives only when the concept allows advance orders.
                    if (AppPreferences.getCartKey() != null) {
                        if (!AppPreferences.getInstance().getConcept().getAllowAdvanceOrder()) {
                            scheduledTime = null;
                        }

                        String currentTimeStr;
                        // Without a usable schedule, the current time is sent formatted in UTC to
                        // the minute; for example, 14:05:30 UTC gives a time part of 14:05.
                        if (scheduledTime != null && !scheduledTime.isEmpty()) {
                            currentTimeStr = scheduledTime;
                        } else {
                            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
                            sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                            currentTimeStr = sdf.format(new Date());
                        }

                        ApiClient client = ApiClient.getStoreClient();
                        String storeId = AppPreferences.getCartKey();
                        // The callback gets the schedule after the advance-order check, so it gets
                        // null when advance orders are off.
                        CartLookupCallback callback = new CartLookupCallback(this, scheduledTime, 0);
                        HashMap headers = ApiHeaders.instance.getHeaders();
                        client.execute(((BranchApi) client.service).checkAvailability(storeId, currentTimeStr, headers), callback);
                        return;
                    }

                    // Without a cart key, pricing is requested directly with isScheduled true. The
                    // empty coupon argument is ignored because useGivenCoupon is false, so the
                    // stored coupon is used.
                    requestOrderPrice(scheduledTime, "", false, true);
                    return;
                }
            }
            view.setLoading(false);
        } else {
            view.showCouponError(AppPreferences.getInstance().translate("cart_is_empty"));
        }
    }

    /**
     * Clears the four stored coupon values and disposes both in-flight calls so their responses
     * are no longer handled. It then reloads the cart, resets the coupon display, cancels any
     * loyalty transaction and requests a fresh price. Campaign state in preferences is left alone;
     * removeItem and removeLoyaltyItem clear it themselves.
     */
    @Override
    public final void clearCart() {
        AppPreferences.getInstance().saveCouponCode(null);
        AppPreferences.getInstance().saveCouponName(null);
        AppPreferences.getInstance().saveCouponMenuItem(null);
        AppPreferences.getInstance().saveCouponToAdd(null);
        Disposable orderDisposable = this.orderDisposable;
        if (orderDisposable != null) {
            orderDisposable.dispose();
        }
        Disposable campaignDisposable = this.campaignDisposable;
        if (campaignDisposable != null) {
            campaignDisposable.dispose();
        }
        ArrayList items = this.cartItems = AppPreferences.getInstance().getCartMenuItems();
        ArrayList rewards = this.loyaltyItems;
        CartView view = this.view;
        view.showPromotions(items, rewards, true, true);
        view.clearCoupon();
        this.cancelLoyaltyTransaction();
        // The pricing call disposes orderDisposable again; disposing an already disposed RxJava
        // Disposable has no effect.
        this.requestOrderPrice(null, "", false, false);
    }

    /**
     * The stored id is read into a local before it is cleared, so the cancel call still gets it.
     * The local clear and showEmptyCart happen before the remote cancel, whose result goes to a
     * PaymentDataCallback built with 1. With no stored id, nothing happens.
     */
    @Override
    public final void cancelLoyaltyTransaction() {
        String mukafaaTransactionId = AppPreferences.getInstance().getMukafaaTransactionId();
        if (mukafaaTransactionId != null && !mukafaaTransactionId.isEmpty()) {
            AppPreferences.getInstance().clearMukafaaTransaction();
            this.view.showEmptyCart();
            ApiClient.getLoyaltyClient().cancelTransaction(mukafaaTransactionId, new PaymentDataCallback(1));
        }
    }

    /**
     * A concept value of 0 falls back to 15 minutes of lead time and 1 day ahead. The selected
     * Calendar is changed in place: its seconds are set to 59.
     */
    @Override
    public final void validateSchedule(Calendar now, Calendar selected, boolean isScheduled) {
        int defaultScheduleDeliveryTime = AppPreferences.getInstance().getConcept().getDefaultScheduleDeliveryTime();
        int maxDaysAllowedInAdvanceOrder = AppPreferences.getInstance().getConcept().getMaxDaysAllowedInAdvanceOrder();
        if (defaultScheduleDeliveryTime == 0) {
            defaultScheduleDeliveryTime = 15;
        }

        if (maxDaysAllowedInAdvanceOrder == 0) {
            maxDaysAllowedInAdvanceOrder = 1;
        }

        // Worked case, ignoring milliseconds, with now at 10:00:20 and the defaults: the minimum
        // is 10:15:20. A selected 10:14 becomes 10:14:59 and is rejected with (x) replaced by 15,
        // while 10:15 becomes 10:15:59 and passes.
        Calendar minimumTime = Calendar.getInstance();
        minimumTime.setTime(now.getTime());
        minimumTime.add(Calendar.MINUTE, defaultScheduleDeliveryTime);
        // The maximum is now plus the allowed days, with seconds at 59. With 1 day, a choice at
        // 09:30 the next day passes and one at 10:01 the next day is rejected.
        Calendar maximumTime = Calendar.getInstance();
        maximumTime.setTime(now.getTime());
        maximumTime.add(Calendar.DAY_OF_MONTH, maxDaysAllowedInAdvanceOrder);
        maximumTime.set(Calendar.SECOND, 59);
        selected.set(Calendar.SECOND, 59);
        boolean before = selected.before(minimumTime);
        CartView view = this.view;
        if (before && !selected.equals(minimumTime)) {
            String message = AppPreferences.getInstance().translateOrDefault("minimum_scheduled_order", "Unable to process order, scheduled order is allowed minimum of (x) min from current time.");
            view.showCouponError(message.replace("(x)", "" + defaultScheduleDeliveryTime));
        } else if (selected.after(maximumTime) && selected != maximumTime) {
            // A single allowed day uses a fixed translation without a count; more days fill (x)
            // with the day count.
            if (maxDaysAllowedInAdvanceOrder == 1) {
                view.showCouponError(AppPreferences.getInstance().translate("scheduled_order_maximum"));
            } else {
                String message = AppPreferences.getInstance().translateOrDefault("maximum_scheduled_order", "Unable to process order, scheduled order is allowed maximum of (x) days from current time.");
                view.showCouponError(message.replace("(x)", "" + maxDaysAllowedInAdvanceOrder));
            }
        } else {
            Calendar defaultTime = Calendar.getInstance();
            defaultTime.setTime(new Date());
            defaultTime.add(Calendar.MINUTE, 15);
            defaultTime.add(Calendar.SECOND, 30);
            // On success, the selected time is formatted with seconds in the formatter's default
            // time zone and passed through ScheduledTime.toUtc before reaching showPromoMessage.
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            String selectedTime = ScheduledTime.toUtc(format.format(selected.getTime()));
            view.showPromoMessage(selected.equals(Integer.valueOf(defaultScheduleDeliveryTime))
                    ? ScheduledTime.toUtc(format.format(defaultTime.getTime())) : selectedTime);
        }
    }

    /**
     * The code comes from its getter, while the name is read directly under the "CouponName"
     * preference key. The applied coupon shows only when both exist; otherwise the coupon display
     * is cleared.
     */
    public final void restoreCoupon() {
        String couponCode = AppPreferences.getInstance().getCouponCode();
        String couponName = AppPreferences.getInstance().prefs.getString("CouponName", null);
        CartView view = this.view;
        if (couponCode != null && couponName != null) {
            view.showCouponApplied(couponCode, couponName);
        } else {
            view.clearCoupon();
        }
    }

    /**
     * The order must be non-null. Its subtotal, display discount, total and charges go to
     * showTotals with the given VAT amount and success flag.
     */
    public final void showOrderTotals(boolean isSuccess, Order order, double vatAmount) {
        // The subtotal, discount and total are used as given.
        double subtotal = order.getSubtotal();
        double discountDisplay = order.getDiscountDisplay();
        double total = order.getTotal();
        AppPreferences.getInstance().getOrderType();
        OrderType.Companion companion = OrderType.Companion;
        order.getDeliverCharge();
        ArrayList<ServiceCharge> charges = order.getCharges();
        this.view.showTotals(isSuccess, subtotal, discountDisplay, total, charges, vatAmount);
    }

    /**
     * Counts cart items and rewards together.
     */
    @Override
    public final int getItemCount() {
        int size = this.cartItems.size();
        return this.loyaltyItems.size() + size;
    }

    /**
     * Prices the cart with a campaign. The body includes the stored coupon code and, once saved,
     * the campaign id, and changeQuantity passes false to reuse the stored campaign. The response
     * goes to CartPromotionCallback and any error to handleError.
     */
    public final void applyCampaign(boolean saveCampaign, Campaign campaign) {
        Customer customer = SessionPrefs.getInstance().getCustomer();
        Concept concept = AppPreferences.getInstance().getConcept();
        AppPreferences.getInstance().getOrderStore();
        this.cartItems = AppPreferences.getInstance().getCartMenuItems();
        double subtotal = this.getSubtotal();

        double deliveryCharge = concept.getDeliveryCharge();

        try {
            double minimumOrderAmountFreeDelivery = concept.getMinimumOrderAmountFreeDelivery();
            if (minimumOrderAmountFreeDelivery != 0.0D && subtotal >= minimumOrderAmountFreeDelivery) {
                deliveryCharge = concept.getSpecialDeliveryPrice();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When saving, the campaign and its promotion are stored before the body is built, so
        // buildOrderJson adds campaign-id.
        if (saveCampaign) {
            AppPreferences.getInstance().saveCampaignPromo(campaign);
            AppPreferences.getInstance().saveCampaignPromotion(campaign.getPromotion());
            // A price asked for before the campaign was chosen would answer without it, after this
            // request's totals: it is asked for again, now with the campaign.
            if (this.orderDisposable != null && !this.orderDisposable.isDisposed()) {
                this.requestOrderPrice(null, "", false, false);
            }
        }

        // The body is built before the previous call is disposed, and the lambda below captures
        // it, so later cart edits do not change a call already under way.
        JsonObject orderJson = this.buildOrderJson(customer, false, null, subtotal, AppPreferences.getInstance().getCouponCode());
        Disposable previous = this.campaignDisposable;
        if (previous != null) {
            previous.dispose();
        }

        CartPromotionCallback callback = new CartPromotionCallback(this, saveCampaign, campaign, concept);
        Consumer errorHandler = error -> this.handleError(error);
        // A synchronous failure in sendOrder is handed to the emitter, so it reaches the observer
        // as an error rather than escaping.
        Disposable observer = Observable.create(emitter -> ApiClient.getOrderClient().sendOrder(orderJson, new CartResponseCallback(this, emitter, 1)))
                .subscribe(callback, errorHandler);
        // The observer is stored only after subscribing. The previous one is already disposed.
        this.campaignDisposable = observer;
    }

    /**
     * A JSONException is only printed, leaving all state and the view as they were. Any other
     * result is logged; then the campaign, promotion, campaign item, campaign-to-add and digital
     * coupons are cleared, the campaign view is reset, and one message is shown through
     * showCouponName.
     */
    public final void handleError(Object result) {
        if (result instanceof JSONException) {
            JSONException e = (JSONException) result;
            e.printStackTrace();
        } else {
            ErrorLogger.log(result);
            CartView view = this.view;
            view.showCampaign(null);
            AppPreferences.getInstance().saveDigitalCoupons("");
            AppPreferences.getInstance().saveCampaignPromo(null);
            AppPreferences.getInstance().saveCampaignPromotion(null);
            AppPreferences.getInstance().saveCampaignPromotionMenuItem(null);
            AppPreferences.getInstance().saveCampaignToAdd(null);
            // For a JSON object, the message is the detail of the "error" object or of the first
            // entry of an "error" array; for example, {"error":[{"detail":"Expired"}]} shows
            // Expired. Any other error value keeps the translated an_error_occurred text. A
            // missing key or detail makes org.json throw, which falls back to the
            // no_internet_error text, as does a result that is not JSON.
            if (result instanceof JSONObject) {
                JSONObject eo = (JSONObject) result;
                try {
                    Object eObj = eo.get("error");
                    String eStr = AppPreferences.getInstance().translate("an_error_occurred");
                    if (eObj instanceof JSONObject) {
                        JSONObject jObj = (JSONObject) eObj;
                        eStr = jObj.getString("detail");
                    } else if (eObj instanceof JSONArray) {
                        JSONArray jArr = (JSONArray) eObj;
                        eStr = jArr.getJSONObject(0).getString("detail");
                    }
                    view.showCouponName(eStr);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    view.showCouponName(AppPreferences.getInstance().translateOrDefault("no_internet_error", "Sorry we can't process your request at the moment. Please try again later."));
                }
            } else {
                view.showCouponName(AppPreferences.getInstance().translateOrDefault("no_internet_error", "Sorry we can't process your request at the moment. Please try again later."));
            }
        }
    }

    /**
     * Reprices the stored cart. The VAT display is updated from the local subtotal only for
     * unscheduled requests.
     */
    @Override
    public final void requestOrderPrice(String scheduledTime, String couponCode, boolean useGivenCoupon, boolean isScheduled) {
        Customer customer = SessionPrefs.getInstance().getCustomer();
        Concept concept = AppPreferences.getInstance().getConcept();
        this.cartItems = AppPreferences.getInstance().getCartMenuItems();
        double subtotal = this.getSubtotal();
        if (!isScheduled) {
            this.view.setVatAmount(subtotal);
        }

        double deliveryCharge = concept.getDeliveryCharge();

        try {
            double minimumOrderAmountFreeDelivery = concept.getMinimumOrderAmountFreeDelivery();
            if (minimumOrderAmountFreeDelivery != 0.0D && subtotal >= minimumOrderAmountFreeDelivery) {
                deliveryCharge = concept.getSpecialDeliveryPrice();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unless useGivenCoupon is set, the stored coupon code replaces the argument, so callers
        // passing "" still send the stored coupon.
        if (!useGivenCoupon) {
            couponCode = AppPreferences.getInstance().getCouponCode();
        }

        JsonObject orderJson = this.buildOrderJson(customer, isScheduled, scheduledTime, subtotal, couponCode);
        // Disposing the previous subscription first means only the newest pricing response reaches
        // CartUpdateCallback.
        Disposable previous = this.orderDisposable;
        if (previous != null) {
            previous.dispose();
        }

        CartUpdateCallback callback = new CartUpdateCallback(this, concept, useGivenCoupon, couponCode, isScheduled);
        // Errors go to a DispatchAdapter built with 7, rather than to handleError as in
        // applyCampaign.
        DispatchAdapter errorHandler = new DispatchAdapter(7);
        // Observable.create runs the lambda on subscription, so the order call starts here. Its
        // CartResponseCallback, built with 0, feeds the emitter, while applyCampaign uses 1.
        Disposable observer = Observable.create(emitter -> ApiClient.getOrderClient().sendOrder(orderJson, new CartResponseCallback(this, emitter, 0)))
                .subscribe(callback, errorHandler);
        this.orderDisposable = observer;
    }
}
