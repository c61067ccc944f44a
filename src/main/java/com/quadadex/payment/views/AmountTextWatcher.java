/*
 * Reformats the cash amount field after every edit by replacing its text with
 * ImageUrlHelper.formatDigits of the current text.
 */
package com.quadadex.payment.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import validation.ImageUrlHelper;

public final class AmountTextWatcher implements TextWatcher {
    public final PaymentDialogFragment fragment;
    public AmountTextWatcher(PaymentDialogFragment paymentDialogFragment) {
        this.fragment = paymentDialogFragment;
    }

    public final void afterTextChanged(Editable s) {
        PaymentDialogFragment fragment = this.fragment;
        // The watcher detaches itself before setText, because setText fires afterTextChanged again
        // and would recurse. It reattaches once the text and cursor are set.
        fragment.amount.removeTextChangedListener(this);
        EditText amount = fragment.amount;
        amount.setText(ImageUrlHelper.formatDigits(fragment.amount.getText().toString()));
        // The cursor goes to the length of the Editable passed in, not of the newly set text.
        fragment.amount.setSelection(s.length());
        fragment.amount.addTextChangedListener(this);
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
