/*
 * Enables or disables the loyalty points payment option once the loyalty balance task finishes,
 * depending on the "loyalty_settings" config value and the loyalty balance.
 */
package com.quadadex.payment.views;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.graphics.Color;

import com.ixravel.solosdk.api.models.objects.Loyalty;

public final class LoyaltyBalanceListener implements OnCompleteListener {
    public final PaymentActivity activity;
    public final Loyalty loyalty;

    public LoyaltyBalanceListener(PaymentActivity activity, Loyalty loyalty) {
        this.activity = activity;
        this.loyalty = loyalty;
    }

    @Override
    public void onComplete(Task result) {
        PaymentActivity activity = this.activity;
        // A failed task changes nothing, so the option keeps whatever state it had.
        if (result.isSuccessful()) {
            if (activity.executor.getConfig().getString("loyalty_settings").equals("full")) {
                // full payment with points needs a balance covering the whole cart
                if (loyalty.getAttributes().getCurrentBalanceAmount() >= activity.presenter.computeCartTotal()) {
                    activity.loyaltyPointsPayment.setEnabled(true);
                    activity.loyaltyPointsPaymentContainer.setEnabled(true);
                } else {
                    activity.loyaltyPointsPayment.setEnabled(false);
                    activity.loyaltyPointsPaymentContainer.setEnabled(false);
                    // Only this branch sets a background color; the enabling branches leave the
                    // color as it is.
                    activity.loyaltyPointsPaymentContainer.setCardBackgroundColor(Color.parseColor("#d5d5d5"));
                }
            } else {
                // Any settings value other than "full" enables the option whatever the balance is.
                activity.loyaltyPointsPayment.setEnabled(true);
                activity.loyaltyPointsPaymentContainer.setEnabled(true);
            }
        }
    }
}
