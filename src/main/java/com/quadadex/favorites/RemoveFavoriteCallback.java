/*
 * Handles the reply to a request that removes one favorite. On success it deletes the favorite's
 * item id from the saved favorites set, removes the favorite from the presenter's list, then
 * either refilters with the current search text or pushes the full list to the view, and shows a
 * removal message. On error it logs the object and shows the server's detail text when one can be
 * read, otherwise a translated default.
 */
package com.quadadex.favorites;

import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.objects.Favorite;

import java.util.Set;

import app.dispatch5.ApiCallback;
import logging.ErrorLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RemoveFavoriteCallback implements ApiCallback {
    public final MenuHomeFragment presenter;
    public final Favorite favorite;

    public RemoveFavoriteCallback(MenuHomeFragment presenter, Favorite favorite) {

        this.presenter = presenter;
        this.favorite = favorite;
    }

    @Override
    public void onError(Object object) {

        // Log the error
        ErrorLogger.log(object);

        // Check if is JSONObject
        if (object instanceof JSONObject) {
            try {
                // get throws JSONException when there is no "error" key, which sends control to
                // the catch and its default message.
                Object error = ((JSONObject) object).get("error");
                String errorString = AppPreferences.getInstance().translate("error_remove_from_favorites");

                // An "error" object gives its own "detail", and an array gives the first element's
                // "detail"; any other type keeps the default. For example,
                // {"error":[{"detail":"X"}]} shows X, while an empty array throws and falls back
                // to the default.
                if (error instanceof JSONObject) {
                    errorString = ((JSONObject) error).getString("detail");
                } else if (error instanceof JSONArray) {
                    errorString = ((JSONArray) error).getJSONObject(0).getString("detail");
                }

                presenter.view.showMessage(errorString);
            } catch (JSONException e) {
                e.printStackTrace();

                presenter.view.showMessage(AppPreferences.getInstance().translate("error_remove_from_favorites"));
            }
        } else {
            presenter.view.showMessage(AppPreferences.getInstance().translate("error_remove_from_favorites"));
        }
    }

    @Override
    public void onSuccess(Object successObject) {

        // The item id is removed from the returned set and the set is saved back, so the stored
        // favorites no longer list it. An id that is not in the set changes nothing.
        Set<String> favorites = AppPreferences.getInstance().getFavorites();
        favorites.remove(favorite.getItemId());
        AppPreferences.getInstance().saveFavorites(favorites);

        // Removal matches by equals on Favorite, so this instance, or an equal one, must be in the
        // list.
        presenter.favorites.remove(favorite);

        // While a search is active, the list is refiltered with the current search text instead of
        // being shown in full.
        if (presenter.isSearching) {
            presenter.filter(presenter.searchText);
        } else {
            presenter.view.refreshFavorites(presenter.favorites);
        }

        presenter.view.showMessage(AppPreferences.getInstance().translate("item_removed_from_favorites"));
    }
}
