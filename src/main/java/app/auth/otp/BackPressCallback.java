/*
 * Routes a system back press to one of several owners. The kind chosen at construction decides
 * what happens: an OTP dialog fragment is dismissed, one of two activities is finished, a stored
 * function is called, or a navigation controller pops its back stack.
 */
package app.auth.otp;

import android.app.Dialog;

import androidx.activity.OnBackPressedCallback;

import com.quadadex.browser.CmsPageActivity;
import com.quadadex.browser.PDFViewActivity;


/* Back-press handling for several owners; the kind selects what the target is. */
public final class BackPressCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    /**
     * Starts enabled. The target must match the cast that its kind uses in handleOnBackPressed, or
     * a ClassCastException is thrown there.
     */
    public BackPressCallback(Object target, int kind) {
        super(true);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Uses kind 4, which falls to the default branch, and starts disabled, so it stays inactive
     * until setEnabled(true) is called.
     */
    public BackPressCallback(androidx.navigation.NavController navigator) {
        super(false);
        this.kind = 4;
        this.target = navigator;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (kind) {
            case 0: {
                OtpVerificationFragment fragment = (OtpVerificationFragment) target;
                Dialog dialog = fragment.getDialog();
                // A fragment whose dialog is null is left as it is.
                if (dialog != null) {
                    fragment.onDismiss(dialog);
                }
                return;
            }
            case 1: {
                ((CmsPageActivity) target).finish();
                return;
            }
            case 2: {
                ((PDFViewActivity) target).finish();
                return;
            }
            case 3: {
                ((kotlin.jvm.functions.Function1) target).invoke(this);
                return;
            }
            default: {
                ((androidx.navigation.NavController) target).popBackStack();
            }
        }
    }
}
