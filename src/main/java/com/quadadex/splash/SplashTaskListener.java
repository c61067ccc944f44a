package com.quadadex.splash;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import com.quadadex.util.Severity;

import logging.ErrorLogger;
import logging.Logger;

/**
 * The success (kind 5) and failure (kind 4) listeners of the shared project's remote config fetch
 * that the splash starts (TaskRunner kind 25); SplashConfigListener ends the fetch either way, so
 * these only record its outcome.
 */
public final class SplashTaskListener implements OnSuccessListener<Boolean>, OnFailureListener {
    public final SplashPresenter presenter;
    public final int kind;

    public SplashTaskListener(SplashPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Boolean activated) {
        Logger.log(Severity.INFO, "Shared remote config fetched (activated: " + activated + ")");
    }

    @Override
    public void onFailure(Exception e) {
        ErrorLogger.log(e);
    }
}
