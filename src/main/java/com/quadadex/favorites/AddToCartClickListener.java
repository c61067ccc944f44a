/*
 * Click handler for the add button on a favorite row. If the app's attributes mark it menu-only,
 * it only shows a translated notification. Otherwise it shows the loading dialog through the
 * presenter's view, converts the favorite to a MenuItem, and indexes that item's modifier items
 * and ingredients by id. It then enqueues an add-item request whose AddToCartCallback receives the
 * presenter and both maps.
 */
package com.quadadex.favorites;

import android.view.View;

import api.ApiClient;
import filtering.ExcludedAppsChecker;
import headers.ApiHeaders;
import api.CartApi;

import com.quadadex.firebase.FirebaseService;
import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import java.util.HashMap;

public final class AddToCartClickListener implements View.OnClickListener {
    public final FavoriteViewHolder holder;
    public final Favorite favorite;

    public AddToCartClickListener(FavoriteViewHolder holder, Favorite favorite) {

        this.holder = holder;
        this.favorite = favorite;
    }

    @Override
    public void onClick(View view) {


        // In menu-only mode no request is made and the presenter is not touched, so this path
        // works even when the holder has no presenter.
        if (AppPreferences.getInstance().getApplication().getAttributes().getMenuOnly()) {
            String menuOnlyMessage = AppPreferences.getInstance().translateOrDefault("menu_only_message", "Sorry, ordering is not available at the moment");

            FirebaseService.createNotification(holder.add.getContext(), menuOnlyMessage);
        } else {

            MenuHomeFragment presenter = holder.presenter;
            // Stores this row's image view on the shared presenter. A later tap on another row
            // overwrites it.
            presenter.sharedImage = holder.image;
            presenter.view.showLoadingDialog();

            MenuItem item = ExcludedAppsChecker.toMenuItem(favorite);

            HashMap sharedModifiersMap = new HashMap<>();

            // The map is keyed by modifier item id, so if two items share an id, only the later
            // one is kept.
            for (ModifierItem sharedModifierItem : item.getModifierItems()) {
                sharedModifiersMap.put(sharedModifierItem.getId(), sharedModifierItem);
            }

            HashMap sharedIngredientsMap = new HashMap<>();

            // Same keying for ingredients: a repeated id keeps only the last ingredient with that
            // id.
            for (Ingredient ingredient : item.getIngredients()) {
                sharedIngredientsMap.put(ingredient.getId(), ingredient);
            }

            ApiClient apiClient = ApiClient.getAuthenticatedInstance();
            // When no "MenuId" preference has been saved, the request is still sent, using an
            // empty menu id.
            String menuId = AppPreferences.getInstance().prefs.getString("MenuId", "");
            String itemId = String.valueOf(item.getId());
            AddToCartCallback callback = new AddToCartCallback(presenter, sharedIngredientsMap, sharedModifiersMap);
            HashMap headers = ApiHeaders.instance.getHeaders();
            // The call is enqueued rather than run inline, so onClick returns before any response
            // arrives.
            apiClient.enqueue(((CartApi) apiClient.service).addItem(headers, menuId, itemId), callback);
        }
    }
}
