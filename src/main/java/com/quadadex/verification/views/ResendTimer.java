package com.quadadex.verification.views;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.quadadex.utils.helper.AppPreferences;

import validation.ImageUrlHelper;

/**
 * The wait before a verification code can be sent again: the seconds left are shown each second,
 * and at the end the countdown gives way to the resend link. Kind 0 is the code screen
 * (CodeActivity), any other kind the code dialog (CodeDialogFragment).
 */
public final class ResendTimer extends CountDownTimer {
    public final Object owner;
    public final int kind;

    public ResendTimer(Object owner, long durationMillis, int kind) {
        super(durationMillis, 1000L);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String seconds = AppPreferences.getInstance().translateOrDefault("resend_seconds", "(x) seconds")
                .replace("(x)", ImageUrlHelper.format(String.valueOf(millisUntilFinished / 1000L)));
        if (kind == 0) {
            ((CodeActivity) owner).count.setText(seconds);
        } else {
            CodeDialogFragment fragment = (CodeDialogFragment) owner;
            fragment.count.setText(seconds);
            fragment.countContainer.setVisibility(View.VISIBLE);
            fragment.resendContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinish() {
        if (kind == 0) {
            CodeActivity activity = (CodeActivity) owner;
            activity.countContainer.setVisibility(View.GONE);
            TextView resend = activity.resend;
            resend.setFocusable(true);
            resend.setClickable(true);
        } else {
            CodeDialogFragment fragment = (CodeDialogFragment) owner;
            fragment.countContainer.setVisibility(View.GONE);
            fragment.resendContainer.setVisibility(View.VISIBLE);
        }
    }
}
