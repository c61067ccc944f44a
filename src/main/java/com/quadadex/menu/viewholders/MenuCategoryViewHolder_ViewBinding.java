package com.quadadex.menu.viewholders;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

public class MenuCategoryViewHolder_ViewBinding implements Unbinder {
    /**
     * This constructor never returns normally; after the lookup it always throws
     * NullPointerException.
     */
    public MenuCategoryViewHolder_ViewBinding(MenuCategoryViewHolder target, View source) {
        ConstraintLayout container = (ConstraintLayout) K3.b_2.c(source, 2131362346, "field 'container'", ConstraintLayout.class);
        throw null;
    }
}
