/*
 * Looks up each of the three views by its id inside the source view and casts it to the matching
 * field type on the activity. Butterknife's required lookups throw when an id is absent or the
 * view has another type.
 */
package com.quadadex.onboarding.views;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public class OnboardingActivity_ViewBinding implements Unbinder {
    public OnboardingActivity_ViewBinding(OnboardingActivity target, View source) {
        target.viewPager = Utils.findRequiredViewAsType(source, 2131364359, "field 'viewPager'", ViewPager2.class);
        target.proceed = Utils.castView(Utils.findRequiredView(source, 2131363625, "field 'proceed'"), 2131363625, "field 'proceed'", Button.class);
        target.dotsIndicator = Utils.castView(Utils.findRequiredView(source, 2131362522, "field 'dotsIndicator'"), 2131362522, "field 'dotsIndicator'", DotsIndicator.class);
    }

    /**
     * Nothing is cleared here, so the activity keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
