/*
 * Handles a tap on a row's add-to-bag button. When the app attributes mark the app as menu-only,
 * it shows a translated notification and stops. Otherwise it hands the row image, the item, the
 * price captured at bind time and the literal 1 to the MenuPresenter behind the adapter's
 * menuCallback.
 */
package com.quadadex.newmenu.adapter;

import android.view.View;

import com.quadadex.firebase.FirebaseService;
import com.quadadex.menu.MenuPresenter;
import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.objects.MenuItem;

public final class AddToBagClickListener implements View.OnClickListener {
    public final PopularMenuItemAdapter adapter;
    public final PopularMenuItemAdapter$ViewHolderData holder;
    public final MenuItem item;
    /**
     * Price read with the cart key when the row was bound, so the bag receives the same value the
     * row displays.
     */
    public final double price;

    public AddToBagClickListener(PopularMenuItemAdapter popularMenuItemAdapter, PopularMenuItemAdapter$ViewHolderData viewHolderData, MenuItem menuItem, double price) {
        this.adapter = popularMenuItemAdapter;
        this.holder = viewHolderData;
        this.item = menuItem;
        this.price = price;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Checked on every tap rather than at bind time, so a change to the menu-only flag takes
        // effect without rebinding.
        if (AppPreferences.getInstance().getApplication().getAttributes().getMenuOnly()) {
            FirebaseService.createNotification(this.holder.itemView.getContext(), AppPreferences.getInstance().translateOrDefault("menu_only_message", "Sorry, ordering is not available at the moment"));
            return;
        }
        ((MenuPresenter) this.adapter.menuCallback).loadItemForEdit(this.holder.image, this.item, this.price, 1);
    }
}
