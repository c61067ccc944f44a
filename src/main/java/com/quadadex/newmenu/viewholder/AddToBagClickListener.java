/*
 * Handles a click on a search result by checking the application's menu-only flag. When the flag
 * is set, it shows a translated notice. Otherwise it asks the view holder's presenter to open the
 * item for editing with the price captured at construction.
 */
package com.quadadex.newmenu.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.quadadex.firebase.FirebaseService;
import com.quadadex.menu.MenuPresenter;
import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.objects.MenuItem;

public final class AddToBagClickListener implements View.OnClickListener {
    public final SearchMenuViewHolder viewHolder;
    public final MenuItem item;
    /**
     * Fixed when the listener is built and passed unchanged to the presenter on every click.
     */
    public final double price;

    public AddToBagClickListener(SearchMenuViewHolder viewHolder, MenuItem item, double price) {
        this.viewHolder = viewHolder;
        this.item = item;
        this.price = price;
    }

    @Override
    public final void onClick(View view) {
        int defaultCount = SearchMenuViewHolder.defaultCount;
        SearchMenuViewHolder viewHolder = this.viewHolder;
        viewHolder.getClass();
        // The flag is read again on each click, so a change to the application attributes applies
        // without building a new listener.
        if (AppPreferences.getInstance().getApplication().getAttributes().getMenuOnly()) {
            String message = AppPreferences.getInstance().translateOrDefault("menu_only_message", "Sorry, ordering is not available at the moment");
            FirebaseService.createNotification(viewHolder.addToBag.getContext(), message);
        } else {
            // The holder's presenter field is cast to MenuPresenter, so the holder must carry a
            // MenuPresenter or this cast throws ClassCastException.
            ImageView itemImage = viewHolder.itemImage;
            ((MenuPresenter) viewHolder.presenter).loadItemForEdit(itemImage, item, this.price, 1);
        }
    }
}
