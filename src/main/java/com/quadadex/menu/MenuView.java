/*
 * View contract the menu presenter and its tasks call to drive the menu screen: loading and
 * skeleton states, category tabs and lists, item lists, search results, cart changes, dialogs and
 * messages. The tasks in this package call showCategoryList, onMenuDataReady, saveMenuJson and
 * onCategoryItemsReady. The last two are called in that order, after the combo modifier groups are
 * resolved.
 */
package com.quadadex.menu;

import android.widget.ImageView;

import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Store;

import app.di.BaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * View contract for the Menu screen.
 */
public interface MenuView extends BaseView {
    void openItemDetail(MenuItem menuItem);

    void showLoading();

    void showMenuItems(ArrayList<MenuItem> menuItems);

    void loadItemImage(MenuItem item, ImageView itemImage);

    void openItemInCategory(MenuCategory menuCategory, MenuItem menuItem);

    void hideProgress();

    void refreshMenu();

    void setTotalAmount(double total);

    void showSearchResults(ArrayList<MenuItem> items);

    void addItemToCart(MenuItem menuItem);

    /**
     * The refresh task passes the presenter's visible categories here, with isOnline always false.
     */
    void showCategoryList(List<MenuCategory> menuCategories, boolean isOnline);

    void selectCategory(MenuCategory mainCategory);

    void scrollToCategory(int position);

    void showEmptyState();

    void setTabSelected(int position, boolean scroll);

    void updateCategoryAt(int index, MenuCategory category);

    void navigateTo(String toScreen);

    void showFilteredItems(List<MenuItem> latestOffers);

    void showError(String message);

    void showFilteredCategories(ArrayList<MenuCategory> categories, boolean loadAll);

    void showMessage(String message);

    void hideSearch();

    String getLocalizedName(String itemId);

    void showItemsPage(int page, int totalPages, List<MenuItem> items);

    /**
     * Called once the cart items' prices have been refreshed from the database and saved to
     * preferences.
     */
    void onMenuDataReady();

    void showAlertDialog2(String message, String title);

    void showSkeleton();

    void showFavorites(ArrayList<MenuItem> menuItems);

    void showModifierGroups(int column, List<ComponentModifierItem> updatedItems, int previousIndex, int selectedPosition);

    void showWarning(String message);

    void highlightAllergens(Set<String> keywords);

    void showItemNutrition(MenuItem item);

    void showStoreInfo(Store info);

    /**
     * Receives the Gson JSON of the current item with its combo modifier groups already resolved.
     */
    void saveMenuJson(String json);

    /**
     * Receives the presenter's selected category and the same current item whose JSON was just
     * passed to saveMenuJson.
     */
    void onCategoryItemsReady(MenuCategory category, MenuItem item);

    void removeItemFromCart(MenuItem menuItem);

    void addCustomizedItem(MenuItem menuItem, MenuCategory menuCategory, double quantity, int pos);
}
