/*
 * Assigns seven view fields of a SignInActivity from a root view, looking each one up by resource
 * id and casting it to the field's type. A missing view, or one of another type, makes the
 * ButterKnife helpers throw, and the description string names the field. ButterKnife.bind finds
 * this class by the activity's class name with _ViewBinding appended.
 */
package com.quadadex.auth.views;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import butterknife.internal.Utils;

public class SignInActivity_ViewBinding implements Unbinder {
    public SignInActivity_ViewBinding(SignInActivity activity, View view) {
        // Looks up and casts in one call; the later fields use the two-step findRequiredView and
        // castView form, with the same effect.
        activity.skipLogin = (TextView) Utils.findRequiredViewAsType(view, 2131363887, "field 'skipLogin'", TextView.class);
        activity.orSocial = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363437, "field 'orSocial'"), 2131363437,
                "field 'orSocial'", TextView.class);
        activity.signIn = (MaterialButton) Utils.castView(Utils.findRequiredView(view, 2131363870, "field 'signIn'"), 2131363870,
                "field 'signIn'", MaterialButton.class);
        activity.facebook = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view, 2131362693, "field 'facebook'"), 2131362693,
                "field 'facebook'", ConstraintLayout.class);
        activity.google = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view, 2131362800, "field 'google'"), 2131362800,
                "field 'google'", ConstraintLayout.class);
        activity.sliderViewPager = (ViewPager2) Utils.castView(Utils.findRequiredView(view, 2131364359, "field 'sliderViewPager'"),
                2131364359, "field 'sliderViewPager'", ViewPager2.class);
        activity.dotsIndicator = (DotsIndicator) Utils.castView(Utils.findRequiredView(view, 2131362522, "field 'dotsIndicator'"),
                2131362522, "field 'dotsIndicator'", DotsIndicator.class);
    }

    /**
     * Clears nothing, so the activity keeps its bound view references.
     */
    @Override
    public void unbind() {
    }
}
