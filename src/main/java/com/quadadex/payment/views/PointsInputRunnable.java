/*
 * Applies the loyalty points typed into PaymentActivity's points field, given the field's text and
 * the member's loyalty record. Text longer than one character is parsed and compared with the
 * session balance; reaching the balance triggers a click on btnUseAll. The text is then
 * reformatted, stored as mukafaaPoints and sent to the presenter through submitOrder. Shorter text
 * only resets redeemedPoints.
 */
package com.quadadex.payment.views;

import app.menu2.TextWatcherHandler;

import android.widget.TextView;

import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.SessionPrefs;
import com.google.android.material.textfield.TextInputEditText;
import com.ixravel.solosdk.api.models.objects.Loyalty;

import validation.ImageUrlHelper;

public final class PointsInputRunnable implements Runnable {
    public final PaymentActivity activity;
    public final String pointsText;
    public final Loyalty loyalty;

    public PointsInputRunnable(PaymentActivity activity, String pointsText, Loyalty loyalty) {
        this.activity = activity;
        this.pointsText = pointsText;
        this.loyalty = loyalty;
    }

    public void run() {
        PaymentActivity activity = this.activity;
        String pointsText = this.pointsText;
        // For example, "5" takes the else branch and sets redeemedPoints to 0 without submitting,
        // while "50" is applied.
        if (pointsText.length() > 1) {
            // parseDouble throws NumberFormatException when the normalized text is not numeric,
            // and nothing here catches it.
            double enteredPoints = Double.parseDouble(ImageUrlHelper.normalizeDigits(pointsText));
            double currentBalance = SessionPrefs.getInstance().getLoyalty().getAttributes().getCurrentBalance();
            Double.parseDouble(SessionPrefs.getInstance().getLoyalty().getAttributes().getPointConversion());
            Loyalty loyalty = this.loyalty;
            if (loyalty.getAttributes().getCurrentBalanceAmount() > activity.presenter.computeCartTotal()) {
                activity.presenter.computeCartTotal();
            } else {
                loyalty.getAttributes().getCurrentBalance();
            }

            // reformat the input without triggering the watcher again
            TextView pointsInput = activity.etPointsInput;
            TextWatcherHandler pointsWatcher = activity.amountWatcher;
            pointsInput.removeTextChangedListener(pointsWatcher);
            // The balance here comes from SessionPrefs, not from the loyalty passed in. For
            // example, 500 typed against a balance of 300 clicks btnUseAll, which writes the field
            // itself.
            if (enteredPoints >= currentBalance) {
                activity.btnUseAll.performClick();
            } else {
                TextInputEditText input = activity.etPointsInput;
                input.setText(ImageUrlHelper.formatDigits(input.getText().toString()));
            }
            TextInputEditText input = activity.etPointsInput;
            input.setSelection(input.getText().toString().length());
            activity.etPointsInput.addTextChangedListener(pointsWatcher);
            // Integer.parseInt reads the field's final text, so at this point it must be plain
            // integer digits or the call throws.
            activity.mukafaaPoints = Integer.parseInt(activity.etPointsInput.getText().toString());
            activity.presenter.submitOrder(false, AppPreferences.getInstance().getOrderStore(), null, activity.mukafaaPoints, false);
        } else {
            activity.presenter.redeemedPoints = 0;
        }
    }
}
