package com.quadadex.verification.views;

import androidx.annotation.NonNull;
import androidx.transition.Transition;

/**
 * Once the code dialog has moved to its code-entry layout after a code was sent, the resend
 * countdown starts again.
 */
public final class TransitionEndListener implements Transition.TransitionListener {
    public final CodeDialogFragment fragment;

    public TransitionEndListener(CodeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTransitionStart(@NonNull Transition transition) {
    }

    @Override
    public void onTransitionEnd(@NonNull Transition transition) {
        if (fragment.countDownTimer != null) {
            fragment.countDownTimer.cancel();
            fragment.countDownTimer.start();
        }
    }

    @Override
    public void onTransitionCancel(@NonNull Transition transition) {
    }

    @Override
    public void onTransitionPause(@NonNull Transition transition) {
    }

    @Override
    public void onTransitionResume(@NonNull Transition transition) {
    }
}
