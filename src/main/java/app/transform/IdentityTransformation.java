/*
 * Implements a Glide Transformation that hands back the given resource unchanged, whatever width
 * and height are requested. It exposes one shared instance and adds nothing to the disk cache key
 * digest.
 */
package app.transform;

import android.content.Context;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class IdentityTransformation implements Transformation {
    public static final IdentityTransformation instance = new IdentityTransformation();

    @Override // Transformation
    public final Resource transform(Context context, Resource resource, int width, int height) {
        return resource;
    }

    @Override // Transformation
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
