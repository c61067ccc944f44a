/*
 * Glide request listener that updates an image holder's placeholder state when a load finishes.
 * Mode 0 means the holder is an IngredientViewHolder and drives its image visibility; any other
 * mode means a MenuItemImageViewHolder and hides its shimmer.
 */
package com.quadadex.menu.viewholders;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener<Drawable> {
    public final int mode;
    public final RecyclerView.ViewHolder holder;

    public ImageLoadListener(RecyclerView.ViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // On success the ingredient image is shown or the shimmer is hidden; returning false lets
        // Glide still hand the drawable to the target.
        switch (mode) {
            case 0:
                ((IngredientViewHolder) holder).image.setVisibility(View.VISIBLE);
                return false;
            default:
                MenuItemImageViewHolder holder = (MenuItemImageViewHolder) this.holder;
                holder.shimmer.setVisibility(View.GONE);
                return false;
        }
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // On failure both modes hide a view, so a failed ingredient image leaves no empty slot;
        // returning false keeps Glide's own failure handling.
        switch (mode) {
            case 0:
                ((IngredientViewHolder) holder).image.setVisibility(View.GONE);
                return false;
            default:
                ((MenuItemImageViewHolder) holder).shimmer.setVisibility(View.GONE);
                return false;
        }
    }
}
