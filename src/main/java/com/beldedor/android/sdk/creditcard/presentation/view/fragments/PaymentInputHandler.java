/*
 * Implements Kotlin's Function1 so a static PaymentFragment method can serve as a callback tied to
 * one FragmentPaymentBinding. invoke forwards the argument and the stored binding to the method
 * chosen by caseId and returns its result as Object.
 */
package com.beldedor.android.sdk.creditcard.presentation.view.fragments;

import android.text.Editable;

import com.beldedor.android.sdk.databinding.FragmentPaymentBinding;

import kotlin.jvm.functions.Function1;

public final class PaymentInputHandler implements Function1 {
    public final int caseId;
    public final FragmentPaymentBinding binding;

    public PaymentInputHandler(FragmentPaymentBinding binding, int caseId) {
        this.caseId = caseId;
        this.binding = binding;
    }

    // One class serves several handlers; caseId picks the one to run.
    @Override
    public final Object invoke(Object input) {
        switch (this.caseId) {
            case 0:
                return PaymentFragment.u3(this.binding, (String) input);
            case 1:
                return PaymentFragment.p3(this.binding, (String) input);
            // Cases 0 and 1 cast the argument to String, while this case and the default cast it
            // to Editable. An argument of the other type throws ClassCastException, and null
            // passes either cast. Id 3 and any unknown id reach m3.
            case 2:
                return PaymentFragment.k3(this.binding, (Editable) input);
            default:
                return PaymentFragment.m3(this.binding, (Editable) input);
        }
    }
}
