package com.quadadex.newmenu.adapter;

import engine.LoadTarget;

import request.RequestListener;

import com.bumptech.glide.request.target.Target;

import decoding.LoadSource;

/**
 * Hides the shimmer and shows the image on both success and failure, so a failed load never leaves
 * the placeholder shimmering.
 */
public final class ImageLoadListener implements RequestListener {
    public final PopularMenuItemAdapter$ViewHolderData holder;

    public ImageLoadListener(PopularMenuItemAdapter$ViewHolderData viewHolderData) {
        this.holder = viewHolderData;
    }

    @Override // request.RequestListener
    public final boolean onLoadFailed(LoadTarget loadTarget, Object obj, Target target, boolean isFirstResource) {
        PopularMenuItemAdapter$ViewHolderData viewHolder = this.holder;
        viewHolder.loader.setVisibility(8);
        viewHolder.image.setVisibility(0);
        // Returning false leaves the image library's default handling in place, which sets the
        // loaded or error image on the target.
        return false;
    }

    @Override // request.RequestListener
    public final boolean onResourceReady(Object resource, Object obj, Target target, LoadSource loadSource, boolean isFirstResource) {
        PopularMenuItemAdapter$ViewHolderData viewHolder = this.holder;
        viewHolder.loader.setVisibility(8);
        viewHolder.image.setVisibility(0);
        return false;
    }
}
