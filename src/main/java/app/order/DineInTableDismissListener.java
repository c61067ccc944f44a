/*
 * Click listener that closes the dine-in table number dialog. Kind 0 only closes it, and other
 * kinds first clear the saved table number.
 */
package app.order;

import android.view.View;

import com.quadadex.order.views.DineInTableNumberDialogFragment;
import com.quadadex.utils.helper.AppPreferences;

public final class DineInTableDismissListener implements View.OnClickListener {
    public final int kind;
    public final DineInTableNumberDialogFragment fragment;

    public DineInTableDismissListener(DineInTableNumberDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                DineInTableNumberDialogFragment fragment = this.fragment;
                fragment.onDismiss(fragment.getDialog());
                return;
            }
            default: {
                /* Clears a stored table number before closing. */
                if (!AppPreferences.getInstance().getDineInTableNumber().isEmpty()) {
                    AppPreferences.getInstance().saveDineInTableNumber("");
                }
                DineInTableNumberDialogFragment fragment = this.fragment;
                // The preference is cleared before onDismiss runs, so it is already empty when the
                // dialog closes.
                fragment.onDismiss(fragment.getDialog());
                return;
            }
        }
    }
}
