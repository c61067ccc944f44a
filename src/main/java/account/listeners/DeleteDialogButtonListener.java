/*
 * Click handler for the two DeleteAccountDialog buttons. Code 0 dismisses the dialog and then
 * calls its listener's onConfirm. Any other code only dismisses it and null-checks the listener.
 */
package account.listeners;

import android.view.View;

public final class DeleteDialogButtonListener implements View.OnClickListener {
    public final int action;
    public final DeleteAccountDialog dialog;

    public DeleteDialogButtonListener(DeleteAccountDialog deleteAccountDialog, int i) {
        this.action = i;
        this.dialog = deleteAccountDialog;
    }

    @Override
    public final void onClick(View view) {
        DeleteAccountDialog deleteAccountDialog = this.dialog;
        switch (action) {
            case 0:
                // Dismissal comes before onConfirm, so the dialog is already closing when the
                // confirmation work starts.
                deleteAccountDialog.dismiss();
                deleteAccountDialog.listener.onConfirm();
                return;
            default:
                deleteAccountDialog.dismiss();
                deleteAccountDialog.listener.getClass();
                return;
        }
    }
}
