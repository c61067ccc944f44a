package com.quadadex.verification.views;

import android.os.CountDownTimer;
import android.view.View;

import com.quadadex.utils.helper.AppPreferences;

import validation.ImageUrlHelper;

/**
 * The code dialog's wait before a code can be sent again: the seconds left are shown each second,
 * and at the end the resend link replaces the countdown.
 */
public final class ResendTimer extends CountDownTimer {
    public final CodeDialogFragment fragment;
    public final int kind;

    public ResendTimer(CodeDialogFragment fragment, long durationMillis, int kind) {
        super(durationMillis, 1000L);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String seconds = String.valueOf(millisUntilFinished / 1000L);
        fragment.count.setText(AppPreferences.getInstance().translateOrDefault("resend_seconds", "(x) seconds").replace("(x)", ImageUrlHelper.format(seconds)));
        fragment.countContainer.setVisibility(View.VISIBLE);
        fragment.resendContainer.setVisibility(View.GONE);
    }

    @Override
    public void onFinish() {
        fragment.countContainer.setVisibility(View.GONE);
        fragment.resendContainer.setVisibility(View.VISIBLE);
    }
}
