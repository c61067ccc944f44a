/*
 * Handles taps in VerifyCodeDialogFragment. Kinds 0 and 1 close the dialog through onDismiss, and
 * any other kind submits the entered code to the fragment's presenter, either together with the
 * profile fields or for the phone only.
 */
package app.ui.click;

import android.view.View;

import com.quadadex.verification.views.VerifyCodeDialogFragment;

import validation.ImageUrlHelper;

public final class VerifyCodeClickListener implements View.OnClickListener {
    public final int kind;
    public final VerifyCodeDialogFragment fragment;

    public VerifyCodeClickListener(VerifyCodeDialogFragment verifyCodeDialogFragment, int i) {
        this.kind = i;
        this.fragment = verifyCodeDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VerifyCodeDialogFragment verifyCodeDialogFragment = this.fragment;
                // requireDialog throws IllegalStateException when the fragment has no dialog,
                // whereas getDialog returns null.
                verifyCodeDialogFragment.onDismiss(verifyCodeDialogFragment.requireDialog());
                return;
            case 1:
                VerifyCodeDialogFragment verifyCodeDialogFragment2 = this.fragment;
                verifyCodeDialogFragment2.onDismiss(verifyCodeDialogFragment2.requireDialog());
                return;
            default:
                VerifyCodeDialogFragment verifyCodeDialogFragment3 = this.fragment;
                // loadDialog runs before canSubmit is read, so it runs even when nothing is
                // submitted.
                verifyCodeDialogFragment3.loadDialog();
                if (verifyCodeDialogFragment3.canSubmit) {
                    // phoneOnly picks verifyPhone; otherwise firstName, lastName and email go
                    // along to verifyWithProfile. In both paths the phone is trimmed and loses
                    // every +, and the trimmed code goes through ImageUrlHelper.normalize
                    // alongside it; for example, " +123 " becomes "123" before normalizing.
                    if (!verifyCodeDialogFragment3.phoneOnly) {
                        verifyCodeDialogFragment3.presenter.verifyWithProfile(verifyCodeDialogFragment3.firstName, verifyCodeDialogFragment3.lastName, verifyCodeDialogFragment3.email, ImageUrlHelper.normalize(verifyCodeDialogFragment3.phoneNumber.trim().replace("+", "")), ImageUrlHelper.normalize(verifyCodeDialogFragment3.getEnteredCode().trim()));
                        return;
                    } else {
                        verifyCodeDialogFragment3.presenter.verifyPhone(ImageUrlHelper.normalize(verifyCodeDialogFragment3.phoneNumber.trim().replace("+", "")), ImageUrlHelper.normalize(verifyCodeDialogFragment3.getEnteredCode().trim()));
                        return;
                    }
                }
                return;
        }
    }
}
