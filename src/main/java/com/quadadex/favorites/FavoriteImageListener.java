/*
 * Glide request listener for a favorite row's image. When loading ends either way it hides the
 * row's progress bar. On success it shows the image; on failure it leaves the image invisible, so
 * it still takes up its space in the layout.
 */
package com.quadadex.favorites;

import android.graphics.drawable.Drawable;
import android.view.View;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;

public final class FavoriteImageListener implements RequestListener {


    public final FavoriteViewHolder holder;

    public FavoriteImageListener(FavoriteViewHolder holder) {

        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException target, Object obj, Target dataSource, boolean isFirstResource) {

        holder.progress.setVisibility(View.GONE);
        holder.image.setVisibility(View.INVISIBLE);

        // Returning false lets Glide continue its normal failure handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target dataSource, DataSource loadSource, boolean isFirstResource) {


        Drawable drawable = (Drawable) resource;


        holder.progress.setVisibility(View.GONE);
        holder.image.setVisibility(View.VISIBLE);

        // Returning false lets Glide set the loaded resource on the target itself.
        return false;
    }
}
