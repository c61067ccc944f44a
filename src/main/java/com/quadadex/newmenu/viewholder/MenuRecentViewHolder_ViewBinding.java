/*
 * ButterKnife binding for MenuRecentViewHolder. The constructor looks up the required
 * ShimmerFrameLayout with id loader in the source view, and the lookup throws when that view is
 * missing or has another type.
 */
package com.quadadex.newmenu.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadadex.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class MenuRecentViewHolder_ViewBinding implements Unbinder {
    public MenuRecentViewHolder_ViewBinding(MenuRecentViewHolder target, View source) {
        ShimmerFrameLayout loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ShimmerFrameLayout.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
