/*
 * Handles the close and Add to Cart buttons of the skip promo dialog, chosen by actionId. Id 0
 * dismisses the dialog, and any other id acts on the adapter's selection. When a row is selected
 * and a coupon code is stored, the user is asked to confirm replacing the current discount. The
 * answer goes to listeners built with code 3.
 */
package app.cart.actions;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.quadadex.base.BaseActivity;
import com.quadadex.utils.helper.AppPreferences;

import app.listeners.DialogClickListener;

public final class PromoSkipClickListener implements View.OnClickListener {
    public final int actionId;
    public final PromoSkipDialogFragment dialog;

    public PromoSkipClickListener(PromoSkipDialogFragment promoSkipDialogFragment, int i) {
        this.actionId = i;
        this.dialog = promoSkipDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                PromoSkipDialogFragment promoSkipDialogFragment = this.dialog;
                // A value of -1 means nothing is selected, so the click is ignored; a newly built
                // adapter starts with row 0 selected.
                if (promoSkipDialogFragment.adapter.selectedPosition != -1) {
                    // Marked before the prompt, so the dialog's onDismiss returns early.
                    promoSkipDialogFragment.discountApplied = true;
                    if (AppPreferences.getInstance().getCouponCode() != null) {
                        try {
                            FragmentActivity activity = promoSkipDialogFragment.getActivity();
                            if (activity != null && (activity instanceof BaseActivity)) {
                                ((BaseActivity) activity).showPromptAlertDialog("", AppPreferences.getInstance().translateOrDefault("one_discount_only_message", "You can only apply one discount at a time. Currently applied discount will be removed"), AppPreferences.getInstance().translate("ok").toUpperCase(), new DialogClickListener(promoSkipDialogFragment, 3), AppPreferences.getInstance().translate("cancel").toUpperCase(), new DismissDialogListener(3));
                                return;
                            }
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        int selectedPosition = promoSkipDialogFragment.adapter.selectedPosition;
                        throw null;
                    }
                } else {
                    return;
                }
        }
    }
}
