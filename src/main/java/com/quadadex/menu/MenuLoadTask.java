/*
 * Runnable that does one of three jobs for the menu presenter, chosen by type. Type 0 refreshes
 * each cart item's prices from the cached item JSON and the latest modifier records in the local
 * database. It then saves the cart back to preferences and tells the view the data is ready. Type
 * 1 prepares presenter state: the database handle, the application id in lastSearch, the cart key,
 * a single-thread executor and the pending category list. Any other type resolves the modifier
 * groups of every combo component item of presenter.currentItem from the database, then hands the
 * item and its JSON to the view.
 */
package com.quadadex.menu;

import com.quadadex.cart.CartUtil;
import com.quadadex.database.AppDatabase;
import com.quadadex.database.entities.ModifierGroupDb;
import com.quadadex.database.entities.ModifierItemDb;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.LocaleHelper;
import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemCombo;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierGroupAttributesCdn;
import com.ixravel.solosdk.api.models.objects.ModifierGroupCdn;
import com.ixravel.solosdk.api.models.objects.ModifierGroupType;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.ModifierItemCdn;

import dao.ModifierItemDao;
import java.util.Objects;
import json.GsonProvider;
import sorting.comparators.SortComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;

public final class MenuLoadTask implements Runnable {

    /**
     * Selects the branch in run: 0, 1, or any other value for the combo path.
     */
    public final int type;
    /**
     * run reads and writes the presenter's fields directly, so the presenter must already be set
     * up before the task runs; the combo path needs currentItem.
     */
    public final MenuPresenter presenter;

    public MenuLoadTask(MenuPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                // Holds the items in cart order to be saved as the new cart; an item with no
                // cached JSON is added unchanged.
                ArrayList cartItems = new ArrayList();
                Iterator iterator = AppPreferences.getInstance().getCartMenuItems().iterator();
                MenuPresenter menuPresenter = this.presenter;

                while (iterator.hasNext()) {
                    MenuItem item = (MenuItem) iterator.next();
                    AppDatabase database = AppDatabase.getInstance();
                    // Looks up the cached full item JSON by id. A null or empty result means there
                    // is no cached copy, and the cart item keeps its stored prices.
                    String json = menuPresenter.loadItemJson(database, item.getId());
                    if (json != null && !json.isEmpty()) {
                        MenuItem cachedItem = GsonProvider.getGson().fromJson(json, MenuItem.class);
                        // Gson returns null for JSON text "null"; requireNonNull turns that into
                        // an immediate NullPointerException.
                        Objects.requireNonNull(cachedItem);
                        item.setPrices(cachedItem.getPrices());
                        // When an order store is set, the price is taken for the cart key;
                        // otherwise the cached item's plain price is used.
                        if (AppPreferences.getInstance().getOrderStore() != null) {
                            item.setPrice(cachedItem.getPrice(AppPreferences.getCartKey()));
                        } else {
                            item.setPrice(cachedItem.getPrice());
                        }

                        // Only items whose cached copy lists modifier groups go through the
                        // modifier price pass.
                        if (!cachedItem.getModifierGroupIds().isEmpty()) {
                            String appId = AppPreferences.getInstance().getApplication().getId();
                            // Keying by group id means a group listed twice is queried only once.
                            HashMap groupsById = new HashMap();
                            for (ModifierGroup group : cachedItem.getModifierGroupIds()) {
                                groupsById.put(group.getId(), group);
                            }

                            // Latest modifier prices by modifier id
                            HashMap pricesById = new HashMap();
                            // One query fetches the stored records of all listed groups. Each
                            // record's JSON names its modifier ids, which a second query per group
                            // then fetches.
                            for (ModifierGroupDb groupDb : (ArrayList<ModifierGroupDb>) database.modifierGroupDao()
                                    .getModifierGroups(appId,
                                    (String[]) groupsById.keySet().toArray(new String[groupsById.size()]))) {
                                ModifierGroupCdn groupCdn = GsonProvider.getGson().fromJson(groupDb.data, ModifierGroupCdn.class);
                                Objects.requireNonNull(groupCdn);
                                for (ModifierItemDb itemDb : (ArrayList<ModifierItemDb>) database.modifierItemDao()
                                        .queryModifierItemsByIds(appId,
                                        groupCdn.getAttributes().getModifiers()
                                        .toArray(new String[groupCdn.getAttributes().getModifiers().size()]))) {
                                    ModifierItem modifier = ModifierItemCdn.convert(GsonProvider.getGson()
                                            .fromJson(itemDb.data, ModifierItemCdn.class),
                                            LocaleHelper.getInstance().getLanguage());
                                    // A modifier that appears in several groups keeps the price
                                    // from the last record read.
                                    pricesById.put(modifier.getId(), modifier.getPrice());
                                }
                            }

                            // The modifiers yielded by CartUtil are updated first, then those in
                            // the item's own modifier groups. In both passes a modifier missing
                            // from the map keeps its current price.
                            Iterator sizeIterator = CartUtil.sizeModifierIterator(item);
                            while (sizeIterator.hasNext()) {
                                ModifierItem modifier = (ModifierItem) sizeIterator.next();
                                if (pricesById.containsKey(modifier.getId())) {
                                    modifier.setPrice((Double) pricesById.get(modifier.getId()));
                                }
                            }

                            Iterator<ModifierGroup> groupIterator = item.getModifierGroups().iterator();
                            while (groupIterator.hasNext()) {
                                for (ModifierItem modifier : groupIterator.next().getModifierItems()) {
                                    if (pricesById.containsKey(modifier.getId())) {
                                        modifier.setPrice((Double) pricesById.get(modifier.getId()));
                                    }
                                }
                            }
                        }
                    }

                    cartItems.add(item);
                }

                // The save comes after the whole loop, so an exception on any item leaves the
                // stored cart as it was.
                AppPreferences.getInstance().saveCartMenuItems(cartItems);
                // The view is notified only after the cart has been saved.
                menuPresenter.view.onMenuDataReady();
                return;
            }
            case 1: {
                AppPreferences.getInstance().prefs.getString("MenuCdnLastModified", "");
                MenuPresenter menuPresenter = this.presenter;
                // The database handle is created once and then reused, including by the rebuild
                // task through presenter.database.
                if (menuPresenter.database == null) {
                    menuPresenter.database = AppDatabase.getInstance();
                }

                // lastSearch holds the application id, which the rebuild task passes to its
                // category and item DAO queries.
                menuPresenter.lastSearch = AppPreferences.getInstance().getApplication().getId();
                AppPreferences.getInstance().hasOrderTypeMenus();
                AppPreferences.getInstance().prefs.getLong("MenuCached", 0L);
                // Throws NullPointerException if the category query for this application returns
                // null.
                Objects.requireNonNull(menuPresenter.database.menuCategoryDao().findCategories(menuPresenter.lastSearch));
                menuPresenter.selectedLocationId = AppPreferences.getCartKey();
                // Each type 1 run assigns a new single-thread executor to the presenter.
                menuPresenter.executor = Executors.newSingleThreadExecutor();
                new Date().getTime();
                AppPreferences.getInstance().prefs.getLong("MenuCached", 0L);
                String appId = AppPreferences.getInstance().getApplication().getId();
                // The pending list is loaded here only when it is absent; MenuRebuildTask clears
                // and reloads it on its own.
                if (menuPresenter.pendingList == null) {
                    menuPresenter.pendingList = menuPresenter.database.menuCategoryDao().getCategories(appId);
                }
                return;
            }
            default: {
                // Scratch copy of one combo's components, refilled for each combo. Components are
                // read from it by index, while results are written through combo.components at the
                // same index.
                ArrayList components = new ArrayList();
                MenuPresenter menuPresenter = this.presenter;
                List<MenuItemCombo> combos = menuPresenter.currentItem.combo;
                // If the current item has no combo list, it goes straight to saving and notifying.
                if (combos != null) {
                    for (MenuItemCombo combo : combos) {
                        components.clear();
                        components.addAll(combo.components);
                        for (int i = 0; i < components.size(); i++) {
                            MenuItemComponents component = (MenuItemComponents) components.get(i);
                            // Components with no items are skipped.
                            if (component.items.isEmpty()) {
                                continue;
                            }
                            // An exception while resolving one component is printed and that
                            // component is left partly updated; the loop then continues with the
                            // next index.
                            try {
                                // Sorting before iterating keeps itemIndex below in line with the
                                // order SortComparator produces.
                                Collections.sort(combo.components.get(i).items, new SortComparator(9));
                                Iterator<ComponentModifierItem> itemIterator = component.items.iterator();
                                while (itemIterator.hasNext()) {
                                    ComponentModifierItem item = itemIterator.next();
                                    // Position of this item in the sorted list, used below to
                                    // write its resolved groups back.
                                    int itemIndex = component.items.indexOf(item);
                                    LinkedList resolvedGroups = new LinkedList<>();
                                    ArrayList groups = new ArrayList<>();
                                    HashSet groupIds = new HashSet<>();
                                    // Null groups and groups without an id are dropped. The id set
                                    // removes repeated ids for the query, while the list keeps
                                    // every group.
                                    for (ModifierGroup group : item.modifierGroupsMap) {
                                        if (group != null && group.getId() != null) {
                                            groups.add(group);
                                            groupIds.add(group.getId());
                                        }
                                    }

                                    AppDatabase database = AppDatabase.getInstance();
                                    String appId = AppPreferences.getInstance().getApplication().getId();
                                    // An empty id set skips the query, so no groups resolve and
                                    // the item ends up with an empty modifierGroups list.
                                    List groupDbs = groupIds.isEmpty() ? new ArrayList()
                                            : database.modifierGroupDao().getModifierGroups(appId,
                                            (String[]) groupIds.toArray(new String[0]));
                                    HashMap groupDbsById = new HashMap<>();
                                    for (ModifierGroupDb groupDb : (List<ModifierGroupDb>) groupDbs) {
                                        groupDbsById.put(groupDb.id, groupDb);
                                    }

                                    Iterator groupIterator = groups.iterator();
                                    while (groupIterator.hasNext()) {
                                        ModifierGroup group = (ModifierGroup) groupIterator.next();
                                        ModifierGroupDb groupDb = (ModifierGroupDb) groupDbsById.get(group.getId());
                                        // A group with no stored record, or a size-type group, is
                                        // not resolved and is absent from the result.
                                        if (groupDb == null || groupDb.type == ModifierGroupType.SIZES.getValue()) {
                                            continue;
                                        }

                                        ModifierGroupCdn groupCdn = GsonProvider.getGson().fromJson(groupDb.data, ModifierGroupCdn.class);
                                        Objects.requireNonNull(groupCdn);
                                        // Exclusion ids are compared as strings against the stored
                                        // modifier ids: for example, an excluded 12 drops the
                                        // record whose id is "12".
                                        HashSet excludedIds = new HashSet<>();
                                        if (group.getExcludeModifiers() != null
                                                && !group.getExcludeModifiers().isEmpty()) {
                                            for (Integer excludedId : group.getExcludeModifiers()) {
                                                excludedIds.add(excludedId.toString());
                                            }
                                        }

                                        LinkedList modifierItems = new LinkedList<>();
                                        ModifierItemDao modifierItemDao = database.modifierItemDao();
                                        ModifierGroupAttributesCdn attributes = groupCdn.getAttributes();
                                        for (ModifierItemDb itemDb : (ArrayList<ModifierItemDb>) modifierItemDao
                                                .queryModifierItemsByIds(appId,
                                                attributes.getModifiers()
                                                .toArray(new String[groupCdn.getAttributes().getModifiers().size()]))) {
                                            if (!excludedIds.contains(itemDb.id)) {
                                                modifierItems.add(ModifierItemCdn.convert(GsonProvider.getGson()
                                                        .fromJson(itemDb.data, ModifierItemCdn.class),
                                                        LocaleHelper.getInstance().getLanguage()));
                                            }
                                        }

                                        // Modifiers are sorted by MenuSortComparator before
                                        // filtering, so the allowed items keep that order.
                                        Collections.sort(modifierItems, new MenuSortComparator(2));
                                        // The stored group, converted in the current language,
                                        // supplies the group's content. Minimum, maximum, display
                                        // order, free count, defaults and visibility are then
                                        // overwritten with the item's own group settings.
                                        ModifierGroup convertedGroup = ModifierGroupCdn.convert(groupCdn,
                                                LocaleHelper.getInstance().getLanguage());
                                        convertedGroup.getAttributes().setMinimum(group.getMin());
                                        convertedGroup.getAttributes().setMaximum(group.getMax());
                                        convertedGroup.getAttributes().setDisplayOrder(group.getDisplayOrder());
                                        convertedGroup.getAttributes()
                                                .setFreeModifiersCount(group.getFreeModifiersCount());
                                        // The defaults become an empty list when the item's group
                                        // has none.
                                        convertedGroup.setDefaultModifiers(new ArrayList<>(group.getDefaultModifiers()
                                                != null ? group.getDefaultModifiers() : new HashSet()));
                                        convertedGroup.getAttributes()
                                                .setVisibilityConfig(group.getVisibilityConfig());

                                        // Keep only items that are not in the group's exclude list
                                        int size = modifierItems.size();
                                        ArrayList<ModifierItem> allowedItems = new ArrayList<>();
                                        // A second exclusion pass checks the converted group's own
                                        // list, ignoring case: for example, id "ab" matches an
                                        // exclusion whose string form is "AB".
                                        for (int itemPosition = 0; itemPosition < size; itemPosition++) {
                                            boolean excluded = false;
                                            for (int excludePosition = 0;
                                                    excludePosition < convertedGroup.getExcludeModifiers().size();
                                                    excludePosition++) {
                                                if (((ModifierItem) modifierItems.get(itemPosition)).getId()
                                                        .equalsIgnoreCase(String.valueOf(convertedGroup.getExcludeModifiers()
                                                        .get(excludePosition)))) {
                                                    excluded = true;
                                                    break;
                                                }
                                            }
                                            if (!excluded) {
                                                allowedItems.add((ModifierItem) modifierItems.get(itemPosition));
                                            }
                                        }

                                        // A group left with no allowed modifiers is dropped from
                                        // the result.
                                        if (allowedItems.size() > 0) {
                                            Set<String> defaultModifiers = new HashSet<>(convertedGroup.getDefaultModifiers());
                                            // Defaults are preselected only when the group has a
                                            // positive minimum and at least one default.
                                            if (allowedItems.size() > 0 && (convertedGroup.getAttributes().getMinimum() > 0
                                                    && defaultModifiers.size() > 0)) {
                                                int selectedCount = 0;
                                                for (int position = 0; position < allowedItems.size(); position++) {
                                                    ModifierItem modifier = allowedItems.get(position);
                                                    // At most the group's maximum number of defaults are
                                                    // marked, in list order. With maximum 1 and defaults
                                                    // a and b both allowed, only whichever comes first
                                                    // in the sorted list is selected.
                                                    if (selectedCount < convertedGroup.getAttributes().getMaximum()
                                                            && defaultModifiers.contains(modifier.getId())) {
                                                        allowedItems.get(position).getAttributes().setSelected(true);
                                                        selectedCount++;
                                                    }
                                                }
                                            }
                                            convertedGroup.setModifierItems(allowedItems);
                                            resolvedGroups.add(convertedGroup);
                                        }
                                    }

                                    // Resolved groups are sorted with MenuSortComparator and
                                    // written onto the item inside combo.components, replacing its
                                    // previous modifierGroups.
                                    Collections.sort(resolvedGroups, new MenuSortComparator(3));
                                    combo.components.get(i).items.get(itemIndex).modifierGroups = new ArrayList<>(resolvedGroups);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // The whole current item, resolved groups included, is serialized with a new Gson
                // and passed to the view before the category-ready callback.
                menuPresenter.view.saveMenuJson(new Gson().toJson(menuPresenter.currentItem));
                menuPresenter.view.onCategoryItemsReady(menuPresenter.selectedCategory, menuPresenter.currentItem);
                return;
            }
        }
    }
}
