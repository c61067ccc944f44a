/*
 * Fills MenuItemImageViewHolder's container, shimmer and image fields from the given item view.
 * ButterKnife's Utils throws IllegalStateException when a required id is absent or is a view of
 * another type.
 */
package com.quadadex.menu.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

public class MenuItemImageViewHolder_ViewBinding implements Unbinder {
    public MenuItemImageViewHolder_ViewBinding(MenuItemImageViewHolder target, View source) {
        target.container = (RelativeLayout) Utils.findRequiredViewAsType(source, 2131362346, "field 'container'", RelativeLayout.class);
        target.shimmer = (ShimmerFrameLayout) Utils.castView(Utils.findRequiredView(source, 2131363857, "field 'shimmer'"), 2131363857, "field 'shimmer'", ShimmerFrameLayout.class);
        target.image = (ImageView) Utils.castView(Utils.findRequiredView(source, 2131362884, "field 'image'"), 2131362884, "field 'image'", ImageView.class);
    }

    /**
     * Nothing is cleared here, so the holder keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
