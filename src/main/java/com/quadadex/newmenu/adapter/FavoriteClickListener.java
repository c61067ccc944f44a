/*
 * Handles a tap on a row's favorite control, pointing the MenuPresenter at the tapped item and
 * looking up its category first. When the adapter shows favorites, it flips the icon right away
 * and asks the presenter to toggle the favorite. Otherwise it stores the category and item in
 * AppPreferences and opens SignInActivity with the favorite_home extra set. If no category is
 * found, nothing more happens.
 */
package com.quadadex.newmenu.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.quadadex.auth.views.SignInActivity;
import com.quadadex.menu.MenuMarker;
import com.quadadex.menu.MenuPresenter;
import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

public final class FavoriteClickListener implements View.OnClickListener {
    public final PopularMenuItemAdapter adapter;
    public final MenuItem item;
    public final PopularMenuItemAdapter$ViewHolderData holder;

    public FavoriteClickListener(PopularMenuItemAdapter popularMenuItemAdapter, MenuItem menuItem, PopularMenuItemAdapter$ViewHolderData viewHolderData) {
        this.adapter = popularMenuItemAdapter;
        this.item = menuItem;
        this.holder = viewHolderData;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PopularMenuItemAdapter popularMenuItemAdapter = this.adapter;
        MenuMarker menuCallback = popularMenuItemAdapter.menuCallback;
        MenuItem item = this.item;
        MenuPresenter menuPresenter = (MenuPresenter) menuCallback;
        // currentItem is set before findCategory and before toggleFavorite, because the presenter
        // acts on the item stored here.
        menuPresenter.currentItem = item;
        MenuCategory menuCategory = menuPresenter.findCategory(item);
        if (popularMenuItemAdapter.showFavorites) {
            // The icon is switched to the state the item will have after the toggle
            if (AppPreferences.getInstance().getFavorites().contains(item.getId())) {
                PopularMenuItemAdapter$ViewHolderData viewHolder = this.holder;
                // This is the same resource and grey tint that onBindViewHolder uses for an item
                // that is not a favorite.
                viewHolder.favoriteIcon.setImageResource(2131231346);
                viewHolder.favoriteIcon.setColorFilter(Color.parseColor("#CCCCCC"));
            } else {
                PopularMenuItemAdapter$ViewHolderData viewHolder = this.holder;
                viewHolder.favoriteIcon.setImageResource(2131231345);
                viewHolder.favoriteIcon.setColorFilter(Color.parseColor("#F22424"));
            }
            ((MenuPresenter) popularMenuItemAdapter.menuCallback).currentItem = item;
            ((MenuPresenter) popularMenuItemAdapter.menuCallback).toggleFavorite(false);
            return;
        }
        // A null category means the pending favorite cannot be saved, so the tap is ignored
        // instead of starting sign-in.
        if (menuCategory != null) {
            AppPreferences.getInstance().saveFavoriteMenuCategory(menuCategory);
            AppPreferences.getInstance().saveFavoriteMenuItem(item);
            Intent intent = new Intent(popularMenuItemAdapter.context, (Class<?>) SignInActivity.class);
            // Marks the sign-in screen as opened from a favorite tap; the category and item saved
            // above stay in preferences for it.
            intent.putExtra("favorite_home", true);
            popularMenuItemAdapter.context.startActivity(intent);
        }
    }
}
