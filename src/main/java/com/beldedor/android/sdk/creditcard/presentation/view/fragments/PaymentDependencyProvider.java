/*
 * Wraps six no-argument static factories behind Kotlin's Function0, so one class can be passed
 * wherever a Function0 is expected. The caseId fixed at construction decides which factory each
 * invoke calls. Nothing is cached, so every call returns whatever that factory returns, typed as
 * Object for the caller to cast.
 */
package com.beldedor.android.sdk.creditcard.presentation.view.fragments;

import com.beldedor.android.sdk.creditcard.presentation.di.BeldedorAppContainer;

import kotlin.jvm.functions.Function0;

public final class PaymentDependencyProvider implements Function0 {
    public final int caseId;

    public PaymentDependencyProvider(int caseId) {
        this.caseId = caseId;
    }

    // One class serves several providers; caseId picks the one to run.
    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return PaymentAuthFragment.l3();
            case 1:
                return BeldedorAppContainer.a();
            case 2:
                return BeldedorAppContainer.e();
            case 3:
                return BeldedorAppContainer.b();
            case 4:
                return BeldedorAppContainer.c();
            // Ids 0 to 4 have their own branches; 5 and every other value, negatives included,
            // land here and call the container's d().
            default:
                return BeldedorAppContainer.d();
        }
    }
}
