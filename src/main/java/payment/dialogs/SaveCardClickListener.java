/*
 * Handles clicks in the save-card prompt. Declining by the close icon, the no-thanks label or any
 * other type calls finishPayment on the presenter. Saving dismisses the activity's payment sheet
 * and then sends a token payment built from the tokenized card.
 */
package payment.dialogs;

import android.view.View;

import app.core.MultiHandler;
import app.core.TaskDispatcher;

import com.checkout.tokenization.model.TokenDetails;
import com.quadadex.payment.views.PaymentActivity;

public final class SaveCardClickListener implements View.OnClickListener {
    // 0: close icon, 1: save, 2: no thanks
    private final int type;

    private final SaveCardDialog dialog;

    public SaveCardClickListener(SaveCardDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (this.type) {
            case 0:
                dialog.presenter.finishPayment();
                break;
            case 1:
                // presenter.primary must hold the TokenDetails. presenter.secondary must be a
                // MultiHandler whose secondary is the PaymentActivity and whose primary is a
                // String. Other types fail here with a ClassCastException.
                TaskDispatcher taskDispatcher = dialog.presenter;
                MultiHandler multiHandler = (MultiHandler) taskDispatcher.secondary;
                ((PaymentActivity) multiHandler.secondary).paymentSheet.dismissAllowingStateLoss();
                String token = ((TokenDetails) taskDispatcher.primary).getToken();
                String primary = (String) multiHandler.primary;
                PaymentActivity.sendTokenPayment((PaymentActivity) multiHandler.secondary, token, null, true, primary);
                break;
            default:
                dialog.presenter.finishPayment();
                break;
        }
    }
}
