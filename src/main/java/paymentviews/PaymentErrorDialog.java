package paymentviews;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.dispatch3.LoyaltyPresenter;

import com.quadadex.payment.views.PaymentActivity;
import com.quadadex.utils.helper.AppPreferences;

/**
 * Tells that a payment did not go through. onRetry carries the payment screen and the error:
 * "try again" opens the payment choices for that error, "cancel" only closes the dialog.
 */
public class PaymentErrorDialog extends DialogFragment {
    public final PaymentActivity activity;
    public LoyaltyPresenter onRetry;

    public PaymentErrorDialog(PaymentActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String message = onRetry != null ? (String) onRetry.target : null;
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(AppPreferences.getInstance().translateOrDefault("try_again", "Try again"), (dialog, which) -> {
                    dismissAllowingStateLoss();
                    if (onRetry != null) {
                        ((PaymentActivity) onRetry.extra).showPaymentError((String) onRetry.target);
                    }
                })
                .setNegativeButton(AppPreferences.getInstance().translateOrDefault("cancel", "Cancel"), (dialog, which) -> dismissAllowingStateLoss())
                .create();
    }
}
