package com.quadadex.favorites;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Image load listener for a favorite row. The progress bar is hidden whether the load succeeds or
 * fails.
 */
public final class FavoriteImageListener implements y4.g_2 {


    public final FavoriteViewHolder holder;

    public FavoriteImageListener(FavoriteViewHolder holder) {

        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(i4.z_2 target, Object obj, z4.e_2 dataSource, boolean isFirstResource) {

        holder.progress.setVisibility(View.GONE);
        // INVISIBLE rather than GONE, so a failed image still keeps its space in the row layout.
        holder.image.setVisibility(View.INVISIBLE);

        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, z4.e_2 dataSource, g4.a_2 loadSource, boolean isFirstResource) {


        Drawable drawable = (Drawable) resource;


        holder.progress.setVisibility(View.GONE);
        holder.image.setVisibility(View.VISIBLE);

        return false;
    }
}
