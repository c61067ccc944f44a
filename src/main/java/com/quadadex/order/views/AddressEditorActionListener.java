/*
 * Lets the keyboard's done action on an address field submit the dialog: it hides the keyboard
 * through the fragment, then clicks the fragment's confirm view. Any other action returns false,
 * so the text view's default handling goes on.
 */
package com.quadadex.order.views;

import android.view.KeyEvent;
import android.widget.TextView;

public final class AddressEditorActionListener implements TextView.OnEditorActionListener {
    public final UpdateAddAddressDialogFragment fragment;

    public AddressEditorActionListener(UpdateAddAddressDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // 6 is the IME "done" action
        if (actionId != 6) {
            return false;
        }
        UpdateAddAddressDialogFragment.hideKeyboard(this.fragment);
        this.fragment.confirm.performClick();
        return true;
    }
}
