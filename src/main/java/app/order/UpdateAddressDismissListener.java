/*
 * Click listener that closes the add-or-update address dialog by passing the fragment's current
 * dialog to its onDismiss.
 */
package app.order;

import android.view.View;

import com.quadadex.order.views.UpdateAddAddressDialogFragment;

public final class UpdateAddressDismissListener implements View.OnClickListener {
    public final int kind;
    public final UpdateAddAddressDialogFragment fragment;

    public UpdateAddressDismissListener(UpdateAddAddressDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 and any other kind run the same code.
        switch (kind) {
            case 0: {
                UpdateAddAddressDialogFragment fragment = this.fragment;
                // The result of getDialog is passed on without a null check.
                fragment.onDismiss(fragment.getDialog());
                return;
            }
            default: {
                UpdateAddAddressDialogFragment fragment = this.fragment;
                fragment.onDismiss(fragment.getDialog());
                return;
            }
        }
    }
}
