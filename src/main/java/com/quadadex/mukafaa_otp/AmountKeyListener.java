/*
 * Key listener that FormTextWatcher attaches to the amount field; on each delete press it steps
 * back the activity's decimal counter and removes the length cap.
 */
package com.quadadex.mukafaa_otp;

import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;

public final class AmountKeyListener implements View.OnKeyListener {

    public final FormTextWatcher watcher;

    public AmountKeyListener(final FormTextWatcher watcher) {
        super();
        this.watcher = watcher;
    }

    @Override
    public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        final FormTextWatcher watcher = this.watcher;
        // 67 is the delete key: step back one decimal and lift the length cap
        if (keyCode == 67 && event.getAction() == KeyEvent.ACTION_DOWN) {
            final MukafaaOTPActivity activity = watcher.activity;
            --activity.decimalDigits;
            // Replacing the whole filter array drops the cap set at two decimals, so the shortened
            // text can grow again.
            final InputFilter[] filters = { new InputFilter.LengthFilter(100) };
            activity.amount.setFilters(filters);
        }
        // Returning false leaves the key unconsumed, so the field still deletes the character.
        return false;
    }
}
