/*
 * Fills the points field with the most points usable for the order when the use-all control is
 * tapped, and shows a toast when the points can't be applied as asked. The total, subtotal,
 * delivery charge and discount are fixed at construction, so they reflect the order when the
 * listener was created.
 */
package com.quadadex.payment.views;

import android.view.View;
import android.widget.Toast;

import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.objects.Loyalty;

import validation.ImageUrlHelper;
import com.quadadex.utils.helper.AppUtils;

public final class UseAllPointsClickListener implements View.OnClickListener {
    public final PaymentActivity activity;
    public final Loyalty loyalty;
    public final double total;
    public final double subtotal;
    public final double deliveryCharge;
    public final double discount;

    public UseAllPointsClickListener(PaymentActivity activity, Loyalty loyalty, double total, double subtotal, double deliveryCharge, double discount) {
        this.activity = activity;
        this.loyalty = loyalty;
        this.total = total;
        this.subtotal = subtotal;
        this.deliveryCharge = deliveryCharge;
        this.discount = discount;
    }

    public void onClick(View v) {
        PaymentActivity activity = this.activity;
        Loyalty loyalty = this.loyalty;
        double currentBalanceAmount = loyalty.getAttributes().getCurrentBalanceAmount();
        double subtotal = this.subtotal;
        // Points start as total minus subtotal. For example, a total of 120 and a subtotal of 100
        // give 20; a balance amount of 15, which is not above 20, replaces that with
        // getCurrentBalance.
        double points = this.total - subtotal;
        // the balance does not cover it: use the whole balance
        if (!(currentBalanceAmount > points)) {
            points = loyalty.getAttributes().getCurrentBalance();
        }

        // The int cast drops any fraction, so 20.9 becomes 20.
        int usedPoints = (int) points;
        activity.mukafaaPoints = usedPoints;
        // The field and mukafaaPoints are set before the warnings below, and a warning does not
        // undo them.
        activity.etPointsInput.setText(ImageUrlHelper.formatDigits(String.valueOf(usedPoints)));
        double deliveryCharge = this.deliveryCharge;
        double discount = this.discount;
        // The delivery toast shows when there is a delivery charge and the discount equals the
        // subtotal. Otherwise the limit toast shows when points exceed discount minus subtotal,
        // quoting usedPoints as the maximum.
        if (deliveryCharge != 0.0 && discount - subtotal == 0.0) {
            Toast toast = Toast.makeText(activity, AppPreferences.getInstance().translateOrDefault("loyalty_used_only_on_items", "Sorry, loyalty points can only be used to pay on purchased items excluding delivery charge."), 0);
            // The toast sits at the bottom with a vertical offset from AppUtils.dpToPx(activity,
            // 80).
            toast.setGravity(80, 0, AppUtils.dpToPx(activity, 80));
            toast.show();
        } else if (points > discount - subtotal) {
            String message = AppPreferences.getInstance().translateOrDefault("points_maximum_limit", "Sorry, the maximum points allowed to be used for this transaction is (x).").replace("(x)", String.valueOf(usedPoints));
            Toast toast = Toast.makeText(activity, message, 0);
            toast.setGravity(80, 0, AppUtils.dpToPx(activity, 80));
            toast.show();
        }
    }
}
