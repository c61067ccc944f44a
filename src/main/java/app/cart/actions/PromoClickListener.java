/*
 * Handles the two buttons of the cart promo dialog: id 0 closes the dialog, and any other id tries
 * to apply the adapter's selected promo. With no coupon code stored, the promo goes straight to
 * the host's applyPromo. With a coupon code stored, the user is first asked to confirm that the
 * current discount will be replaced. The answer goes to a DialogClickListener or
 * DismissDialogListener, both built with code 4.
 */
package app.cart.actions;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.quadadex.base.BaseActivity;
import com.quadadex.utils.helper.AppPreferences;

import app.listeners.DialogClickListener;

public final class PromoClickListener implements View.OnClickListener {
    public final int actionId;
    public final PromoDialogFragment dialog;

    public PromoClickListener(PromoDialogFragment promoDialogFragment, int i) {
        this.actionId = i;
        this.dialog = promoDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                PromoDialogFragment promoDialogFragment = this.dialog;
                // A value of -1 means no row is selected, so the click does nothing.
                if (promoDialogFragment.adapter.selectedPosition != -1) {
                    // Set before branching, so the fragment's onDismiss returns early instead of
                    // also dismissing the host's promo dialog.
                    promoDialogFragment.discountApplied = true;
                    if (AppPreferences.getInstance().getCouponCode() != null) {
                        try {
                            FragmentActivity activity = promoDialogFragment.getActivity();
                            if (activity != null && (activity instanceof BaseActivity)) {
                                ((BaseActivity) activity).showPromptAlertDialog("", AppPreferences.getInstance().translateOrDefault("one_discount_only_message", "You can only apply one discount at a time. Currently applied discount will be removed"), AppPreferences.getInstance().translate("ok").toUpperCase(), new DialogClickListener(promoDialogFragment, 4), AppPreferences.getInstance().translate("cancel").toUpperCase(), new DismissDialogListener(4));
                                return;
                            }
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        // The promo is applied with the adapter's current selection, not the
                        // fragment's selectedPosition field.
                        promoDialogFragment.parentHost.applyPromo(promoDialogFragment.adapter.selectedPosition, false);
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
