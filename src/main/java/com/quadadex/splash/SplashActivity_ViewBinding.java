/*
 * Binds the splash layout's views to SplashActivity fields by id: the container, image, video
 * player view, overlay and background image. Every lookup is required, so a missing id or a view
 * of another type fails at bind time, naming the field.
 */
package com.quadadex.splash;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import butterknife.Unbinder;

import com.quadadex.R;

import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
        target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"),
                R.id.image, "field 'image'", ImageView.class);
        target.vvSplash = Utils.castView(Utils.findRequiredView(source, R.id.vvSplash, "field 'vvSplash'"),
                R.id.vvSplash, "field 'vvSplash'", PlayerView.class);
        target.videoOverlay = Utils.findRequiredView(source, R.id.videoOverlay, "field 'videoOverlay'");
        target.background = Utils.castView(Utils.findRequiredView(source, R.id.background, "field 'background'"),
                R.id.background, "field 'background'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
