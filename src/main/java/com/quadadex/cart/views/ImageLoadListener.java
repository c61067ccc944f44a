package com.quadadex.cart.views;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import i4.z_2;

import y4.g_2;

import z4.e_2;

/**
 * position picks the holder type. 0 casts to CartMenuItemViewHolder; any other value casts to
 * CartRewardItemViewHolder, which passes 1. A mismatched holder throws ClassCastException.
 */
public final class ImageLoadListener implements g_2 {

    public final int position;
    public final RecyclerView.ViewHolder holder;

    public ImageLoadListener(RecyclerView.ViewHolder holder, int position) {
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(z_2 q, Object model, e_2 target, boolean isFirstResource) {
        switch (this.position) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, e_2 target, g4.a_2 dataSource, boolean isFirstResource) {
        // Makes the holder's image visible once the resource is ready. Both branches return false.
        switch (this.position) {
            case 0:
                Drawable resource2 = (Drawable) resource;
                ((CartMenuItemViewHolder) this.holder).image.setVisibility(View.VISIBLE);
                return false;
            default:
                Drawable resource3 = (Drawable) resource;
                ((CartRewardItemViewHolder) this.holder).image.setVisibility(View.VISIBLE);
                return false;
        }
    }
}
