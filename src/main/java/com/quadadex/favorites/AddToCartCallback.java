/*
 * Turns the backend's menu item answer into a cart entry. The answer's data object becomes a
 * MenuItem, entries from the constructor's id-keyed maps override the served ones, and then the
 * presenter's view is updated. A parse failure is routed to onError, so both outcomes hide the
 * loading dialog.
 */
package com.quadadex.favorites;

import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.quadadex.utils.helper.AppPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import logging.ErrorLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the answer to adding a favorite's item to the cart: the served item goes into the cart
 * with the favorite's own modifier items and ingredients (matched by id) in place of the served
 * ones, and the screen shows the added item. A failure shows the error.
 */
public final class AddToCartCallback implements app.dispatch5.ApiCallback {
    public final MenuHomeFragment presenter;
    public final Map<Object, Ingredient> ingredients;
    /**
     * Looked up with each served entry's getId(), so keys must equal those ids in type and value
     * to match.
     */
    public final Map<Object, ModifierItem> modifiers;

    public AddToCartCallback(MenuHomeFragment presenter, Map ingredients, Map modifiers) {
        this.presenter = presenter;
        this.ingredients = ingredients;
        this.modifiers = modifiers;
    }

    @Override
    public void onSuccess(Object response) {
        MenuItem item;
        try {
            // String.valueOf turns a null response into "null", which fails to parse and goes to
            // onError.
            item = MenuItem.parseMenuItem(new JSONObject(String.valueOf(response)).getJSONObject("data"));
        } catch (JSONException e) {
            onError(e);
            return;
        }
        if (item.getModifierGroups() != null) {
            for (ModifierGroup group : item.getModifierGroups()) {
                List<ModifierItem> chosen = new ArrayList<>();
                for (ModifierItem modifierItem : group.getModifierItems()) {
                    ModifierItem own = modifiers.get(modifierItem.getId());
                    // The order and count of the served list stay the same. With served ids A and
                    // B and a map holding only B, the group becomes served A, then own B.
                    chosen.add(own != null ? own : modifierItem);
                }
                group.setModifierItems(chosen);
            }
        }
        // A null ingredient or modifier group list leaves that part of the served item unchanged.
        if (item.getIngredients() != null) {
            List<Ingredient> chosen = new ArrayList<>();
            for (Ingredient ingredient : item.getIngredients()) {
                Ingredient own = ingredients.get(ingredient.getId());
                chosen.add(own != null ? own : ingredient);
            }
            item.setIngredients(chosen);
        }
        AppPreferences.getInstance().addToCart(item);
        presenter.view.hideLoadingDialog();
        presenter.view.showItemDetail(item, presenter.sharedImage);
    }

    @Override
    public void onError(Object error) {
        // The raw error is only logged; the customer sees a fixed translated message.
        ErrorLogger.log(error);
        presenter.view.hideLoadingDialog();
        presenter.view.showAlert(AppPreferences.getInstance().translateOrDefault("error_add_to_cart", "Sorry, the item could not be added to your bag."));
    }
}
