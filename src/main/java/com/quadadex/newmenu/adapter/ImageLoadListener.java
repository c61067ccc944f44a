/*
 * A Glide listener that ends a row's loading state. Whether the load succeeds or fails, it hides
 * the shimmer loader and shows the image view. It returns false in both cases, so Glide still
 * handles the target itself, setting the image or its error handling.
 */
package com.quadadex.newmenu.adapter;

import android.view.View;
import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;

public final class ImageLoadListener implements RequestListener {
    public final PopularMenuItemAdapter$ViewHolderData holder;

    public ImageLoadListener(PopularMenuItemAdapter$ViewHolderData viewHolderData) {
        this.holder = viewHolderData;
    }

    @Override // RequestListener
    public final boolean onLoadFailed(GlideException loadTarget, Object obj, Target target, boolean isFirstResource) {
        PopularMenuItemAdapter$ViewHolderData viewHolder = this.holder;
        viewHolder.loader.setVisibility(View.GONE);
        viewHolder.image.setVisibility(View.VISIBLE);
        // False leaves the target update to Glide; true would mean this listener had handled it.
        return false;
    }

    @Override // RequestListener
    public final boolean onResourceReady(Object resource, Object obj, Target target, DataSource loadSource, boolean isFirstResource) {
        PopularMenuItemAdapter$ViewHolderData viewHolder = this.holder;
        viewHolder.loader.setVisibility(View.GONE);
        viewHolder.image.setVisibility(View.VISIBLE);
        return false;
    }
}
