package com.quadadex.favorites;

import android.widget.ImageView;

import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.quadadex.database.AppDatabase;
import com.quadadex.database.entities.MenuItemDb;
import com.quadadex.utils.helper.AppPreferences;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Presenter of the favorites screen: the customer's favorites as loaded page by page, the search
 * over them, and the row image handed on when a favorite is added to the cart.
 */
public class MenuHomeFragment {

    public final FavoritesView view;

    /** Every favorite loaded for the customer. */
    public final ArrayList<Favorite> favorites = new ArrayList<>();

    /** The favorites matching searchText while isSearching. */
    public final ArrayList<Favorite> searchResults = new ArrayList<>();

    public boolean isSearching;

    public String searchText = "";

    /** The image of the row whose add button was tapped last. */
    public ImageView sharedImage;

    public MenuHomeFragment(FavoritesView view) {
        this.view = view;
    }

    /** The list the rows show: the search results while a search text is set, else every favorite. */
    public ArrayList<Favorite> getShownFavorites() {
        return isSearching && !searchText.isEmpty() ? searchResults : favorites;
    }

    public void searchFavorites(String text) {
        searchText = text == null ? "" : text;
        filter(text);
    }

    /** Keeps the favorites whose name contains text (ignoring case) and shows them. */
    public void filter(String text) {
        String query = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        searchResults.clear();
        for (Favorite favorite : favorites) {
            String name = favorite.getAttributes().getName();
            if (name != null && name.toLowerCase(Locale.ROOT).contains(query)) {
                searchResults.add(favorite);
            }
        }
        view.showFavorites(searchResults);
    }

    /** The stored menu data of an item of the application's menu, or null when none is stored. */
    public String findItemData(String itemId) {
        Application application = AppPreferences.getInstance().getApplication();
        if (application == null) {
            return null;
        }
        MenuItemDb item = AppDatabase.getInstance().menuItemDataDao().getMenuItemData(application.getId(), itemId);
        return item == null ? null : item.data;
    }
}
