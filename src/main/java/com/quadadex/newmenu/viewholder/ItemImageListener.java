package com.quadadex.newmenu.viewholder;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;

public final class ItemImageListener implements RequestListener {
    public final SearchMenuViewHolder viewHolder;

    public ItemImageListener(SearchMenuViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        // 4 is View.INVISIBLE, so a failed image keeps its layout space; a ready image is shown
        // again with 0, View.VISIBLE.
        viewHolder.itemImage.setVisibility(4);
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        viewHolder.itemImage.setVisibility(0);
        return false;
    }
}
