/*
 * Loads the full details of a promotional menu item and hands it to the cart as a coupon or
 * campaign reward. run() fetches the item's JSON and parses it into cart.selectedItem. It then
 * fills the constructor's item with allergens, ingredients, a sizes group and other modifier
 * groups, read from the database by the ids in that parsed copy. Next it marks default and size
 * selections and derives each group's initial visibility from its first visibility rule. Finally
 * it saves the item in AppPreferences, through the coupon path when campaign is null and the
 * campaign path otherwise, and updates the cart view; the selection steps must run before the
 * visibility steps that read them.
 */
package com.quadadex.cart;

import com.quadadex.database.AppDatabase;
import com.quadadex.database.entities.AllergenEntity;
import com.quadadex.database.entities.IngredientDb;
import com.quadadex.database.entities.ModifierGroupDb;
import com.quadadex.database.entities.ModifierItemDb;
import com.quadadex.promotions.data.CampaignToAdd;
import com.quadadex.promotions.data.CouponToAdd;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.quadadex.utils.helper.LocaleHelper;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.IngredientCdn;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemAttributes;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierGroupCdn;
import com.ixravel.solosdk.api.models.objects.ModifierGroupType;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.ModifierItemCdn;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;
import com.ixravel.solosdk.api.models.objects.VisibilityConfigRule;
import com.ixravel.solosdk.api.models.objects.order.Order;

import json.GsonProvider;
import utils.CollectionUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Runs as a one-shot task: every input is fixed at construction, and run() performs its database
 * queries and blocking RxJava calls synchronously on the calling thread.
 */
public final class CartItemLoader implements Runnable {
    /**
     * Presenter whose view and order are read, and whose selectedItem is written, by run().
     */
    public final CartPresenter cart;
    public final AppDatabase database;
    /**
     * Menu item that is enriched in place: run() sets its allergens, ingredients, sizes and
     * modifier groups and then saves it to preferences.
     */
    public final MenuItem item;
    /**
     * Price and quantity copied onto item, but only when campaign is also non-null.
     */
    public final MenuItemAttributes attributes;
    /**
     * Null selects the coupon path at the end of run(); non-null selects the campaign path and is
     * shown on the view.
     */
    public final Campaign campaign;

    public CartItemLoader(CartPresenter cart, AppDatabase database, MenuItem item, MenuItemAttributes attributes, Campaign campaign) {
        this.cart = cart;
        this.database = database;
        this.item = item;
        this.attributes = attributes;
        this.campaign = campaign;
    }

    @Override
    public final void run() {
        // Starts as the item id and is replaced by the item's JSON, or by null or empty text when
        // nothing is found.
        String data = item.getId();
        CartView view = cart.view;
        try {
            // For one particular application key, compared ignoring case, the JSON comes from the
            // view's string lookup by item id; otherwise it is read from the menu item table for
            // the current application id. A null key, a null row or any other exception falls
            // through to the catch, which uses the view lookup instead.
            if (AppUtils.getApplicationKey().equalsIgnoreCase("APP_KEY_PLACEHOLDER"))
                data = view.getString(data);
            else {
                String storeId = AppPreferences.getInstance().getApplication().getId();
                data = database.menuItemDao().getMenuItem(storeId, data).data;

            }
        } catch (Exception e) {
            data = view.getString(data);
        }
        // Null or empty JSON skips all detail loading and goes to the else branch, which still
        // saves the item as the coupon menu item.
        if (data != null && !data.isEmpty()) {
            String storeId = AppPreferences.getInstance().getApplication().getId();

            // The parsed copy supplies the ingredient and modifier group ids used for lookups,
            // while the results are written onto item. requireNonNull throws when the text parses
            // to null, as the JSON literal null does.
            MenuItem selectedItem = GsonProvider.getGson().fromJson(data, MenuItem.class);
            Objects.requireNonNull(selectedItem);

            // Assign selectedItem
            cart.selectedItem = selectedItem;

            // Use the campaign item's price and quantity
            if (attributes != null && campaign != null) {
                // Overwrites item's own price and quantity with the passed attributes before the
                // item is converted and saved below.
                item.getAttributes().setPrice(attributes.getPrice());
                item.getAttributes().setQuantity(attributes.getQuantity());
            }

            // No break targets these labeled blocks; they group the steps and keep each step's
            // locals separate.
            allergens:
            {
                // Allergen ids come from item itself, unlike the ingredient and modifier ids
                // below, which come from selectedItem.
                List<AllergenEntity> allergens = database.allergenDao().getAllergens(item.getAllergensIds().toArray(new String[item.getAllergensIds().size()]));
                item.setAllergens(AllergenEntity.Companion.toDomain(allergens));
            }

            ingredients:
            {
                List<Ingredient> ingredients = new LinkedList<>();
                HashMap<String, Ingredient> ingredientIds = new HashMap<>();
                for (Ingredient ingredient : selectedItem.getIngredientIds()) {
                    // Keyed by ingredient id, so a repeated id keeps only its last entry; the map
                    // later links each database row back to the item's own entry.
                    ingredientIds.put(ingredient.getIngredientId(), ingredient);
                }
                // Only rows stored for the current application id come back, so ingredients absent
                // from the database do not appear on the item.
                List<IngredientDb> ingredientDbs = database.ingredientDao().getIngredients(storeId, ingredientIds.keySet().toArray(new String[ingredientIds.size()]));
                for (IngredientDb ingredientDb : ingredientDbs) {
                    IngredientCdn ingredientCdn = GsonProvider.getGson().fromJson(ingredientDb.data, IngredientCdn.class);
                    // Converted for the current language. Its id is then replaced with the id of
                    // the item's own ingredient entry, found through the row's ingredient id.
                    Ingredient ingredient = IngredientCdn.convert(ingredientCdn, LocaleHelper.getInstance().getLanguage());
                    ingredient.setId(ingredientIds.get(ingredientCdn.getId()).getId());
                    ingredients.add(ingredient);
                }

                // Ingredients, modifier items and modifier groups are each sorted with
                // DisplayOrderComparator, built with 1, 2 and 3 respectively.
                Collections.sort(ingredients, new DisplayOrderComparator(1));
                item.setIngredients(ingredients);
            }

            modifiers:
            {
                // Stays an empty group when no database row has the sizes type, so item.getSizes()
                // is non-null for the steps below.
                ModifierGroup sizes = new ModifierGroup();
                List<ModifierGroup> modifierGroups = new LinkedList<>();
                HashMap<String, ModifierGroup> modifierGroupHashMap = new HashMap<>();
                HashMap<String, ModifierItem> modifierItemHashMap = new HashMap<>();
                for (ModifierGroup modifierGroup : selectedItem.getModifierGroupIds()) {
                    // Maps each group id to the item's own group entry. That entry carries the
                    // per-item exclusions, limits, defaults and visibility config applied after
                    // conversion.
                    modifierGroupHashMap.put(modifierGroup.getId(), modifierGroup);
                }
                List<ModifierGroupDb> modifierGroupDbs = database.modifierGroupDao().getModifierGroups(storeId, modifierGroupHashMap.keySet().toArray(new String[modifierGroupHashMap.size()]));
                for (ModifierGroupDb modifierGroupDb : modifierGroupDbs) {
                    ModifierGroupCdn modifierGroupCdn = GsonProvider.getGson().fromJson(modifierGroupDb.data, ModifierGroupCdn.class);
                    Objects.requireNonNull(modifierGroupCdn);
                    List<ModifierItem> modifierItems = new LinkedList<>();
                    List<ModifierItem> plainModifierItems = modifierGroupHashMap.get(modifierGroupCdn.getId()).getModifiers();
                    List<String> modifierItemsForQuery = new ArrayList<>();
                    // The group's exclusion numbers are turned into strings so they can share one
                    // set with the modifier ids added below and be compared with modifier ids.
                    ArrayList<Integer> excludedModifiersIndex = modifierGroupHashMap.get(modifierGroupCdn.getId()).getExcludeModifiers();
                    HashSet<String> excludedModifiers = new HashSet<>();
                    for (Integer ex : excludedModifiersIndex)
                        excludedModifiers.add(String.valueOf(ex));
                    Store store = AppPreferences.getInstance().getOrderStore();
                    ModifierGroup modifierGroup = modifierGroupHashMap.get(modifierGroupCdn.getId());

                    //get all excluded modifiers
                    Observable modifierSource = Observable.fromArray(new ModifierGroup[]{modifierGroup}).map(new ModifierFilter(store, 1))
                            .flatMapIterable(modifiers -> (List) modifiers);
                    // Runs the group through ModifierFilter built with store and 1, flattens the
                    // result into modifier items, and blocks until their ids are added to the
                    // exclusion set.
                    excludedModifiers.addAll((List) modifierSource.map(modifier -> ((ModifierItem) modifier).getId()).toList().blockingGet());

                    HashMap<String, Integer> displayOrder = new HashMap<>();
                    // Records each kept modifier's position in the item's own list. indexOf
                    // returns the first match, so positions keep gaps left by excluded ones: for
                    // [a, b, c] with b excluded, a gets 0 and c gets 2.
                    plainModifierItems.forEach(modifierItem -> {
                        if (!excludedModifiers.contains(modifierItem.getId())) {
                            modifierItemsForQuery.add(modifierItem.getId());
                            displayOrder.put(modifierItem.getId(), plainModifierItems.indexOf(modifierItem));
                        }
                    });
                    List<ModifierItemDb> modifierItemDbs = database.modifierItemDao().getModifierItems(storeId, modifierItemsForQuery.toArray(new String[modifierItemsForQuery.size()]));
                    for (ModifierItemDb modifierItemDb : modifierItemDbs) {
                        ModifierItemCdn modifierItemCdn = GsonProvider.getGson().fromJson(modifierItemDb.data, ModifierItemCdn.class);
                        ModifierItem modifierItem = ModifierItemCdn.convert(modifierItemCdn, LocaleHelper.getInstance().getLanguage());

                        // A modifier whose minimum is exactly 1 starts selected; every other one
                        // starts unselected until defaults are applied below.
                        modifierItem.getAttributes().setSelected(modifierItem.getAttributes().getMinimum() == 1);

                        // Rows without a recorded position keep the display order from their
                        // converted data.
                        if (displayOrder.containsKey(modifierItem.getId()) && displayOrder.get(modifierItem.getId()) != null) {
                            modifierItem.getAttributes().setDisplayOrder(displayOrder.get(modifierItem.getId()));
                        }

                        // With an order store, a modifier is dropped when any of its excluded
                        // locations matches ModifierFilter built with store and 2. With no order
                        // store, every row is kept.
                        if (store != null) {
                            Observable excludedLocations = Observable.fromIterable(modifierItem.getAttributes().getExcludedLocations());
                            Boolean val = (Boolean) excludedLocations.any(new ModifierFilter(store, 2)).blockingGet();
                            if (!val)
                                modifierItems.add(modifierItem);
                        } else
                            modifierItems.add(modifierItem);
                    }
                    Collections.sort(modifierItems, new DisplayOrderComparator(2));
                    // Rebuilds the group from its database row in the current language. When the
                    // item has its own entry for the id, that entry's min, max, display order,
                    // free count, a copy of its defaults and its visibility config then replace
                    // the converted values.
                    modifierGroup = ModifierGroupCdn.convert(modifierGroupCdn, LocaleHelper.getInstance().getLanguage());
                    ModifierGroup modifierGroup1 = modifierGroupHashMap.get(modifierGroup.getId());
                    if (modifierGroup1 != null) {
                        modifierGroup.getAttributes().setMinimum(modifierGroup1.getMin());
                        modifierGroup.getAttributes().setMaximum(modifierGroup1.getMax());
                        modifierGroup.getAttributes().setDisplayOrder(modifierGroup1.getDisplayOrder());
                        modifierGroup.getAttributes().setFreeModifiersCount(modifierGroup1.getFreeModifiersCount());
                        modifierGroup.setDefaultModifiers(new ArrayList<>(modifierGroup1.getDefaultModifiers()));
                        modifierGroup.getAttributes().setVisibilityConfig(modifierGroup1.getVisibilityConfig());
                    }
                    modifierGroup.setModifierItems(modifierItems);
                    // A group whose row type equals the sizes type becomes item's sizes instead of
                    // joining the list; if several rows have that type, the last one processed
                    // wins.
                    if (modifierGroupDb.type == ModifierGroupType.SIZES.getValue()) {
                        sizes = modifierGroup;
                    } else {
                        modifierGroups.add(modifierGroup);
                    }
                }

                item.setSizes(sizes);
                Collections.sort(modifierGroups, new DisplayOrderComparator(3));
                item.setModifierGroups(modifierGroups);
            }

            // ModifierGroups with modifierItems
            {
                // Drops groups whose filtering left no modifiers, so the selection code below can
                // take item 0 of every remaining group.
                List<ModifierGroup> modifierGroups = new LinkedList<>();
                for (ModifierGroup modifierGroup : item.getModifierGroups()) {
                    if (modifierGroup.getModifierItems().size() > 0) {
                        modifierGroups.add(modifierGroup);
                    }
                }

                // Mark first sizes as selected
                if (item.getSizes().getModifierItems().size() > 0) {
                    // The first size after sorting is selected whenever sizes exist, in addition
                    // to any size already selected because its minimum is 1.
                    item.getSizes().getModifierItems().get(0).getAttributes().setSelected(true);
                }

                item.setModifierGroups(modifierGroups);
            }

            // Mark default modifiers in every modifier group
            for (ModifierGroup modifierGroup : item.getModifierGroups()) {
                List<String> defaultModifiers = modifierGroup.getDefaultModifiers();

                // Groups with minimum 0 get no automatic selection here, though their items with
                // minimum 1 stay selected from loading.
                if (modifierGroup.getModifierItems().size() > 0 && modifierGroup.getAttributes().getMinimum() > 0) {
                    if (defaultModifiers.size() > 0) {
                        // Walks items in display order, selecting those listed as defaults, with j
                        // counting them; once j reaches the group maximum the walk stops. Example:
                        // maximum 2 and defaults x, y, z in that order selects x and y only, while
                        // maximum 0 selects none.
                        for (int i = 0, j = 0; i < modifierGroup.getModifierItems().size(); i++) {
                            ModifierItem modifierItem = modifierGroup.getModifierItems().get(i);

                            if (j >= modifierGroup.getAttributes().getMaximum()) {
                                break;
                            }

                            if (defaultModifiers.contains(modifierItem.getId())) {
                                modifierGroup.getModifierItems().get(i).getAttributes().setSelected(true);
                                j++;
                            }
                        }
                    } else {
                        // select first when min == 1 and no default
                        if (modifierGroup.getAttributes().getMinimum() == 1) {
                            modifierGroup.getModifierItems().get(0).getAttributes().setSelected(true);
                        }
                    }
                }
            }

            // Mark sizes visibility
            {
                // Must run after all selections are marked, since the count below reads them. Only
                // a first rule whose target type is modifier-group and whose targetIs is selected
                // changes the sizes' initial value.
                VisibilityConfig config = item.getSizes().getAttributes().getVisibilityConfig();
                if (config != null) {
                    List<VisibilityConfigRule> rules = config.getRules();
                    if (rules != null && rules.size() > 0) { // Only the first rule is used
                        VisibilityConfigRule rule = rules.get(0);
                        if (rule.getTargetType() != null && rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                            // Check every modifier group to see if rule targetId has selected associated modifiers
                            for (ModifierGroup modifierGroup : item.getModifierGroups()) {
                                // The target must be a group other than the sizes group itself, so
                                // sizes never depend on their own selection.
                                if (!item.getSizes().getId().equals(modifierGroup.getId()) && rule.getTargetId().equals(modifierGroup.getId())) {
                                    if (rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                        // Count selected modifiers of the target group
                                        int selectedCount = 0;
                                        for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
                                            if (modifierItem.getAttributes().isSelected()) {
                                                selectedCount++;
                                            }
                                        }

                                        // One selected modifier in the target group is enough to
                                        // clear the initial value; with none, it is set to hidden.
                                        if (selectedCount > 0) {
                                            item.getSizes().getAttributes().getVisibilityConfig().setInitialValue("");
                                        } else {
                                            item.getSizes().getAttributes().getVisibilityConfig().setInitialValue("hidden");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Mark modifier groups visibility
            for (ModifierGroup modifierGroup : item.getModifierGroups()) {
                // Each group's first rule can target the sizes group, another group, or a single
                // modifier. The outcome is written with CartUtil.setModifierInitialValue.
                VisibilityConfig config = modifierGroup.getAttributes().getVisibilityConfig();
                if (config != null) {
                    List<VisibilityConfigRule> rules = config.getRules();
                    if (rules != null && rules.size() > 0) { // Only the first rule is used
                        VisibilityConfigRule rule = rules.get(0);
                        if (rule.getTargetType() != null) {
                            if (rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                                if (!modifierGroup.getId().equals(item.getSizes().getId()) && rule.getTargetId().equals(item.getSizes().getId())) {
                                    if (rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                        // Count selected sizes
                                        int selectedCount = 0;

                                        // Sizes are counted through CartUtil.sizeModifierIterator;
                                        // any selected size clears the group's initial value, and
                                        // none hides it.
                                        Iterator<ModifierItem> sizeModifierItemIterator = CartUtil.sizeModifierIterator(item);
                                        while (sizeModifierItemIterator.hasNext()) {
                                            ModifierItem sizeModifierItem = sizeModifierItemIterator.next();

                                            if (sizeModifierItem.getAttributes().isSelected()) {
                                                selectedCount++;
                                            }
                                        }

                                        if (selectedCount > 0) {
                                            CartUtil.setModifierInitialValue(modifierGroup, "");
                                        } else {
                                            CartUtil.setModifierInitialValue(modifierGroup, "hidden");
                                        }
                                    }
                                }

                                // Then checks the other groups. The first one whose id equals the
                                // target decides the value, and the loop stops at it whether or
                                // not targetIs is selected.
                                for (ModifierGroup otherModifierGroup : item.getModifierGroups()) {
                                    if (!modifierGroup.getId().equals(otherModifierGroup.getId()) && rule.getTargetId().equals(otherModifierGroup.getId())) {
                                        if (rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                            // Count selected modifiers of the target group
                                            int selectedCount = 0;
                                            for (ModifierItem modifierItem : otherModifierGroup.getModifierItems()) {
                                                if (modifierItem.getAttributes().isSelected()) {
                                                    selectedCount++;
                                                }
                                            }

                                            if (selectedCount > 0) {
                                                CartUtil.setModifierInitialValue(modifierGroup, "");
                                            } else {
                                                CartUtil.setModifierInitialValue(modifierGroup, "hidden");
                                            }
                                        }

                                        // Stop at the targeted modifier group
                                        break;
                                    }
                                }
                            } else if (rule.getTargetType().equalsIgnoreCase("modifier")) {
                                // Collects the id of the first selected size and of every selected
                                // modifier in the other groups. The current group's own modifiers
                                // are left out, so a group cannot reveal itself.
                                Set itemIdsAndSelected = new HashSet();
                                Iterator<ModifierItem> sizeModifierItemIterator = CartUtil.sizeModifierIterator(item);
                                while (sizeModifierItemIterator.hasNext()) {
                                    ModifierItem sizeModifierItem = sizeModifierItemIterator.next();

                                    if (sizeModifierItem.getAttributes().isSelected()) {
                                        itemIdsAndSelected.add(sizeModifierItem.getId());
                                        break;
                                    }
                                }

                                for (ModifierGroup otherModifierGroup : item.getModifierGroups()) {
                                    if (!modifierGroup.getId().equals(otherModifierGroup.getId())) {
                                        for (ModifierItem modifierItem : otherModifierGroup.getModifierItems()) {
                                            if (modifierItem.getAttributes().isSelected()) {
                                                itemIdsAndSelected.add(modifierItem.getId());
                                            }
                                        }
                                    }
                                }

                                // Example: target m1 with targetIs selected, and m1 selected in
                                // another group, gives an empty initial value; the same match with
                                // any other targetIs value hides the group.
                                if (rule.getTargetId() != null && itemIdsAndSelected.contains(rule.getTargetId())) {
                                    if (rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                        CartUtil.setModifierInitialValue(modifierGroup, "");
                                    } else {
                                        CartUtil.setModifierInitialValue(modifierGroup, "hidden");
                                    }
                                } else {
                                    // If the target is not selected, the group is hidden, except
                                    // that a null or empty target id leaves its visibility unchanged.
                                    if (rule.getTargetId() != null && !rule.getTargetId().isEmpty()) {
                                        CartUtil.setModifierInitialValue(modifierGroup, "hidden");
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Collect modifier groups that are not hidden
            List<ModifierGroup> initializedModifierGroups = new ArrayList<>();
            // A group with a config is kept only when its initial value is non-null and not
            // hidden, ignoring case; a group with no config is always kept.
            for (ModifierGroup modifierGroup : item.getModifierGroups()) {
                VisibilityConfig config = modifierGroup.getAttributes().getVisibilityConfig();

                if (config != null) {
                    if (config.getInitialValue() != null && !config.getInitialValue().equalsIgnoreCase("hidden")) {
                        initializedModifierGroups.add(modifierGroup);
                    }
                } else {
                    initializedModifierGroups.add(modifierGroup);
                }
            }

            // Quantities of selected modifiers in visible groups are read but not used
            for (ModifierGroup modifierGroup : initializedModifierGroups) {
                for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
                    if (modifierItem.getAttributes().isSelected()) {
                        modifierItem.getAttributes().getQuantity();
                    }
                }
            }

            // Converts item using the current store id when an order store is set, or null
            // otherwise, and flags it as a promo before it is stored.
            item.toCdn(AppPreferences.getInstance().getOrderStore() != null ? CartUtil.getCurrentStoreId() : null);
            item.setPromo(true);

            //saving coupon and campaign menuItem
            if (campaign == null) {
                // Customizable items are stored as a pending coupon with the current coupon code
                // and name, and both are then cleared from preferences. Other items are saved
                // directly as the coupon menu item.
                if (CollectionUtils.isCustomizable(item)) {
                    CouponToAdd couponToAdd = new CouponToAdd(AppPreferences.getInstance().getCouponCode(), AppPreferences.getInstance().prefs.getString("CouponName", null), item);
                    AppPreferences.getInstance().saveCouponToAdd(couponToAdd);
                    AppPreferences.getInstance().saveCouponCode(null);
                    AppPreferences.getInstance().saveCouponName(null);
                } else {
                    AppPreferences.getInstance().saveCouponMenuItem(item);
                    String coupon = AppPreferences.getInstance().getCouponCode();
                    String couponName = AppPreferences.getInstance().prefs.getString("CouponName", null);

                    // The applied-coupon and free-item views are shown only when both the code and
                    // the name are present.
                    if (coupon != null && couponName != null) {
                        view.showCouponApplied(coupon, couponName);
                        view.showFreeItem(item);
                    }
                }
            } else {
                // Customizable items become a pending campaign with the stored promo and
                // promotion, which are then cleared; other items are saved as the campaign
                // promotion menu item. The campaign is shown in both cases.
                if (CollectionUtils.isCustomizable(item)) {
                    CampaignToAdd campaignToAdd = new CampaignToAdd(AppPreferences.getInstance().getCampaignPromo(), AppPreferences.getInstance().getCampaignPromotion(), item);
                    AppPreferences.getInstance().saveCampaignToAdd(campaignToAdd);
                    AppPreferences.getInstance().saveCampaignPromo(null);
                    AppPreferences.getInstance().saveCampaignPromotion(null);
                } else {
                    AppPreferences.getInstance().saveCampaignPromotionMenuItem(item);
                }

                view.showCampaign(campaign);
            }

            // Totals are refreshed, with 0.0 as the last argument, only when the cart already has
            // an order; the cart view is cleared in every case where JSON was loaded.
            Order order = cart.order;
            if (order != null)
                cart.showOrderTotals(true, order, 0.0);

            view.clearCart();
        } else {
            // Without item JSON the item is saved as a coupon menu item even when a campaign was
            // passed, and the view is not updated.
            item.toCdn(AppPreferences.getInstance().getOrderStore() != null ? CartUtil.getCurrentStoreId() : null);
            item.setPromo(true);
            AppPreferences.getInstance().saveCouponMenuItem(item);
        }

    }
}
