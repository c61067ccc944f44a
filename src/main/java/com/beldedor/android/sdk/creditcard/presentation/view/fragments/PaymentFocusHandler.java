/*
 * Turns View focus-change events into calls to static PaymentFragment methods, passing the
 * FragmentPaymentBinding captured at construction along with the view and its new focus state.
 * Several listeners can share one binding, each built with a different caseId that picks its
 * target method.
 */
package com.beldedor.android.sdk.creditcard.presentation.view.fragments;

import android.view.View;

import com.beldedor.android.sdk.databinding.FragmentPaymentBinding;

public final class PaymentFocusHandler implements View.OnFocusChangeListener {
    public final int caseId;
    public final FragmentPaymentBinding binding;

    public PaymentFocusHandler(FragmentPaymentBinding binding, int caseId) {
        this.caseId = caseId;
        this.binding = binding;
    }

    // One class serves several focus listeners; caseId picks the one to run.
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.caseId) {
            case 0:
                PaymentFragment.o3(this.binding, view, hasFocus);
                return;
            case 1:
                PaymentFragment.v3(this.binding, view, hasFocus);
                return;
            case 2:
                PaymentFragment.r3(this.binding, view, hasFocus);
                return;
            // Ids 0, 1 and 2 go to o3, v3 and r3; 3 and any id outside 0–2 reach l3.
            default:
                PaymentFragment.l3(this.binding, view, hasFocus);
                return;
        }
    }
}
