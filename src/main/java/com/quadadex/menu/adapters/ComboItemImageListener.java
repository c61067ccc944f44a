/*
 * Glide request callback tied to one combo item row. It makes that row's modifier image visible
 * whether the load succeeds or fails, and on failure it swaps in the bundled no-modifier
 * placeholder. Both callbacks return false, so Glide still delivers the result to the target in
 * its usual way.
 */
package com.quadadex.menu.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.quadadex.R;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;

public final class ComboItemImageListener implements RequestListener {

    /**
     * Holder whose imageModifierItem both callbacks change; ButterKnife must already have bound
     * that view.
     */
    public final ComboItemListAdapter$ViewHolderData holder;

    public ComboItemImageListener(ComboItemListAdapter$ViewHolderData holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLoadFailed(GlideException loadTarget, Object model, Target dataSource, boolean isFirstResource) {
        this.holder.imageModifierItem.setVisibility(View.VISIBLE);
        this.holder.imageModifierItem.setImageResource(R.drawable.no_modifier_default_image);
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target dataSource, DataSource loadSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        this.holder.imageModifierItem.setVisibility(View.VISIBLE);
        return false;
    }
}
