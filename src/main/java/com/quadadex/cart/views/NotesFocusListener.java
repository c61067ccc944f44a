package com.quadadex.cart.views;

import android.view.View;

/**
 * Custom function to move the cursor to the end of the notes text once the field has focus
 */
public final class NotesFocusListener implements View.OnFocusChangeListener {

    public final CartMenuItemViewHolder holder;

    public NotesFocusListener(CartMenuItemViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Checks the notes field's own focus, not hasFocus. Posting runs the cursor move later, after
     * this callback returns.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (holder.notes.hasFocus()) holder.notes.post(new CursorToEndRunnable(this));
    }
}
