/*
 * Shows a prepared Dialog when one was set, or else a lazily built empty AlertDialog, and forwards
 * cancel events to an optional listener.
 */
package app.dialogs;

import com.google.android.gms.common.internal.Preconditions;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public final class AlertDialogFragment
extends DialogFragment {
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog alertDialog;
    public Dialog dialog;

    public AlertDialogFragment() {
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = this.dialog;
        // With no dialog set, dialog display is turned off and one AlertDialog is built from the
        // activity, then reused on later calls.
        if (dialog == null) {
            this.setShowsDialog(false);
            if (this.alertDialog == null) {
                Activity activity = this.getActivity();
                // Throws when the fragment has no activity, before the builder is made.
                Preconditions.checkNotNull(activity);
                this.alertDialog = new AlertDialog.Builder(activity).create();
            }
            return this.alertDialog;
        }
        return dialog;
    }

    public AlertDialogFragment(int variant) {
    }
}
