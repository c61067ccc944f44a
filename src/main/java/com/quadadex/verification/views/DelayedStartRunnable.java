package com.quadadex.verification.views;

/**
 * Starts the code dialog's resend countdown once its views are laid out.
 */
public final class DelayedStartRunnable implements Runnable {
    public final CodeDialogFragment fragment;

    public DelayedStartRunnable(CodeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.countDownTimer != null) {
            fragment.countDownTimer.start();
        }
    }
}
