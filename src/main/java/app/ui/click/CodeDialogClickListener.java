/*
 * Closes a CodeDialogFragment on tap by calling its onDismiss with the fragment's current dialog;
 * both switch branches do the same thing, so the kind value does not change the outcome.
 */
package app.ui.click;

import android.view.View;

import com.quadadex.verification.views.CodeDialogFragment;

public final class CodeDialogClickListener implements View.OnClickListener {
    /**
     * Any int is accepted, and 0 behaves exactly like every other value.
     */
    public final int kind;
    public final CodeDialogFragment fragment;

    public CodeDialogClickListener(CodeDialogFragment codeDialogFragment, int i) {
        this.kind = i;
        this.fragment = codeDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CodeDialogFragment codeDialogFragment = this.fragment;
                codeDialogFragment.onDismiss(codeDialogFragment.getDialog());
                return;
            default:
                CodeDialogFragment codeDialogFragment2 = this.fragment;
                codeDialogFragment2.onDismiss(codeDialogFragment2.getDialog());
                return;
        }
    }
}
