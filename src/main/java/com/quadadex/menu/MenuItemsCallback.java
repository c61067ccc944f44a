/*
 * Handles the menu-items API reply by parsing its data array into MenuItem objects and filtering
 * them. The filtered items go into the presenter's selectedItems list, which the view then shows.
 * An item is dropped when it is disabled, or when its stored database copy excludes the current
 * location. On failure the view falls back to the presenter's first category.
 */
package com.quadadex.menu;

import com.quadadex.database.AppDatabase;
import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dispatch5.ApiCallback;
import json.GsonProvider;
import logging.ErrorLogger;

public final class MenuItemsCallback implements ApiCallback {

    public final MenuPresenter presenter;
    public final String location;
    public final AppDatabase database;

    /**
     * Location may be null, in which case no per-location filtering is done and only the enabled
     * flag decides.
     */
    public MenuItemsCallback(
            MenuPresenter presenter,
            String location,
            AppDatabase database
    ) {
        this.presenter = presenter;
        this.location = location;
        this.database = database;
    }

    @Override public final void onSuccess(Object response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            JSONArray menuItemsArray = jsonObject.getJSONArray("data");
            // The shared list is emptied before parsing, so a malformed body still leaves it
            // cleared but never shows the view.
            presenter.selectedItems.clear();
            ArrayList<MenuItem> items = GsonProvider.getGson().fromJson(menuItemsArray.toString(), new MenuItemListToken2().getType());

            for (MenuItem item : items) {
                boolean filterOut = false;
                String loc = location;
                if (loc != null) {
                    // The exclusion check reads the locally stored JSON for the item, not the
                    // freshly fetched one; an item with no stored copy is never location-filtered.
                    String itemJson = presenter.loadItemJson(database, item.getId());
                    if (itemJson != null && !itemJson.isEmpty()) {
                        try {
                            MenuItem dbItem = GsonProvider.getGson().fromJson(itemJson, MenuItem.class);
                            // Items whose stored copy excludes this location are hidden
                            if (dbItem.getExcludedLocations().contains(loc)) {
                                filterOut = true;
                            }
                        } catch (Exception e) {
                            // A stored copy that fails to parse is only printed, and the item is
                            // kept.
                            e.printStackTrace();
                        }
                    }
                }
                // For example, an item with enabled 0 is dropped even when its location matches.
                if (item.getAttributes().getEnabled() != 0 && !filterOut) {
                    // Each kept item is passed the cart key before it is added.
                    item.toCdn(AppPreferences.getCartKey());
                    presenter.selectedItems.add(item);
                }
            }
            presenter.view.showMenuItems(presenter.selectedItems);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override public final void onError(Object error) {
        ErrorLogger.log(error);
        // Assumes allCategories has at least one entry, since it reads index 0 without a check.
        presenter.view.selectCategory((MenuCategory) presenter.allCategories.get(0));
    }
}
