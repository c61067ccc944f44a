/*
 * Click listener that closes the forgot-password dialog fragment by passing the fragment's current
 * dialog to its onDismiss.
 */
package app.auth.otp;

import android.view.View;

import com.quadadex.auth.views.ForgotPasswordDialogFragment;

public final class ForgotPasswordDialogDismissListener implements View.OnClickListener {
    public final int kind;
    public final ForgotPasswordDialogFragment fragment;

    public ForgotPasswordDialogDismissListener(ForgotPasswordDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Both branches run identical code, so the kind value does not change the result.
        switch (kind) {
            case 0: {
                ForgotPasswordDialogFragment fragment = this.fragment;
                // getDialog may return null, and that value is passed to onDismiss without a
                // check.
                fragment.onDismiss(fragment.getDialog());
                return;
            }
            default: {
                ForgotPasswordDialogFragment fragment = this.fragment;
                fragment.onDismiss(fragment.getDialog());
                return;
            }
        }
    }
}
