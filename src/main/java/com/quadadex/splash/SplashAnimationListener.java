/*
 * Animation listener for the splash image: when the animation starts it hands a SplashNavigation
 * to the UI thread, and when it ends it hides the image unless keepVisible is set. Navigation is
 * therefore triggered at the start of the animation, not at its end.
 */
package com.quadadex.splash;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

public final class SplashAnimationListener implements Animation.AnimationListener {

    public final SplashActivity activity;
    public final boolean keepVisible;
    public final Intent intent;

    public SplashAnimationListener(SplashActivity activity, boolean keepVisible, Intent intent) {
        this.activity = activity;
        this.keepVisible = keepVisible;
        this.intent = intent;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (!this.keepVisible) {
            // INVISIBLE rather than GONE keeps the image's layout space.
            this.activity.image.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        SplashActivity splashActivity = this.activity;
        splashActivity.runOnUiThread(new SplashNavigation(splashActivity, this.keepVisible, this.intent));
    }
}
