/*
 * Routes clicks from the saved-cards dialog. Proceed opens a CVV prompt for the selected card, or
 * leaves proceed mode. Close tears down the activity's dialogs and the payment methods dialog. Any
 * other type dismisses the payment methods dialog and shows a warning. The dialog's paymentContext
 * supplies the PaymentActivity as extra and a String as target.
 */
package payment.dialogs;

import android.view.View;

import app.dispatch3.LoyaltyPresenter;
import app.payment.handler.CvvSession;

import com.quadadex.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

public final class SavedCardClickListener implements View.OnClickListener {
    // 0: proceed, 1: close, 2: use new card
    private final int type;

    private final SavedCardsDialog dialog;

    public SavedCardClickListener(SavedCardsDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SavedCardsDialog dialogThis = dialog;
        switch (this.type) {
            case 0x00:
                // In proceed mode, the button only returns the list to choose-card mode. Outside
                // it, a click with no selected card does nothing.
                if (!dialogThis.proceedMode) {
                    if (dialogThis.selectedCard != null) {
                        LoyaltyPresenter dispatcher = dialogThis.paymentContext;
                        CustomerCard card = dialogThis.selectedCard;
                        int id = PaymentActivity.DEFAULT_MODE;
                        PaymentActivity activity = (PaymentActivity) dispatcher.extra;
                        // The session bundles the activity, the chosen card and the presenter's
                        // target string for the CVV prompt.
                        CvvSession session = new CvvSession(activity, card, (String) dispatcher.target);
                        CvvDialog dialog1 = new CvvDialog();
                        dialog1.session = session;
                        dialog1.card = card;
                        // Assigned before show, since the show call reads the dialog back from
                        // this activity field.
                        activity.loyaltyDialog = dialog1;
                        // Not cancelable, so back presses and outside touches leave the CVV prompt
                        // open.
                        dialog1.setCancelable(false);
                        activity.loyaltyDialog.show(activity.getSupportFragmentManager(), CvvDialog.class.toString());
                    }
                } else {
                    dialogThis.showChooseCardMode();
                }
                break;
            case 0x01: {
                PaymentActivity activity = (PaymentActivity) dialogThis.paymentContext.extra;
                // The same teardown as SavedCardsDialog.onCancel: first the activity's dialogs,
                // then the payment methods dialog.
                activity.dismissDialogs();
                activity.paymentMethodsDialog.dismissAllowingStateLoss();
                break;
            }
            default:
                LoyaltyPresenter dispatcher = dialogThis.paymentContext;
                PaymentActivity activity = (PaymentActivity) dispatcher.extra;
                activity.paymentMethodsDialog.dismissAllowingStateLoss();
                // Using a new card closes the payment methods dialog and shows a warning built
                // from the presenter's target string.
                activity.showWarning((String) dispatcher.target);
                break;
        }
    }
}
