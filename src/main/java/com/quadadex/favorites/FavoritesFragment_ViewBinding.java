/*
 * Binds no fields. It finds one required view in the fragment's layout and routes that view's
 * clicks to a FragmentClickListener built with the fragment and 1. It throws if the view is
 * missing.
 */
package com.quadadex.favorites;

import android.view.View;

import clicks.FragmentClickListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class FavoritesFragment_ViewBinding implements Unbinder {

    public FavoritesFragment_ViewBinding(final FavoritesFragment favoritesFragment, View view) {
        Utils.findRequiredView(view, 2131362030, "method 'blocker'").setOnClickListener(new FragmentClickListener(favoritesFragment, 1));
    }

    @Override
    public void unbind() {
    }
}
