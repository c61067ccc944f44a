package com.quadadex.newmenu.views;

import android.graphics.drawable.Drawable;

import i4.z_2;
import y4.g_2;
import z4.e_2;

public final class SliderImageListener implements g_2 {
    public final SliderFragment fragment;

    public SliderImageListener(SliderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLoadFailed(z_2 exception, Object model, e_2 target, boolean isFirstResource) {
        // 8 is View.GONE: the loader hides whether the image loads or fails, and both callbacks
        // return false.
        fragment.loader.setVisibility(8);
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, e_2 target, g4.a_2 dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        fragment.loader.setVisibility(8);
        return false;
    }
}
