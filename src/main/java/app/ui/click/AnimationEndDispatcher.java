/*
 * Reacts to the end of a dialog's closing animation by dismissing the dialog and then calling the
 * owning fragment's static callSuperOnDismiss helper with that same dialog. The kind code chosen
 * at construction selects which fragment class the owner is cast to, and start and repeat events
 * are ignored.
 */
package app.ui.click;

import app.di.DialogsFragment;

import android.content.DialogInterface;
import android.view.animation.Animation;

import com.quadadex.order.views.BookmarkAddressDialogFragment;
import com.quadadex.order.views.DineInTableNumberDialogFragment;
import com.quadadex.order.views.UpdateAddAddressDialogFragment;
import com.quadadex.verification.views.CodeDialogFragment;
import com.quadadex.verification.views.VerifyCodeDialogFragment;

/**
 * One instance serves one dialog: owner, dialog and kind are fixed at construction and are only
 * read later, in onAnimationEnd.
 */
public final class AnimationEndDispatcher implements Animation.AnimationListener {
    public final DialogInterface dialog;
    public final DialogsFragment owner;
    /**
     * 0 selects CodeDialogFragment, 1 VerifyCodeDialogFragment, 2 BookmarkAddressDialogFragment
     * and 3 DineInTableNumberDialogFragment; any other value, negative ones included, falls to
     * UpdateAddAddressDialogFragment.
     */
    public final int kind;

    public AnimationEndDispatcher(DialogsFragment owner, DialogInterface dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Every branch keeps the same order: the dialog is dismissed before the helper runs, and
        // that same dialog object is passed to it. The owner must be an instance of the class its
        // kind selects, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                DialogInterface dialog = this.dialog;
                dialog.dismiss();
                CodeDialogFragment.callSuperOnDismiss((CodeDialogFragment) this.owner, dialog);
                return;
            case 1:
                DialogInterface dialog1 = this.dialog;
                dialog1.dismiss();
                VerifyCodeDialogFragment.callSuperOnDismiss((VerifyCodeDialogFragment) this.owner, dialog1);
                return;
            case 2:
                DialogInterface dialog2 = this.dialog;
                dialog2.dismiss();
                BookmarkAddressDialogFragment.callSuperOnDismiss((BookmarkAddressDialogFragment) this.owner, dialog2);
                return;
            case 3:
                DialogInterface dialog3 = this.dialog;
                dialog3.dismiss();
                DineInTableNumberDialogFragment.callSuperOnDismiss((DineInTableNumberDialogFragment) this.owner, dialog3);
                return;
            default:
                DialogInterface dialog4 = this.dialog;
                dialog4.dismiss();
                UpdateAddAddressDialogFragment.callSuperOnDismiss((UpdateAddAddressDialogFragment) this.owner, dialog4);
                return;
        }
    }

    /**
     * Only the end of the animation matters here, so the start and repeat callbacks are left
     * empty.
     */
    @Override
    public void onAnimationRepeat(Animation animation) { }

    @Override
    public void onAnimationStart(Animation animation) { }

    // Empty per-dialog animation callbacks
    private void onCodeAnimationRepeat(Animation animation) {
    }

    private void onCodeAnimationStart(Animation animation) {
    }

    private void onVerifyCodeAnimationRepeat(Animation animation) {
    }

    private void onVerifyCodeAnimationStart(Animation animation) {
    }

    private void onBookmarkAnimationRepeat(Animation animation) {
    }

    private void onBookmarkAnimationStart(Animation animation) {
    }

    private void onTableNumberAnimationRepeat(Animation animation) {
    }

    private void onTableNumberAnimationStart(Animation animation) {
    }

    private void onAddressAnimationRepeat(Animation animation) {
    }

    private void onAddressAnimationStart(Animation animation) {
    }
}
