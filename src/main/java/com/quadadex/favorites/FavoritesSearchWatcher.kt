/*
 * Feeds search-field edits to the presenter; only afterTextChanged does anything, and the other
 * two callbacks are empty.
 */
package com.quadadex.favorites

import android.text.Editable
import android.text.TextWatcher

internal class FavoritesSearchWatcher(val fragment: FavoritesFragment) : TextWatcher {
    override fun afterTextChanged(editable: Editable) {
        // Clearing the field, for example by deleting the last character, leaves search mode and
        // shows the presenter's full list again. Any other text is sent to searchFavorites.
        if (editable.toString().isEmpty()) {
            fragment.favoritesPresenter.isSearching = false
            val favorites = fragment.favoritesPresenter.favorites
            fragment.refreshFavorites(favorites)
        } else {
            fragment.favoritesPresenter.searchFavorites(editable.toString())
        }

    }

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        // Do nothing
    }

    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        // Do nothing
    }
}
