/*
 * Routes clicks from the delete-card dialog to its presenter. Only type 1, the delete label, calls
 * dismissAndFetch; the close icon, cancel and any other type call dismissDialog.
 */
package payment.dialogs;

import android.view.View;

public final class DeleteCardClickListener implements View.OnClickListener {

    // 0: close icon, 1: delete, 2: cancel
    private final int type;

    private final DeleteCardDialog dialog;

    public DeleteCardClickListener(DeleteCardDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (this.type) {
            case 0:
                dialog.presenter.dismissDialog();
                break;
            case 1:
                dialog.presenter.dismissAndFetch();
                break;
            default:
                dialog.presenter.dismissDialog();
                break;
        }
    }
}
