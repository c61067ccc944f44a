/*
 * Glide request listener that controls the visibility of the view holder's item image. A failed
 * load hides the image and a successful load shows it. Both callbacks return false, so Glide still
 * handles the result itself by putting the resource or error drawable into the target.
 */
package com.quadadex.newmenu.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;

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
        // Hidden with INVISIBLE, so a failed image keeps its layout space.
        viewHolder.itemImage.setVisibility(View.INVISIBLE);
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        // This is set back to visible because the same image view may have been hidden by an
        // earlier failed load.
        viewHolder.itemImage.setVisibility(View.VISIBLE);
        return false;
    }
}
