package com.quadadex.menu;

import android.widget.ImageView;

import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import app.di.BaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * View contract for the Menu screen.
 */
public interface MenuView extends BaseView {
    void openMenuItem(MenuItem item);

    void showLoading();

    void showSuggestedItems(ArrayList items);

    void openMenuItemWithImage(MenuItem item, ImageView image);

    void openCategoryItem(MenuCategory category, MenuItem item);

    void hideLoading();

    void refreshMenu();

    void showTotal(double total);

    void showSearchResults(List items);

    void addItemToCart(MenuItem item);

    /**
     * The refresh task passes the presenter's visible categories here, with animate always false.
     */
    void showCategoryList(List categories, boolean animate);

    void selectCategory(MenuCategory category);

    void scrollToPosition(int position);

    void showEmptyMenu();

    void selectTab(int position, boolean smooth);

    void showCategoryAt(int position, MenuCategory category);

    void setStoreName(String name);

    void showCombos(ArrayList combos);

    void showError(String message);

    void showMenuItems(ArrayList items, boolean reset);

    void showMessage(String message);

    void dismissProgress();

    String getLocalizedString(String key);

    void updateItems(int start, int count, List items);

    /**
     * Called only after the stored cart items have been repriced and saved to preferences.
     */
    void onMenuDataReady();

    void showDialog(String title, String message);

    void openCart();

    void showFavorites(ArrayList items);

    void showCategoryPage(int position, List items, int start, int end);

    void showInfo(String message);

    void setUnavailableItems(Set itemIds);

    void showItemDetails(MenuItem item);

    void onStoreSelected(Store store);

    /**
     * Receives the current item serialized with Gson. It is called before onCategoryItemsReady for
     * the same item.
     */
    void saveMenuJson(String json);

    /**
     * Called once the modifier groups of the combo components have been resolved.
     */
    void onCategoryItemsReady(MenuCategory category, MenuItem item);

    void showItemUnavailable(MenuItem item);

    void addToCart(MenuItem item, MenuCategory category, double price, int quantity);
}
