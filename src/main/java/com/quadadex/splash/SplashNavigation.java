package com.quadadex.splash;

import android.content.Intent;

/**
 * Leaves the splash for intent on the UI thread; SplashActionRunnable's navigation branch does the
 * work. With keepVisible set nothing is started.
 */
public final class SplashNavigation implements Runnable {
    public final SplashActivity activity;
    public final boolean keepVisible;
    public final Intent intent;

    public SplashNavigation(SplashActivity activity, boolean keepVisible, Intent intent) {
        this.activity = activity;
        this.keepVisible = keepVisible;
        this.intent = intent;
    }

    @Override
    public final void run() {
        new SplashActionRunnable(this, 3).run();
    }
}
