/*
 * View contract for the favorites screen. The presenter pushes favorites lists, item details with
 * a shared image, loading state, alerts, messages and translation lookups through it.
 * FavoriteViewHolder also implements it.
 */
package com.quadadex.favorites;

import android.widget.ImageView;

import app.di.BaseView;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

public interface FavoriteView extends BaseView {

    void showItemDetail(MenuItem item, final ImageView sharedImage);

    void showFavorites(ArrayList favorites);

    void refreshFavorites(ArrayList favorites);

    void showAlert(String alert);

    void showMessage(String message);

    void hideLoadingDialog();

    String getTranslation(String key);

    void showMessageWithTitle(String title, String message);

    void showLoadingDialog();
}
