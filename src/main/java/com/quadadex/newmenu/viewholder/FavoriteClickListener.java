/*
 * Handles a click on an item's favorite control. It looks up the item's category and records the
 * category and item as the presenter's current selection. For a signed-in customer it shows a
 * loading dialog, retints the icon and calls toggleFavorite. For a guest it saves the category and
 * item in preferences and opens SignInActivity. When findCategoryOf returns null, the click does
 * nothing.
 */
package com.quadadex.newmenu.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.quadadex.auth.views.SignInActivity;
import com.quadadex.main.MainActivity;
import com.quadadex.menu.MenuPresenter;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.SessionPrefs;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

public final class FavoriteClickListener implements View.OnClickListener {
    public final SearchMenuViewHolder viewHolder;
    public final MenuItem item;

    public FavoriteClickListener(SearchMenuViewHolder viewHolder, MenuItem item) {
        this.viewHolder = viewHolder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        SearchMenuViewHolder viewHolder = this.viewHolder;
        MenuPresenter presenter = (MenuPresenter) viewHolder.presenter;
        MenuItem item = this.item;
        MenuCategory category = presenter.findCategoryOf(item);
        // With a null category there is no dialog, no retint and no navigation.
        if (category != null) {
            // These presenter fields are set first because the guest branch below reads them back
            // from the presenter when saving.
            presenter.selectedCategory = category;
            presenter.currentItem = item;
            boolean signedIn = SessionPrefs.getInstance().hasCustomer();
            Context context = viewHolder.context;
            // The holder's context is cast to MainActivity for the dialog, so a signed-in click
            // needs that activity as the context.
            if (signedIn) {
                ((MainActivity) context).showLoadingDialog();
                // The tint comes from the saved favorites before the toggle: an item already
                // listed gets #DEDEDE, and any other item gets #F22424.
                if (AppPreferences.getInstance().getFavorites().contains(item.getId())) {
                    viewHolder.favoriteIcon.setColorFilter(Color.parseColor("#DEDEDE"));
                } else {
                    viewHolder.favoriteIcon.setColorFilter(Color.parseColor("#F22424"));
                }
                presenter.toggleFavorite(false);
            } else {
                AppPreferences.getInstance().saveFavoriteMenuCategory(presenter.selectedCategory);
                AppPreferences.getInstance().saveFavoriteMenuItem(presenter.currentItem);
                // The favorite_home extra is set to true on the sign-in intent, next to the
                // category and item saved just above.
                Intent intent = new Intent(context, SignInActivity.class);
                intent.putExtra("favorite_home", true);
                context.startActivity(intent);
            }
        }
    }
}
