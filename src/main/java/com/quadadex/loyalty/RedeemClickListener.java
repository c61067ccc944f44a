/*
 * Decides on the customer's current balance: above zero opens the redeem dialog, and zero or below
 * shows an alert built from translations.
 */
package com.quadadex.loyalty;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.order.DismissClickListener;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.quadadex.utils.helper.AppPreferences;

import java.util.Locale;

/**
 * "Redeem in store": with a positive balance opens the redeem-points dialog (kept on the
 * activity's qrDialog field); otherwise tells the customer the balance is too low.
 */
public final class RedeemClickListener implements View.OnClickListener {
    private final LoyaltyActivity activity;
    private final Loyalty loyalty;

    public RedeemClickListener(LoyaltyActivity activity, Loyalty loyalty) {
        this.activity = activity;
        this.loyalty = loyalty;
    }

    @Override
    public void onClick(View view) {
        // The test is strictly positive, so a balance of exactly 0.0 takes the alert path.
        if (loyalty.getAttributes().getCurrentBalanceAmount() > 0.0) {
            RedeemLoyaltyDialog dialog = new RedeemLoyaltyDialog();
            dialog.setLoyalty(loyalty);
            // The handler is bound to the main looper, so whatever the dialog posts to it runs on
            // the UI thread.
            dialog.setHandler(new Handler(Looper.getMainLooper()));
            activity.qrDialog = dialog;
            activity.qrDialog.setCancelable(true);
            activity.qrDialog.show(activity.getSupportFragmentManager(), RedeemLoyaltyDialog.class.toString());
        } else {
            AppPreferences preferences = AppPreferences.getInstance();
            // The concept's currency code, lower-cased with the device locale, is itself the
            // translation key. USD is looked up as usd, and the result replaces (x) in the
            // message.
            String currency = preferences.translate(preferences.getConcept().getCurrencyCode().toLowerCase(Locale.getDefault()));
            // The alert has an empty title and a translated ok button.
            activity.showAlertDialog("",
                    preferences.translateOrDefault("not_enough_balance_amount_message", "Please make sure you have at least 1 (x) to redeem").replace("(x)", currency),
                    preferences.translate("ok"),
                    new DismissClickListener(5));
        }
    }
}
