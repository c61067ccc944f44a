package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import dialog.ProgressDialogCallback;

import handlers.DialogResultHandler;

/**
 * DialogClickListener's kinds that copy library internals, moved here verbatim: Facebook login's
 * device-auth dialog content rebuild (case 6) and a Facebook dialog fragment's result delivery
 * (the default branch). Only library code constructs these kinds. Left out of the build.
 */
public final class DialogClickListenerLibraryCopies implements DialogInterface.OnClickListener {
    public final Object target;
    public final int action;

    public DialogClickListenerLibraryCopies(Object object, int action) {
        this.action = action;
        this.target = object;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 6: {
                ProgressDialogCallback progressDialog = (ProgressDialogCallback) this.target;
                View view = progressDialog.buildContentView(false);
                progressDialog.getDialog().setContentView(view);
                progressDialog.applyState(progressDialog.currentState);
                return;
            }
        }
        ((DialogResultHandler) this.target).onResult(null);
    }
}
