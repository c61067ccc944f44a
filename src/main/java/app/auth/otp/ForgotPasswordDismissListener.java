/*
 * Dialog button listener that leaves the forgot-password screen. It runs the activity's back
 * handling and then finishes the activity, whichever button was pressed.
 */
package app.auth.otp;

import android.content.DialogInterface;

import com.quadadex.auth.views.ForgotPasswordActivity;

public final class ForgotPasswordDismissListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ForgotPasswordActivity activity;

    public ForgotPasswordDismissListener(ForgotPasswordActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kind 0 and every other kind run the same steps.
        switch (kind) {
            case 0: {
                ForgotPasswordActivity activity = this.activity;
                activity.onBackPressed();
                // finish runs after onBackPressed, so the activity is closed even if its back
                // handling did not close it.
                activity.finish();
                return;
            }
            default: {
                ForgotPasswordActivity activity = this.activity;
                activity.onBackPressed();
                activity.finish();
                return;
            }
        }
    }
}
