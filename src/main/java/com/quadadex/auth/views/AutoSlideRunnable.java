/*
 * Advances the sign-in pager one slide per run, wrapping to the first after the last, then reposts
 * itself on the activity's handler so slides cycle every 2.5 seconds.
 */
package com.quadadex.auth.views;

import java.util.ArrayList;

public final class AutoSlideRunnable implements Runnable {
    public final SignInActivity activity;
    public final ArrayList slides;

    public AutoSlideRunnable(SignInActivity activity, ArrayList slides) {
        this.activity = activity;
        this.slides = slides;
    }

    @Override
    public final void run() {
        SignInActivity activity = this.activity;
        // With three slides on index 2, this gives 3, which wraps to 0.
        int current = activity.sliderViewPager.getCurrentItem() + 1;
        // Wrap back to the first slide after the last one
        if (current >= this.slides.size()) {
            activity.sliderViewPager.setCurrentItem(0, true);
        } else {
            activity.sliderViewPager.setCurrentItem(current);
        }
        // Reposting this same instance keeps the cycle going.
        activity.slideHandler.postDelayed(this, 2500L);
    }
}
