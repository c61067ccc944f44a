package com.quadadex.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injection runs once per activity. The injected flag stops a repeated context-available callback
 * from resolving the component again.
 */
public final class SplashActivityInjector implements OnContextAvailableListener {

    public final SplashActivityBase activity;

    public SplashActivityInjector(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        SplashActivityBase activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            // The injector declares no members, so resolving the component is all the injection there is.
            SplashEntryPoint injector = (SplashEntryPoint) activity.generatedComponent();
        }
    }
}
