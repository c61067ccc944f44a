/*
 * Glide listener that SliderImageLoadTask attaches to a slide image request. It sets the
 * fragment's loader to GONE. Returning false lets Glide still deliver the image or error drawable
 * to the target.
 */
package com.quadadex.newmenu.views;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;

public final class SliderImageListener implements RequestListener {
    public final SliderFragment fragment;

    public SliderImageListener(SliderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        // The loader hides whether the image loads or fails, and both callbacks
        // return false.
        fragment.loader.setVisibility(View.GONE);
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        // GONE is used instead of INVISIBLE, so the loader also stops taking space in the layout.
        fragment.loader.setVisibility(View.GONE);
        return false;
    }
}
