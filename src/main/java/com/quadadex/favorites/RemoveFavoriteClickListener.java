/*
 * Click handler for a favorite row's container that starts removing the favorite. It shows the
 * activity's loading dialog and tints the row's icon. It then enqueues a remove request for the
 * session's user id and the favorite's item id, and RemoveFavoriteCallback handles the reply. The
 * row's context must be a BaseActivity, or the cast throws ClassCastException.
 */
package com.quadadex.favorites;

import android.view.View;

import api.ApiClient;
import headers.ApiHeaders;
import services.FavoritesApi;
import session.SessionManager;

import com.quadadex.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Favorite;

import java.util.HashMap;
import androidx.core.content.ContextCompat;

public final class RemoveFavoriteClickListener implements View.OnClickListener {

    public final FavoriteViewHolder holder;
    public final Favorite favorite;

    public RemoveFavoriteClickListener(FavoriteViewHolder holder, Favorite favorite) {

        this.holder = holder;
        this.favorite = favorite;
    }

    @Override
    public void onClick(View view) {
        int i = FavoriteViewHolder.defaultValue;

        // Show loading
        ((BaseActivity) holder.itemView.getContext()).showLoadingDialog();
        // This tint lasts until the next bindFavorite of this holder sets the icon color again.
        holder.favoriteIcon.setColorFilter(ContextCompat.getColor(holder.itemView.getContext(), 2131099855));

        MenuHomeFragment presenter = holder.presenter;
        ApiClient apiClient = ApiClient.getFavoritesInstance();
        String customerId = SessionManager.getUserId();
        String itemId = favorite.getItemId();
        // The callback gets the presenter read at click time, so the holder's presenter must be
        // set before the tap.
        RemoveFavoriteCallback callback = new RemoveFavoriteCallback(presenter, favorite);
        HashMap headers = ApiHeaders.instance.getHeaders();
        apiClient.enqueue(((FavoritesApi) apiClient.service).removeFavorite(headers, customerId, itemId), callback);
    }
}
