/*
 * Reports the result of one promo image load back to its row: on failure the image is hidden and
 * the progress bar is shown, and on success the reverse happens.
 */
package com.quadadex.cart.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

public final class CartPromoImageListener implements RequestListener {
	public final CartPromoAdapter$ViewHolderData holder;

	public CartPromoImageListener(CartPromoAdapter$ViewHolderData viewholder) {
		this.holder = viewholder;
	}
	@Override
	public final boolean onLoadFailed(GlideException loadTarget, Object model, Target dataSource, boolean isFirstResource) {
		CartPromoAdapter$ViewHolderData holder = this.holder;
		holder.digitalImage.setVisibility(View.INVISIBLE);
		holder.progress.setVisibility(View.VISIBLE);
		// Returning false lets Glide carry on with its own handling, so the target still gets any
		// error drawable or the loaded resource.
		return false;
	}

	@Override
	public final boolean onResourceReady(Object resource, Object model, Target dataSource, DataSource loadSource, boolean isFirstResource) {
		Drawable drawable = (Drawable) resource;
		CartPromoAdapter$ViewHolderData holder = this.holder;
		holder.digitalImage.setVisibility(View.VISIBLE);
		holder.progress.setVisibility(View.GONE);
		return false;
	}

}
