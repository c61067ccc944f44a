/*
 * Glide request listener that shows an upsell row's image only once it has loaded, and hides it
 * when the load fails.
 */
package com.quadadex.upsell;

import android.view.View;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;

public final class ImageLoadListener implements RequestListener {
    public final UpsellViewHolder holder;

    public ImageLoadListener(UpsellViewHolder upsellViewHolder) {
        this.holder = upsellViewHolder;
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        // GONE also gives up the image's space in the row, so a failed load leaves no blank gap.
        this.holder.image.setVisibility(View.GONE);
        // Returning false lets Glide go on with its own failure handling, such as showing an error
        // drawable if the request set one.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        this.holder.image.setVisibility(View.VISIBLE);
        // False here lets Glide still place the loaded image into the target itself.
        return false;
    }
}
