package com.quadadex.cart.views;

import android.view.View;

/**
 * Custom function to set focus to the Notes edittext when clicked
 */
public final class NotesClickListener implements View.OnClickListener {

    public final CartMenuItemViewHolder holder;

    public NotesClickListener(CartMenuItemViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Moves focus into the holder's notes field. notes must already be bound.
     */
    @Override
    public void onClick(View v) {
        holder.notes.requestFocus();
    }
}
