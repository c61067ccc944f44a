/*
 * Loads the menu categories for one menu id from the presenter's database into shared presenter
 * state, keeping only enabled categories. The raw entities are stored in the presenter's
 * unusedList. Each enabled converted category is appended to selectedModifiers. Duplicates are
 * then removed from selectedModifiers by passing it through a HashSet.
 */
package com.quadadex.history;

import com.quadadex.database.entities.MenuCategoryEntity;
import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.objects.MenuCategory;

import java.util.HashSet;
import java.util.Set;

public final class MenuCategoryLoader implements Runnable {
    public final OrderCartPresenter state;
    public final String menuId;

    public MenuCategoryLoader(OrderCartPresenter state, String menuId) {
        this.state = state;
        this.menuId = menuId;

    }

    @Override
    public final void run() {
        AppPreferences.getInstance().getOrderStore();
        OrderCartPresenter presenter = state;

        presenter.unusedList = (presenter.database.menuCategoryDao().getCategories(this.menuId));

        for (MenuCategoryEntity menuCategoryEntity : presenter.unusedList) {
            MenuCategory menuCategory = MenuCategoryEntity.Companion.toDomain(menuCategoryEntity);
            // Only a category whose enabled flag equals exactly 1 is kept; any other value, such
            // as 0, skips it.
            if (menuCategory.getEnabled() != 1) {
                continue;
            }
            presenter.selectedModifiers.add(menuCategory);
        }

        // Duplicates collapse according to MenuCategory equality, and the refilled collection
        // takes the HashSet's iteration order rather than the order the categories were read.
        Set<MenuCategory> set = new HashSet<>(presenter.selectedModifiers);
        presenter.selectedModifiers.clear();
        presenter.selectedModifiers.addAll(set);
    }
}
