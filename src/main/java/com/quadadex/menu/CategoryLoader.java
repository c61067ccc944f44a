/*
 * Reads the store's category rows, or reuses a non-empty pendingList already on the presenter,
 * converts each row to a domain MenuCategory and indexes it under every location id it excludes.
 * Enabled categories with at least one item in the database get those items attached and join
 * allCategories. They also join visibleCategories, unless exclusion is requested and the
 * presenter's selected location is among their excluded ones. All of these presenter fields are
 * written while holding the presenter's monitor.
 */
package com.quadadex.menu;

import com.quadadex.database.entities.MenuCategoryEntity;
import com.quadadex.database.entities.MenuItemEntity;
import com.quadadex.utils.helper.LocaleHelper;
import com.ixravel.solosdk.api.models.objects.MenuCategory;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.reflect.OrderComparator;

/**
 * Rebuilds the presenter's category lists for one store on the calling thread, then re-filters
 * combos once all lists are filled and has the main thread show the visible categories.
 */
public final class CategoryLoader implements Runnable {
    public final MenuPresenter presenter;
    public final String storeId;
    public final boolean excludeUnavailable;

    public CategoryLoader(MenuPresenter presenter, String storeId, boolean excludeUnavailable) {
        this.presenter = presenter;
        this.storeId = storeId;
        this.excludeUnavailable = excludeUnavailable;
    }

    @Override
    public final void run() {
        synchronized (this.presenter) { // one load at a time: loads queued on two executors would interleave the lists
        this.presenter.allCategories.clear();
        this.presenter.visibleCategories.clear();
        this.presenter.excludedCategoryItems.clear();
        // A non-empty pendingList is reused as is, so a caller that wants fresh rows must clear or
        // null it first.
        if (this.presenter.pendingList == null || this.presenter.pendingList.isEmpty()) this.presenter.pendingList = this.presenter.database.menuCategoryDao().getCategories(this.storeId);
        LocaleHelper.getInstance().getLanguage();
        for (MenuCategoryEntity menuCategoryEntity : (List<MenuCategoryEntity>) this.presenter.pendingList) {
            MenuCategory category = MenuCategoryEntity.Companion.toDomain(menuCategoryEntity);
            if (!category.getExcludedLocations().isEmpty()) {
                for (String excludedId : category.getExcludedLocations()) {
                    // excludedCategoryItems maps a location id to the set of categories hidden
                    // there; a category excluding L1 and L2 lands in both sets, and a set is
                    // created on first use.
                    if (this.presenter.excludedCategoryItems.containsKey(excludedId)) {
                        ((HashSet) this.presenter.excludedCategoryItems.get(excludedId)).add(category);
                    } else {
                        HashSet<MenuCategory> categories = new HashSet<>();
                        categories.add(category);
                        this.presenter.excludedCategoryItems.put(excludedId, categories);
                    }
                }
            }
            if (category.getEnabled() == 1) {
                ArrayList<MenuItemEntity> items = this.presenter.database.menuItemDao().getItemsByCategory(this.storeId, category.getId());
                // Enabled categories with no items are left out of both lists but stay indexed in
                // excludedCategoryItems above.
                if (items.size() > 0) {
                    category.setMenuItems(MenuItemEntity.Companion.toDomain(items));
                    // With excludeUnavailable false every listed category is visible; with it
                    // true, one excluded at selectedLocationId stays only in allCategories.
                    if (!this.excludeUnavailable || !category.getExcludedLocations().contains(this.presenter.selectedLocationId)) this.presenter.visibleCategories.add(category);
                    this.presenter.allCategories.add(category);
                }
            }
        }
        // Only the visible list is sorted; allCategories keeps the order of the rows.
        this.presenter.visibleCategories.sort(new OrderComparator(26));
        this.presenter.filterCombos();
        new Handler(Looper.getMainLooper()).post(new MenuListRefreshTask(this.presenter, 1)); // the loaded categories are shown
        }
    }
}
