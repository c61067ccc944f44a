/*
 * After each edit, rewrites the dialog's phone number field with AppUtils.normalizeDigits applied
 * to its text, then moves the cursor to the end.
 */
package com.quadadex.order.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.quadadex.utils.helper.AppUtils;

public final class PhoneNumberTextWatcher implements TextWatcher {
    /**
     * The dialog whose phoneNumber field this watcher rewrites and re-attaches itself to.
     */
    public final UpdateAddAddressDialogFragment fragment;

    public PhoneNumberTextWatcher(UpdateAddAddressDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        UpdateAddAddressDialogFragment updateAddAddressDialogFragment = fragment;
        // Detach while rewriting the text so this watcher isn't triggered again
        updateAddAddressDialogFragment.phoneNumber.removeTextChangedListener(this);
        EditText editText = updateAddAddressDialogFragment.phoneNumber;
        // setText replaces the whole content, which would call afterTextChanged again if this
        // watcher were still attached.
        editText.setText(AppUtils.normalizeDigits(editText.getText().toString()));
        updateAddAddressDialogFragment.phoneNumber.setSelection(editable.length());
        // The watcher is added back last, so only later user edits reach this method, not the
        // rewrite.
        updateAddAddressDialogFragment.phoneNumber.addTextChangedListener(this);
    }
}
