/*
 * Click handler for an upsell row's minus button: it drops the item when one unit is left, and
 * otherwise asks the presenter to lower the quantity.
 */
package com.quadadex.upsell;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.MenuItem;

public final class RemoveItemClickListener implements View.OnClickListener {
    public final UpsellViewHolder holder;
    public final MenuItem item;

    public RemoveItemClickListener(UpsellViewHolder upsellViewHolder, MenuItem menuItem) {
        this.holder = upsellViewHolder;
        this.item = menuItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MenuItem menuItem = this.item;
        // The quantity comes from the item captured when the row was bound; at 1 the row is
        // removed instead of showing 0.
        if (menuItem.getAttributes().getQuantity() == 1) {
            this.holder.presenter.removeUpsellItem(menuItem.getId());
            this.holder.presenter.removeItem(this.holder.getAdapterPosition());
        } else {
            // False asks updateQuantity for a decrease on the row's current adapter position.
            this.holder.presenter.updateQuantity(this.holder.getAdapterPosition(), false);
        }
    }
}
