package com.quadadex.newmenu.viewholder;

import android.graphics.drawable.Drawable;

import i4.z_2;
import y4.g_2;
import z4.e_2;

public final class ItemImageListener implements g_2 {
    public final SearchMenuViewHolder viewHolder;

    public ItemImageListener(SearchMenuViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onLoadFailed(z_2 exception, Object model, e_2 target, boolean isFirstResource) {
        // 4 is View.INVISIBLE, so a failed image keeps its layout space; a ready image is shown
        // again with 0, View.VISIBLE.
        viewHolder.itemImage.setVisibility(4);
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, e_2 target, g4.a_2 dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        viewHolder.itemImage.setVisibility(0);
        return false;
    }
}
