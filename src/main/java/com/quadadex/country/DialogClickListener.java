/*
 * Routes a click to one of two static handlers on ConfirmConceptSelectionDialog, chosen by the
 * action code fixed at construction.
 */
package com.quadadex.country;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final ConfirmConceptSelectionDialog dialog;
    public final int action;

    public DialogClickListener(ConfirmConceptSelectionDialog confirmConceptSelectionDialog, int action) {
        this.action = action;
        this.dialog = confirmConceptSelectionDialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ConfirmConceptSelectionDialog confirmConceptSelectionDialog = this.dialog;
        // Only 0 goes to onYesClick; any other code, such as 1 or -1, goes to onBackClick.
        switch (action) {
            case 0:
                ConfirmConceptSelectionDialog.onYesClick(confirmConceptSelectionDialog, view);
                break;
            default:
                ConfirmConceptSelectionDialog.onBackClick(confirmConceptSelectionDialog, view);
                break;
        }
    }
}
