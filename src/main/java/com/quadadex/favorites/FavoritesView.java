package com.quadadex.favorites;

import android.widget.ImageView;

import app.di.BaseView;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

/**
 * Contract of the favorites screen (FavoritesFragment) as its presenter and the favorites
 * callbacks drive it.
 */
public interface FavoritesView extends BaseView {

    void showLoadingDialog();

    void hideLoadingDialog();

    void showAlert(String error);

    void showMessage(String message);

    /** A search result; an empty list shows the no-results text. */
    void showFavorites(ArrayList<?> favorites);

    /** The whole list again, after loading or after a removal. */
    void refreshFavorites(ArrayList<?> favorites);

    String getTranslation(String key);

    void showItemDetail(MenuItem item, ImageView view);

    void openMenuItem(String categoryId, String menuItemId);
}
