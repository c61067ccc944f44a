/*
 * Copies the title of a picked label menu item into the add-address dialog's label field, reaching
 * it through the click listener that built the menu.
 */
package com.quadadex.addresses.views;

import android.view.MenuItem;

public final class LabelMenuHandler {

    public final AddressDialogClickListener listener;

    public LabelMenuHandler(AddressDialogClickListener listener) {
        this.listener = listener;
    }

    public final void applyMenuItemTitle(MenuItem item) {
        listener.fragment.label.setText(item.getTitle());
    }
}
