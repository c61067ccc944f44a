/*
 * Butterknife-style binder that fills the fragment's six view fields by id from the inflated
 * source view. It uses the same id constants as the @BindView annotations on OnboardingFragment.
 * Each lookup is a required one, so a missing id or a view of the wrong type throws while the
 * fragment binds in onCreateView.
 */
package com.quadadex.onboarding.views;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

public class OnboardingFragment_ViewBinding implements Unbinder {
    public OnboardingFragment_ViewBinding(OnboardingFragment target, View source) {
        target.dynamic_image_container = Utils.findRequiredViewAsType(source, 2131362557, "field 'dynamic_image_container'", ConstraintLayout.class);
        target.image = Utils.castView(Utils.findRequiredView(source, 2131362884, "field 'image'"), 2131362884, "field 'image'", ImageView.class);
        target.dynamicImageHeader = Utils.castView(Utils.findRequiredView(source, 2131362559, "field 'dynamicImageHeader'"), 2131362559, "field 'dynamicImageHeader'", ImageView.class);
        target.dynamicImageContent = Utils.castView(Utils.findRequiredView(source, 2131362558, "field 'dynamicImageContent'"), 2131362558, "field 'dynamicImageContent'", ImageView.class);
        target.title = Utils.castView(Utils.findRequiredView(source, 2131364079, "field 'title'"), 2131364079, "field 'title'", TextView.class);
        target.subtitle = Utils.castView(Utils.findRequiredView(source, 2131363990, "field 'subtitle'"), 2131363990, "field 'subtitle'", TextView.class);
    }

    /**
     * No field is reset here, so the fragment keeps its view references until it is collected.
     */
    @Override
    public void unbind() {
    }
}
