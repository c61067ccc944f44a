/*
 * Rebuilds the presenter's category lists from the local database, then updates the view and saves
 * a map from categories to item ids in preferences. Each stored category is converted to the
 * domain model and its excluded locations are indexed. Enabled categories with at least one item
 * get those items attached and join allCategories. They also join visibleCategories, unless an
 * order store is set and the category is excluded at the selected location. After sorting and
 * de-duplication, a main-thread post goes to the UI, combo filtering runs, and the saved map pairs
 * each category with its item ids.
 */
package com.quadadex.menu;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.quadadex.database.entities.MenuCategoryEntity;
import com.quadadex.database.entities.MenuItemEntity;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.LocaleHelper;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import app.menu.callbacks.MenuRunnable;
import app.reflect.OrderComparator;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class MenuRebuildTask implements Runnable {

    public final MenuPresenter presenter;
    /**
     * When true, the categories are queried again and the selected location is refreshed from the
     * cart key.
     */
    public final boolean reload;

    public MenuRebuildTask(MenuPresenter presenter, boolean reload) {
        this.presenter = presenter;
        this.reload = reload;
    }

    @Override
    public final void run() {
        MenuPresenter presenter = this.presenter;
        // All three collections are emptied first, so repeated runs do not pile up entries.
        presenter.allCategories.clear();
        presenter.visibleCategories.clear();
        presenter.excludedCategoryItems.clear();
        presenter.pendingList = null;
        boolean hasOrderStore = AppPreferences.getInstance().getOrderStore() != null;
        if (this.reload || presenter.pendingList == null) {
            presenter.pendingList = presenter.database.menuCategoryDao().getCategories(presenter.lastSearch);
            presenter.selectedLocationId = AppPreferences.getCartKey();
        }

        LocaleHelper.getInstance().getLanguage();

        for (MenuCategoryEntity entity : (List<MenuCategoryEntity>) presenter.pendingList) {
            MenuCategory category = MenuCategoryEntity.Companion.toDomain(entity);

            // Handle excluded locations
            if (!category.getExcludedLocations().isEmpty()) {
                for (String location : category.getExcludedLocations()) {
                    // Indexes location to the categories excluded there. A category excluded at
                    // several locations is listed under each, including disabled or empty
                    // categories, because this runs before those checks.
                    if (presenter.excludedCategoryItems.containsKey(location)) {
                        ((HashSet) presenter.excludedCategoryItems.get(location)).add(category);
                    } else {
                        HashSet<MenuCategory> categories = new HashSet<>();
                        categories.add(category);
                        presenter.excludedCategoryItems.put(location, categories);
                    }
                }
            }

            // Only categories whose enabled flag is exactly 1 go on.
            if (category.getEnabled() != 1) {
                continue;
            }

            // Load menu items for this category
            List<MenuItemEntity> items = presenter.database.menuItemDao().getItemsForCategory(presenter.lastSearch, category.getId());
            if (items.size() <= 0) {
                continue;
            }

            category.setMenuItems(MenuItemEntity.Companion.toDomain(items));

            // Add to visible categories if there is no order store or the category isn't excluded at the selected location
            if (!hasOrderStore || !category.getExcludedLocations().contains(presenter.selectedLocationId)) {
                presenter.visibleCategories.add(category);
            }

            // Every enabled category with items goes into allCategories, whether excluded or not.
            presenter.allCategories.add(category);
        }

        // Sort visible categories
        OrderComparator comparator = new OrderComparator(24);
        presenter.visibleCategories.sort(comparator);

        // Remove duplicate categories
        HashSet<MenuCategory> uniqueCategories = new HashSet<>(presenter.allCategories);
        presenter.allCategories.clear();
        presenter.allCategories.addAll(uniqueCategories);

        // Notify on the main thread
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // MenuRunnable receives this task and is posted to the main looper, so its work runs on
        // the main thread.
        mainHandler.post(new MenuRunnable(this));

        presenter.filterCombos();

        // Save to preferences
        try {
            HashMap<String, Pair<MenuCategory, HashSet<String>>> idMap = new HashMap<>();
            if (presenter.allCategories != null) {
                for (MenuCategory category : (ArrayList<MenuCategory>) presenter.allCategories) {
                    HashSet<String> itemIds = new HashSet<>();
                    // Each category's items are loaded again through the presenter. The ids go
                    // into a set, so an item listed twice is stored once.
                    List<MenuItem> items = presenter.loadItems(category, presenter.database);
                    for (MenuItem item : items) {
                        itemIds.add(item.getId());
                    }
                    Pair<MenuCategory, HashSet<String>> pair = new Pair<>(category, itemIds);
                    idMap.put(category.getId(), pair);
                }
            }
            AppPreferences.getInstance().saveMenuCategories(idMap);
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }
    }
}
