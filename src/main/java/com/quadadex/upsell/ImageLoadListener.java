package com.quadadex.upsell;

import i4.z_2;

public final class ImageLoadListener implements y4.g_2 {
    public final UpsellViewHolder holder;

    public ImageLoadListener(UpsellViewHolder upsellViewHolder) {
        this.holder = upsellViewHolder;
    }

    @Override
    public final boolean onLoadFailed(z_2 exception, Object model, z4.e_2 target, boolean isFirstResource) {
        this.holder.image.setVisibility(8);
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, z4.e_2 target, g4.a_2 dataSource, boolean isFirstResource) {
        this.holder.image.setVisibility(0);
        return false;
    }
}
