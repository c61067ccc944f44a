package com.quadadex.onboarding.views;

import binding.ViewBinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

public class OnboardingFragment_ViewBinding implements Unbinder {
    public OnboardingFragment_ViewBinding(OnboardingFragment target, View source) {
        // The class argument is the field's declared type. Change it together with the field.
        target.dynamic_image_container = ViewBinder.findRequiredViewAsType(source, 2131362557, "field 'dynamic_image_container'", ConstraintLayout.class);
        target.image = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131362884, "field 'image'"), 2131362884, "field 'image'", ImageView.class);
        target.dynamicImageHeader = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131362559, "field 'dynamicImageHeader'"), 2131362559, "field 'dynamicImageHeader'", ImageView.class);
        target.dynamicImageContent = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131362558, "field 'dynamicImageContent'"), 2131362558, "field 'dynamicImageContent'", ImageView.class);
        target.title = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131364079, "field 'title'"), 2131364079, "field 'title'", TextView.class);
        target.subtitle = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131363990, "field 'subtitle'"), 2131363990, "field 'subtitle'", TextView.class);
    }

}
