/*
 * Checks one cart item against the locally stored menu and, when its data is found, rebuilds the
 * item in full. It first resolves the item's stored JSON. For one application key, that JSON comes
 * from the view's localized text. Otherwise it comes from the menuItemDao, and the item's category
 * is appended to presenter.pendingOrders. The item's name goes into presenter.unavailableNames
 * when its data is missing, when its category is not among selectedModifiers or excludes the
 * current location, or when the item is disabled or excluded there. Missing data advances
 * presenter.itemIndex and either processes the next item or reports the collected names through
 * the view. Otherwise allergens, ingredients, sizes and modifier groups are attached, and the item
 * goes to presenter.applyModifierSelections.
 */
package com.quadadex.history;

import com.quadadex.database.AppDatabase;
import com.quadadex.database.entities.AllergenEntity;
import com.quadadex.database.entities.IngredientDb;
import com.quadadex.database.entities.MenuItemDb;
import com.quadadex.database.entities.ModifierGroupDb;
import com.quadadex.database.entities.ModifierItemDb;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.quadadex.utils.helper.LocaleHelper;
import app.reflect.OrderComparator;
import java.util.Objects;
import json.GsonProvider;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.IngredientCdn;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierGroupCdn;
import com.ixravel.solosdk.api.models.objects.ModifierGroupType;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.ModifierItemCdn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class MenuItemAvailabilityChecker implements Runnable {
    public final String itemId;
    public final AppDatabase database;
    public final OrderCartPresenter cartState;
    /**
     * Written onto the rebuilt item's attributes before it is handed to the presenter.
     */
    public final int quantity;

    public MenuItemAvailabilityChecker(OrderCartPresenter cartState, AppDatabase database, String itemId, int quantity) {
        this.cartState = cartState;
        this.database = database;
        this.itemId = itemId;
        this.quantity = quantity;
    }

    @Override
    public final void run() {
        AppDatabase database = this.database;
        String data = itemId;
        OrderCartPresenter presenter = cartState;
        OrderHistoryView view = presenter.view;


        try {
            // For the application key matched here, the item data is the view's localized text for
            // the item id, and nothing is added to pendingOrders. For any other key, the item row
            // is read for the current application and its category id is appended.
            if (AppUtils.getApplicationKey().equalsIgnoreCase("7r5YQwmSgZCtM0ux")) {
                data = view.getLocalizedText(data);
            } else {
                String appId = AppPreferences.getInstance().getApplication().getId();
                MenuItemDb menuItemDb = database.menuItemDao().getMenuItem(appId, data);
                presenter.pendingOrders.add(menuItemDb.menuCategoryId);
                data = menuItemDb.data;
            }
        } catch (Exception e) {
            // Keep the category list aligned with item indexes; no category is known for this item.
            if (!AppUtils.getApplicationKey().equalsIgnoreCase("7r5YQwmSgZCtM0ux")) {
                presenter.pendingOrders.add(null);
            }
            // The fallback text may be null or empty; in that case the item is treated as missing
            // below.
            data = view.getLocalizedText(data);
        }

        if (data == null || data.isEmpty()) {
            // A missing or empty record means the item no longer exists; its name comes from the
            // cart item at itemIndex.
            presenter.unavailableNames.add(presenter.menuItems.get(presenter.itemIndex).getAttributes().getName());
        }

        if (data == null || data.isEmpty()) {
            // Move to next item
            if (++presenter.itemIndex < presenter.menuItems.size()) {
                // The presenter processes the item at the new index, and this run then ends at the
                // return below.
                presenter.processCurrentItem();
            } else {
                // Final callback with results

                presenter.itemIndex = 0;
                boolean isEmpty = AppPreferences.getInstance().getCartMenuItems().isEmpty();
                boolean hasAllItems = presenter.unavailableNames.isEmpty();
                // The pass ends quietly only when the cart still has items and no name was
                // collected. An empty cart shows the error even when no names were collected.
                if (!isEmpty && hasAllItems) {
                    view.hideLoading();
                    return;
                }

                StringBuilder names = new StringBuilder();
                for (String name : presenter.unavailableNames) {
                    names.append("\n").append(name);
                }
                String message = AppPreferences.getInstance().translateOrDefault("this_item_is_not_available_anymore", "This item is not available anymore");

                // The plural heading is used for two or more names. For names A and B, the message
                // is that heading, a blank line, then A and B each on its own line, because every
                // name already starts with a newline.
                if (presenter.unavailableNames.size() > 1) {
                    message = AppPreferences.getInstance().translateOrDefault("these_items_are_not_available_anymore", "These items are not available anymore");
                }

                // With no collected names, for example an empty cart, only the singular heading is
                // shown.
                if (!names.toString().isEmpty()) {
                    message += "\n" + names;
                }

                view.showError(message);
            }

            return;
        }


        if (!presenter.pendingOrders.isEmpty()) {

            // pendingOrders normally holds one category per processed item, so the current item's
            // entry sits at itemIndex. When the size equals itemIndex (for example size 3 and
            // index 3), the last entry at index 2 is read instead.
            int value = presenter.itemIndex;
            int s = presenter.pendingOrders.size();
            int s2 = presenter.itemIndex;

            if (s == s2) {
                value = s2 - 1;
            }

            String target = presenter.pendingOrders.get(value);
            String itemn = presenter.menuItems.get(presenter.itemIndex).getAttributes().getName();
            // True when the item's category id matches the id of any enabled category loaded into
            // selectedModifiers.
            boolean active = presenter.selectedModifiers.stream()
                    .anyMatch(value1 -> Objects.equals(target, value1.getId()));

            // A known category that is not enabled marks the item unavailable. A null category,
            // recorded when the lookup failed, goes to the location loop instead.
            if (target != null && !active) {
                presenter.unavailableNames.add(itemn);
            } else {
                for (MenuCategory category : presenter.selectedModifiers) {
                    if (Objects.equals(target, category.getId())) {
                        if (!category.getExcludedLocations().isEmpty()) {
                            List<String> excludeLocations = category.getExcludedLocations();
                            for (String location : excludeLocations) {
                                // A name is added once for each excluded-location entry that
                                // equals the presenter's location.
                                if (Objects.equals(location, presenter.location)) {
                                    presenter.unavailableNames.add(presenter.menuItems.get(presenter.itemIndex).getAttributes().getName());
                                }
                            }
                        }

                    }
                }
            }

        }

        String appId = AppPreferences.getInstance().getApplication().getId();
        //continue fetching item
        MenuItem menuItem = GsonProvider.getGson().fromJson(data, MenuItem.class);
        // Gson yields null for a JSON null literal; this turns that into an immediate
        // NullPointerException.
        Objects.requireNonNull(menuItem);

        // A disabled item (enabled 0) is unavailable everywhere. An enabled item is unavailable
        // only if its excluded locations contain the presenter's location. The item is still built
        // in both cases.
        if (!menuItem.getExcludedLocations().isEmpty() || menuItem.getEnabled() == 0) {
            //not available in this location

            if (menuItem.getExcludedLocations().contains(presenter.location) || menuItem.getEnabled() == 0) {
                presenter.unavailableNames.add(presenter.menuItems.get(presenter.itemIndex).getAttributes().getName());
            }
        }
        // Applies the quantity passed to this checker onto the rebuilt item.
        menuItem.getAttributes().setQuantity(quantity);
        //fetch allergens
        ArrayList<AllergenEntity> allergenEntities = database.allergenDao().getAllergens(menuItem.getAllergensIds().toArray(new String[menuItem.getAllergensIds().size()]));
        menuItem.setAllergens(AllergenEntity.Companion.toDomain(allergenEntities));


        //fetch ingredients
        LinkedList<Ingredient> ingredients = new LinkedList<>();
        // Keyed by ingredient id, so duplicate ids on the item collapse to the last entry, and
        // each loaded row can find the item's own reference entry.
        HashMap<String, Ingredient> ingredientMap = new HashMap<>();

        for (Ingredient ingredient : menuItem.getIngredientIds()) {
            ingredientMap.put(ingredient.getIngredientId(), ingredient);
        }
        List<IngredientDb> ingredientDbList = database.ingredientDao()
                .getIngredients(appId, ingredientMap.keySet().toArray(new String[ingredientMap.size()]));

        for (IngredientDb ingredientDb : ingredientDbList) {
            IngredientCdn ingredientCdn = GsonProvider.getGson().fromJson(ingredientDb.data, IngredientCdn.class);
            // The RTL flag from LocaleHelper is passed to the conversion, and the same choice is
            // made for modifiers and groups below.
            Ingredient ingredient = LocaleHelper.getInstance().isRtl() ?
                    IngredientCdn.convert(ingredientCdn, true) :
                    IngredientCdn.convert(ingredientCdn, false);
            // The converted ingredient takes the id of the item's reference entry looked up by the
            // CDN id. This expects every loaded row's id to be a key in ingredientMap.
            ingredient.setId(ingredientMap.get(ingredientCdn.getId()).getId());
            ingredients.add(ingredient);
        }

        // Sorted with OrderComparator built with argument 18; modifiers and groups below use 19
        // and 20.
        Collections.sort(ingredients, new OrderComparator(18));
        menuItem.setIngredients(ingredients);

        //fetch modifier groups

        LinkedList<ModifierGroup> modifierGroups = new LinkedList<>();
        // Starts as an empty group, so an item without a sizes group still gets a non-null sizes
        // value.
        ModifierGroup sizeModifierCdn = new ModifierGroup();
        HashMap<String, ModifierGroup> modifierGroupMap = new HashMap<>();

        for (ModifierGroup modifierGroup : menuItem.getModifierGroupIds()) {
            modifierGroupMap.put(modifierGroup.getId(), modifierGroup);
        }

        List<ModifierGroupDb> modifierGroupDbs = database.modifierGroupDao()
                .getModifierGroups(appId, modifierGroupMap.keySet().toArray(new String[modifierGroupMap.size()]));


        for (ModifierGroupDb modifierGroupDb : modifierGroupDbs) {
            ModifierGroupCdn modifierGroupCdn = GsonProvider.getGson().fromJson(modifierGroupDb.data, ModifierGroupCdn.class);

            Objects.requireNonNull(modifierGroupCdn);
            //now fetch modifiers

            LinkedList<ModifierItem> modifiers = new LinkedList<>();
            List<ModifierItem> itemModifiers = modifierGroupMap.get(modifierGroupCdn.getId()).getModifiers();
            List<String> ids = new ArrayList<>();
            // Excluded modifier ids arrive as integers and are turned into strings to match
            // ModifierItem ids. For example, exclude [5] drops a modifier whose id is "5".
            ArrayList<Integer> exclude = modifierGroupMap.get(modifierGroupCdn.getId()).getExcludeModifiers();
            Set<String> excluded = new HashSet<>();


            for (Integer num : exclude) {
                excluded.add(String.valueOf(num));
            }

            for (ModifierItem modifierItem : itemModifiers) {
                if (!excluded.contains(modifierItem.getId())) {
                    ids.add(modifierItem.getId());
                }
            }

            List<ModifierItemDb> modifierItemDbs = database.modifierItemDao()
                    .getModifierItems(appId, ids.toArray(new String[ids.size()]));

            for (ModifierItemDb modifierItemDb : modifierItemDbs) {
                ModifierItemCdn modifierItemCdn = GsonProvider.getGson().fromJson(modifierItemDb.data, ModifierItemCdn.class);
                ModifierItem modifierItem = LocaleHelper.getInstance().isRtl() ?
                        ModifierItemCdn.convert(modifierItemCdn, true) :
                        ModifierItemCdn.convert(modifierItemCdn, false);

                // A modifier starts selected exactly when its minimum is 1.
                modifierItem.getAttributes().setSelected(modifierItem.getAttributes().getMinimum() == 1);

                modifiers.add(modifierItem);
            }

            Collections.sort(modifiers, new OrderComparator(19));

            ModifierGroup modifierGroup = LocaleHelper.getInstance().isRtl() ?
                    ModifierGroupCdn.convert(modifierGroupCdn, true) :
                    ModifierGroupCdn.convert(modifierGroupCdn, false);

            // When the item references this group by the same id, the item-level minimum, maximum,
            // display order, free count, defaults and visibility override the stored group's
            // values.
            ModifierGroup mod = modifierGroupMap.get(modifierGroup.getId());

            if (mod != null) {
                modifierGroup.getAttributes().setMinimum(mod.getMin());
                modifierGroup.getAttributes().setMaximum(mod.getMax());
                modifierGroup.getAttributes().setDisplayOrder(mod.getDisplayOrder());
                modifierGroup.getAttributes().setFreeModifiersCount(mod.getFreeModifiersCount());
                modifierGroup.setDefaultModifiers(new ArrayList<>(mod.getDefaultModifiers()));
                modifierGroup.getAttributes().setVisibilityConfig(mod.getVisibilityConfig());
            }

            modifierGroup.setModifierItems(modifiers);

            // A SIZES group becomes the item's sizes, and if several exist, the last one read
            // wins. All other groups go into the sorted modifier group list.
            if (modifierGroupDb.type == ModifierGroupType.SIZES.getValue()) {
                sizeModifierCdn = modifierGroup;
            } else {
                modifierGroups.add(modifierGroup);
            }
        }

        menuItem.setSizes(sizeModifierCdn);
        Collections.sort(modifierGroups, new OrderComparator(20));
        menuItem.setModifierGroups(modifierGroups);

        // Hands the fully built item back to the presenter, which continues the check from here.
        presenter.applyModifierSelections(menuItem);

    }

}
