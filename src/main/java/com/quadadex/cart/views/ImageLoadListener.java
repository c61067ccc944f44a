/*
 * Glide request listener that makes the row image visible once a load succeeds. The position value
 * picks the holder type for the cast: 0 means CartMenuItemViewHolder and any other value means
 * CartRewardItemViewHolder. Both callbacks return false, so Glide still puts the loaded resource
 * or its error handling on the target itself.
 */
package com.quadadex.cart.views;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;

public final class ImageLoadListener implements RequestListener {

    /**
     * Passing a holder whose type does not match this position makes onResourceReady throw
     * ClassCastException.
     */
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public ImageLoadListener(RecyclerView.ViewHolder holder, int position) {
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException q, Object model, Target target, boolean isFirstResource) {
        // Both branches return false, so a failed load gets Glide's default handling whatever the
        // position.
        switch (this.position) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The visibility change runs before Glide sets the drawable, because returning false
        // leaves placing it on the target to Glide.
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
