/*
 * Adapts a Kotlin one-argument function to the enter-mobile-number fragment's static handlers,
 * carrying the binding they need.
 */
package com.beldedor.android.sdk.stcpay.presentation.view.fragments;

import android.text.Editable;

import com.beldedor.android.sdk.databinding.FragmentEnterMobileNumberBinding;

import kotlin.jvm.functions.Function1;

// Forwards the value to one of the fragment's handlers, chosen by kind.
public final class EnterMobileNumberCallback implements Function1 {
    public final FragmentEnterMobileNumberBinding binding;
    public final int kind;

    public EnterMobileNumberCallback(FragmentEnterMobileNumberBinding fragmentEnterMobileNumberBinding, int kind) {
        this.kind = kind;
        this.binding = fragmentEnterMobileNumberBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        FragmentEnterMobileNumberBinding binding = this.binding;
        // kind 0 casts the argument to Editable and every other value casts it to String, so a
        // mismatched argument throws ClassCastException. The handler's result is returned
        // unchanged.
        switch (kind) {
            case 0:
                return EnterMobileNumberFragment.onMobileNumberTextChanged(binding, (Editable) obj);
            default:
                return EnterMobileNumberFragment.onMobileNumberStringChanged(binding, (String) obj);
        }
    }
}
