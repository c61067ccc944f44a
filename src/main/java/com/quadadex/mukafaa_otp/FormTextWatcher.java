/*
 * Text watcher shared by the amount and OTP fields of the activity, with mode choosing the field.
 * After each edit it rewrites that field's text through ImageUrlHelper.formatNumber and puts the
 * cursor at the end. For the amount it also tracks decimals in activity.decimalDigits and caps the
 * field's length, and AmountKeyListener frees that cap again on delete.
 */
package com.quadadex.mukafaa_otp;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

import validation.ImageUrlHelper;

public final class FormTextWatcher implements TextWatcher {

    // 0 watches the amount field, anything else the OTP field
    public final int mode;
    /**
     * The activity whose fields and decimal counter this watcher reads and changes;
     * AmountKeyListener reaches the same instance through this field.
     */
    public final MukafaaOTPActivity activity;

    public FormTextWatcher(final MukafaaOTPActivity activity, final int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    private final void onChangeStarted(final int p0, final int p1, final int p2, final CharSequence p3) {
    }

    private final void onChangeFinished(final int p0, final int p1, final int p2, final CharSequence p3) {
    }

    private final void onChangeCommitted(final int p0, final int p1, final int p2, final CharSequence p3) {
    }

    private final void onChangeSkipped(final int p0, final int p1, final int p2, final CharSequence p3) {
    }

    @Override
    public void afterTextChanged(final Editable s) {
        final MukafaaOTPActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                if (s.length() > 0) {
                    final String string = activity.amount.getText().toString();
                    // A new key listener is set on every non-empty change, replacing the one set
                    // before.
                    activity.amount.setOnKeyListener(new AmountKeyListener(this));
                    // Trace: text "12." resets the counter to 0 and then raises it to 1; "12.5"
                    // raises it to 2; "12.50" finds 2, caps the length at 5 and raises it to 3.
                    if (string.charAt(s.length() - 1) == '.') {
                        activity.decimalDigits = 0;
                    }
                    if (activity.decimalDigits >= 0) {
                        // two decimals typed: cap the amount at its current length
                        if (activity.decimalDigits == 2) {
                            final InputFilter[] filters = { new InputFilter.LengthFilter(s.length()) };
                            activity.amount.setFilters(filters);
                        }
                        ++activity.decimalDigits;
                    }
                }
                // The watcher is detached while the text is rewritten; otherwise setText would
                // call this watcher again from within itself.
                activity.amount.removeTextChangedListener(this);
                try {
                    activity.amount.setText(ImageUrlHelper.formatNumber(activity.amount.getText().toString()));
                    final int length2 = s.length();
                    activity.amount.setSelection(length2);
                } catch (Exception ex2) {
                }
                // Re-added outside the try, so a failed format still leaves the watcher attached.
                activity.amount.addTextChangedListener(this);
                return;
            }
            default: {
                activity.otp.removeTextChangedListener(this);
                try {
                    final EditText otp = activity.otp;
                    otp.setText(ImageUrlHelper.formatNumber(otp.getText().toString()));
                    final int length = s.length();
                    activity.otp.setSelection(length);
                } catch (Exception ex) {
                }
                activity.otp.addTextChangedListener(this);
                return;
            }
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
}
