package transform;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import logging.ErrorLogger;

/**
 * Glide listener of the coupon cards' images: a failed load is logged; Glide handles both outcomes
 * as usual (the listener never consumes them).
 */
public final class ImageTransformation implements RequestListener<Drawable> {
    public final int kind;

    public ImageTransformation(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        ErrorLogger.log(e);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
