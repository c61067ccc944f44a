/*
 * A binder for the search list holder that requires a shimmer loader view under the loader id in
 * the row's root. The binder keeps no reference to the holder.
 */
package com.quadadex.newmenu.adapter;

import android.view.View;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;

import butterknife.internal.Utils;

public class SearchMenuItemAdapter$ViewHolderData_ViewBinding implements Unbinder {
    public SearchMenuItemAdapter$ViewHolderData_ViewBinding(SearchMenuItemAdapter$ViewHolderData target, View source) {
        Utils.findRequiredViewAsType(source, 2131363121, "field 'loader'", ShimmerFrameLayout.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
