/*
 * Loads one menu item by id from its stored JSON into presenter.currentItem, then completes it
 * from the database: allergens, ingredients, the sizes group and the other modifier groups, each
 * localized to the current language and put in order. It then preselects a first size and default
 * modifiers, and derives each visibility config's initial value from which groups and modifiers
 * are selected. With validateOnly, the item is reopened for the user when a size had to be
 * preselected or some minimum is unmet, and is otherwise added straight to the cart. Without
 * validateOnly, combos hand off to MenuLoadTask on the presenter's executor, and plain items are
 * saved as JSON and passed to the view. Everything runs on the calling thread, including blocking
 * Rx calls, and it shares currentItem, selectedCategory and the executor with MenuPresenter.
 */
package com.quadadex.menu;

import com.quadadex.cart.CartUtil;
import com.quadadex.cart.ModifierFilter;
import com.quadadex.database.entities.AllergenEntity;
import com.quadadex.database.entities.IngredientDb;
import com.quadadex.database.entities.ModifierGroupDb;
import com.quadadex.database.entities.ModifierItemDb;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.LocaleHelper;
import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.Allergen;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.IngredientCdn;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierGroupCdn;
import com.ixravel.solosdk.api.models.objects.ModifierGroupType;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.ModifierItemCdn;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;
import com.ixravel.solosdk.api.models.objects.VisibilityConfigRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;
import json.GsonProvider;
import helpers.ModifierHelper;
import io.reactivex.Observable;
import app.reflect.OrderComparator;

public final class MenuItemLoader implements Runnable {
    public final MenuPresenter presenter;
    public final String itemId;
    /**
     * When true the run ends by adding to the cart or reopening the item, and never reaches the
     * combo hand-off or the view-ready callback.
     */
    public final boolean validateOnly;

    public MenuItemLoader(MenuPresenter presenter, String itemId, boolean validateOnly) {
        this.presenter = presenter;
        this.itemId = itemId;
        this.validateOnly = validateOnly;
    }

    @Override
    public final void run() {
        String json = this.presenter.loadItemJson(this.presenter.database, this.itemId);
        // A null or empty JSON means the item is gone: the user sees a translated message and no
        // presenter field is changed.
        if ((json == null) || json.isEmpty()) {
            this.presenter.view.showMessage(AppPreferences.getInstance().translate("item_no_longer_available"));
            return;
        }
        String appId = AppPreferences.getInstance().getApplication().getId();
        MenuItem fetchedItem = GsonProvider.getGson().fromJson(json, MenuItem.class);
        // Fails with an exception if Gson produced null, for example for a JSON literal null,
        // before currentItem is replaced.
        Intrinsics.checkNotNull(fetchedItem);
        this.presenter.currentItem = fetchedItem;
        // Without a selected category, a bare category carrying only the id from the item's
        // database row is built, so the later view calls have a category to pass.
        if (this.presenter.selectedCategory == null) {
            String categoryId = this.presenter.database.menuItemDao().getItem(appId, this.itemId).getMenuCategoryId();
            MenuCategory category = new MenuCategory();
            category.setId(categoryId);
            this.presenter.selectedCategory = category;
        }
        if (this.presenter.currentItem.isCombo) this.presenter.view.showEmptyState();
        this.presenter.view.showItemNutrition(this.presenter.currentItem);
        // Allergens are fetched in one query by the item's allergen ids and replace the item's
        // allergen list.
        ArrayList<AllergenEntity> allergenEntities = this.presenter.database.allergenDao().getAllergens(this.presenter.currentItem.getAllergensIds().toArray(new String[this.presenter.currentItem.getAllergensIds().size()]));
        List<Allergen> allergens = AllergenEntity.Companion.toDomain(allergenEntities);
        this.presenter.currentItem.setAllergens(allergens);
        LinkedList<Ingredient> ingredientList = new LinkedList<>();
        HashMap<String, Ingredient> ingredientMap = new HashMap<>();
        // Keyed by ingredientId, so a later duplicate entry wins; the lookup below uses each
        // database row's id, so every returned row is expected to match one of these keys.
        for (Ingredient ingredient : this.presenter.currentItem.getIngredientIds()) ingredientMap.put(ingredient.getIngredientId(), ingredient);
        for (IngredientDb dbIngredient : (ArrayList<IngredientDb>) this.presenter.database.ingredientDao().getIngredients(appId, ingredientMap.keySet().toArray(new String[ingredientMap.size()]))) {
            IngredientCdn cdnIngredient = GsonProvider.getGson().fromJson(dbIngredient.data, IngredientCdn.class);
            Ingredient converted = IngredientCdn.convert(cdnIngredient, LocaleHelper.getInstance().getLanguage());
            // The converted ingredient takes the id of the item's own ingredient entry rather than
            // the id from the database.
            converted.setId(ingredientMap.get(cdnIngredient.getId()).getId());
            ingredientList.add(converted);
        }
        Collections.sort(ingredientList, new OrderComparator(29));
        this.presenter.currentItem.setIngredients(ingredientList);
        ModifierGroup selectedSizes = new ModifierGroup();
        LinkedList<ModifierGroup> regularGroups = new LinkedList<>();
        HashMap<String, ModifierGroup> groupMap = new HashMap<>();
        new HashMap<>();
        // groupMap holds the item's own group entries; their modifiers, exclusions, limits, order,
        // defaults and visibility drive how the database group below is built.
        for (ModifierGroup group : this.presenter.currentItem.getModifierGroupIds()) groupMap.put(group.getId(), group);
        for (ModifierGroupDb dbGroup : (ArrayList<ModifierGroupDb>) this.presenter.database.modifierGroupDao().getModifierGroups(appId, groupMap.keySet().toArray(new String[groupMap.size()]))) {
            ModifierGroupCdn cdnGroup = GsonProvider.getGson().fromJson(dbGroup.data, ModifierGroupCdn.class);
            Intrinsics.checkNotNull(cdnGroup);
            LinkedList modifierItems = new LinkedList<>();
            ArrayList<ModifierItem> allModifiers = groupMap.get(cdnGroup.getId()).getModifiers();
            ArrayList modifierIds = new ArrayList();
            // Excluded modifiers are stored on the item as integers and are compared as their
            // decimal strings against modifier ids.
            ArrayList excludedIndexes = groupMap.get(cdnGroup.getId()).getExcludeModifiers();
            HashSet<String> excludedIds = new HashSet<>();
            Iterator mapped = excludedIndexes.iterator();
            while (true) {
                if (!mapped.hasNext()) break;
                Integer index = (Integer) mapped.next();
                excludedIds.add(String.valueOf(index));
            }
            Store store = AppPreferences.getInstance().getOrderStore();
            // The item's group is also run through ModifierFilter(store, 5), and the id of every
            // modifier it returns joins the exclusion set; blockingGet makes this synchronous on
            // this thread.
            Observable stream = Observable.fromArray(new ModifierGroup[]{groupMap.get(cdnGroup.getId())});
            ModifierFilter filter = new ModifierFilter(store, 5);
            Observable filtered = stream.map(filter).flatMapIterable(modifiers -> (List) modifiers);
            Function idMapper = modifier -> ((ModifierItem) modifier).getId();
            excludedIds.addAll((List) filtered.map(idMapper).toList().blockingGet());
            // Display order becomes the modifier's index in the item's full list, counting
            // excluded ones: for [A, B, C] with B excluded, A gets 0 and C gets 2.
            HashMap<String, Integer> displayOrderMap = new HashMap<>();
            for (ModifierItem modifierItem : allModifiers) {
                if (!excludedIds.contains(modifierItem.getId())) {
                    modifierIds.add(modifierItem.getId());
                    displayOrderMap.put(modifierItem.getId(), allModifiers.indexOf(modifierItem));
                }
            }
            // Only the remaining ids are queried, so excluded modifiers never reach the group.
            for (ModifierItemDb dbModifier : (ArrayList<ModifierItemDb>) this.presenter.database.modifierItemDao().getModifierItems(appId, (String[]) modifierIds.toArray(new String[modifierIds.size()]))) {
                ModifierItemCdn cdnModifier = GsonProvider.getGson().fromJson(dbModifier.data, ModifierItemCdn.class);
                ModifierItem converted = ModifierItemCdn.convert(cdnModifier, LocaleHelper.getInstance().getLanguage());
                // Overwrites any order carried in the database JSON with the position computed
                // above.
                if (displayOrderMap.containsKey(converted.getId()) && (displayOrderMap.get(converted.getId()) != null))
                    converted.getAttributes().setDisplayOrder(displayOrderMap.get(converted.getId()));
                // With an order store set, a modifier is skipped when ModifierFilter(store, 6)
                // accepts any of its excluded locations; with no store, nothing is skipped here.
                if (store != null) {
                    Observable exclusionSource = Observable.fromIterable(converted.getAttributes().getExcludedLocations());
                    ModifierFilter hiddenFilter = new ModifierFilter(store, 6);
                    boolean isHidden = (Boolean) exclusionSource.any(hiddenFilter).blockingGet();
                    if (isHidden) continue;
                }
                modifierItems.add(converted);
            }
            // Kind 0 of MenuSortComparator orders by ascending display order, which is the
            // position set above.
            Collections.sort(modifierItems, new MenuSortComparator(0));
            ModifierGroup converted = ModifierGroupCdn.convert(cdnGroup, LocaleHelper.getInstance().getLanguage());
            // Settings from the item's group entry override the database group's values; when no
            // entry matches, the database values stay.
            ModifierGroup existingGroup = groupMap.get(converted.getId());
            if (existingGroup != null) {
                converted.getAttributes().setMinimum(existingGroup.getMin());
                converted.getAttributes().setMaximum(existingGroup.getMax());
                converted.getAttributes().setDisplayOrder(existingGroup.getDisplayOrder());
                converted.getAttributes().setFreeModifiersCount(existingGroup.getFreeModifiersCount());
                converted.setDefaultModifiers(new ArrayList(existingGroup.getDefaultModifiers()));
                converted.getAttributes().setVisibilityConfig(existingGroup.getVisibilityConfig());
            }
            converted.setModifierItems(modifierItems);
            // A group of type SIZES becomes the item's sizes; if several are read the last one
            // wins, and if none is, sizes stays an empty new ModifierGroup.
            if (dbGroup.type == ModifierGroupType.SIZES.getValue()) selectedSizes = converted;
            else regularGroups.add(converted);
        }
        this.presenter.currentItem.setSizes(selectedSizes);
        Collections.sort(regularGroups, new MenuSortComparator(1));
        this.presenter.currentItem.setModifierGroups(regularGroups);
        // Groups left with no modifier items are dropped, but the filtered list is only applied
        // after the sizes step.
        LinkedList<ModifierGroup> filteredGroups = new LinkedList<>();
        if ((this.presenter.currentItem.getModifierGroups() != null) && !this.presenter.currentItem.getModifierGroups().isEmpty())
            for (ModifierGroup group : this.presenter.currentItem.getModifierGroups())
                if (!group.getModifierItems().isEmpty()) filteredGroups.add(group);
        boolean hasDefaultSelectedSize = false;
        // When sizes require a pick and SelectedModifierFilter matches none of them, the first
        // size is selected; the flag later makes validateOnly reopen the item instead of adding
        // it.
        if ((this.presenter.currentItem.getSizes() != null) && (this.presenter.currentItem.getSizes().getAttributes().getMinimum() > 0)) {
            List<ModifierItem> sizeItems = this.presenter.currentItem.getSizes().getModifierItems();
            if (!sizeItems.isEmpty()) {
                SelectedModifierFilter selectedFilter = new SelectedModifierFilter(0);
                boolean anySelected = sizeItems.stream().anyMatch(selectedFilter);
                if (!anySelected) {
                    ModifierItem firstSize = sizeItems.get(0);
                    firstSize.getAttributes().setSelected(true);
                    hasDefaultSelectedSize = true;
                }
            }
        }
        this.presenter.currentItem.setModifierGroups(filteredGroups);
        for (ModifierGroup group : this.presenter.currentItem.getModifierGroups()) {
            // Defaults apply only to groups with items, a positive minimum and at least one
            // default id, and are selected in list order up to the maximum: max 2, defaults {A, C,
            // D} and items A, B, C, D selects A and C.
            Set<String> defaultIds = new HashSet<>(group.getDefaultModifiers());
            if ((group.getModifierItems().size() <= 0) || (group.getAttributes().getMinimum() <= 0) || (defaultIds.size() <= 0)) continue;
            int selectedCount = 0;
            for (int idx = 0; idx < group.getModifierItems().size(); idx++) {
                ModifierItem modItem = group.getModifierItems().get(idx);
                if ((selectedCount < group.getAttributes().getMaximum()) && defaultIds.contains(modItem.getId())) {
                    group.getModifierItems().get(idx).getAttributes().setSelected(true);
                    selectedCount++;
                }
            }
        }
        // The sizes group becomes visible (empty initial value) when hasOtherSelectedGroup reports
        // true for any of its modifier-group/selected rules, and hidden when such rules exist but
        // none does; with no such rule the value is untouched.
        VisibilityConfig sizesVisibility = this.presenter.currentItem.getSizes().getAttributes().getVisibilityConfig();
        if (sizesVisibility != null) {
            List<VisibilityConfigRule> rules = sizesVisibility.getRules();
            if ((rules != null) && !rules.isEmpty()) {
                boolean initialized = false;
                boolean hasUnselectedRule = false;
                for (VisibilityConfigRule rule : rules) {
                    if ((rule.getTargetType() != null) && rule.getTargetType().equalsIgnoreCase("modifier-group"))
                        if ((rule.getTargetIs() != null) && rule.getTargetIs().equalsIgnoreCase("selected")) {
                            boolean groupFound = MenuPresenter.hasOtherSelectedGroup(this.presenter.currentItem.getModifierGroups(), rule.getTargetId(), (ModifierGroup) null);
                            if (groupFound) hasUnselectedRule = true;
                            initialized = true;
                        }
                }
                if (initialized) {
                    if (hasUnselectedRule) this.presenter.currentItem.getSizes().getAttributes().getVisibilityConfig().setInitialValue("");
                    else this.presenter.currentItem.getSizes().getAttributes().getVisibilityConfig().setInitialValue("hidden");
                }
            }
        }
        // Each remaining group's initial visibility is the OR of its rules: one satisfied rule
        // makes it visible, and evaluated rules with none satisfied hide it.
        for (ModifierGroup group : this.presenter.currentItem.getModifierGroups()) {
            VisibilityConfig groupVisibility = group.getAttributes().getVisibilityConfig();
            if (groupVisibility == null) continue;
            List<VisibilityConfigRule> rules = groupVisibility.getRules();
            if ((rules == null) || rules.isEmpty()) continue;
            boolean hasUnselectedRule = false;
            boolean initialized = false;
            for (VisibilityConfigRule rule : rules) {
                if (rule.getTargetType() == null) continue;
                if (rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                    // A rule that points at the sizes group is satisfied when a size is selected;
                    // the sizes group itself is never judged this way.
                    if (!group.getId().equals(this.presenter.currentItem.getSizes().getId()) && rule.getTargetId().equals(this.presenter.currentItem.getSizes().getId()) && (rule.getTargetIs() != null) && rule.getTargetIs().equalsIgnoreCase("selected")) {
                        initialized = true;
                        boolean sizeSelected = MenuPresenter.hasSelectedItem(this.presenter.currentItem.getSizes());
                        if (sizeSelected) hasUnselectedRule = true;
                    }
                    // Every modifier-group rule whose targetIs is selected is also checked through
                    // hasOtherSelectedGroup with this group passed in, so one rule may mark
                    // visibility twice with no extra effect.
                    if ((rule.getTargetIs() != null) && rule.getTargetIs().equalsIgnoreCase("selected")) {
                        initialized = true;
                        boolean groupFound = MenuPresenter.hasOtherSelectedGroup(this.presenter.currentItem.getModifierGroups(), rule.getTargetId(), group);
                        if (groupFound) hasUnselectedRule = true;
                    }
                } else if (rule.getTargetType().equalsIgnoreCase("modifier")) {
                    // Collects the id of at most one selected size, the first one found, plus
                    // every selected modifier in the other groups.
                    HashSet<String> selectedModifierIds = new HashSet<>();
                    Iterator sizeModifiers = CartUtil.sizeModifierIterator(this.presenter.currentItem);
                    while (sizeModifiers.hasNext()) {
                        ModifierItem sizeModifier = (ModifierItem) sizeModifiers.next();
                        if (sizeModifier.getAttributes().isSelected()) {
                            selectedModifierIds.add(sizeModifier.getId());
                            break;
                        }
                    }
                    for (ModifierGroup relatedGroup : this.presenter.currentItem.getModifierGroups())
                        if (!group.getId().equals(relatedGroup.getId()))
                            for (ModifierItem modItem : relatedGroup.getModifierItems())
                                if (modItem.getAttributes().isSelected()) selectedModifierIds.add(modItem.getId());
                    // Any rule with a non-empty target id counts as evaluated, so a modifier rule
                    // whose targetIs is not selected can only leave the group hidden.
                    if ((rule.getTargetId() != null) && !rule.getTargetId().isEmpty()) {
                        initialized = true;
                        boolean isSelected = selectedModifierIds.contains(rule.getTargetId());
                        if (isSelected && (rule.getTargetIs() != null) && rule.getTargetIs().equalsIgnoreCase("selected")) hasUnselectedRule = true;
                    }
                }
            }
            if (initialized) {
                if (hasUnselectedRule) group.getAttributes().getVisibilityConfig().setInitialValue("");
                else group.getAttributes().getVisibilityConfig().setInitialValue("hidden");
            }
        }
        // Validation skips groups whose initial value is hidden, ignoring case; groups without a
        // config or an initial value are always checked.
        if (this.validateOnly) {
            ArrayList<ModifierGroup> filteredGroups2 = new ArrayList<>();
            for (ModifierGroup group : this.presenter.currentItem.getModifierGroups()) {
                VisibilityConfig groupVisibility = group.getAttributes().getVisibilityConfig();
                if ((groupVisibility != null) && (groupVisibility.getInitialValue() != null)) {
                    if (!groupVisibility.getInitialValue().equalsIgnoreCase("hidden")) filteredGroups2.add(group);
                    continue;
                } else {
                    filteredGroups2.add(group);
                    continue;
                }
            }
            // Only the first checked group below its minimum is reported; quantities are summed
            // through ModifierHelper.addSelectedQuantity.
            for (ModifierGroup group : filteredGroups2) {
                int selectedQuantity = 0;
                for (ModifierItem modItem : group.getModifierItems())
                    if (modItem.getAttributes().isSelected()) selectedQuantity = ModifierHelper.addSelectedQuantity(modItem, selectedQuantity);
                if (selectedQuantity >= group.getAttributes().getMinimum()) continue;
                this.presenter.view.showWarning(AppPreferences.getInstance().translateOrDefault("modifier_minimum_limit", "Minimum number of extras (x) not reached for (y)").replace("(x)", String.valueOf(group.getAttributes().getMinimum())).replace("(y)", group.getAttributes().getName()));
                // Reuses the flag so the item is reopened for the user rather than added.
                hasDefaultSelectedSize = true;
                break;
            }
            // Reopens when a size was preselected, a checked group is short of its minimum, or the
            // presenter reports unmet minimums; only otherwise is the item added to the cart.
            if (hasDefaultSelectedSize || this.presenter.hasUnmetMinimums()) this.presenter.view.openItemInCategory(this.presenter.selectedCategory, this.presenter.currentItem);
            else this.presenter.addToCart();
            return;
        }
        // A combo with components continues in MenuLoadTask on the presenter's single-thread
        // executor, which is created on first use; the selected component indexes are cleared
        // first.
        if (this.presenter.currentItem.isCombo && !this.presenter.currentItem.combo.isEmpty()) {
            this.presenter.selectedComponentIndexes.clear();
            if (this.presenter.executor == null) this.presenter.executor = Executors.newSingleThreadExecutor();
            this.presenter.executor.execute(new MenuLoadTask(this.presenter, 2));
            return;
        }
        MenuView view = this.presenter.view;
        // Serialized with a plain Gson instance rather than the GsonProvider one, and saved before
        // the view receives the item.
        Gson gson = new Gson();
        view.saveMenuJson(gson.toJson(this.presenter.currentItem));
        this.presenter.view.onCategoryItemsReady(this.presenter.selectedCategory, this.presenter.currentItem);
    }
}
