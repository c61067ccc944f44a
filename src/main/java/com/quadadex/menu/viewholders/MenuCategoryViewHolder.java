package com.quadadex.menu.viewholders;

import androidx.recyclerview.widget.y0;

import com.quadadex.menu.MenuView;

/**
 * Abstract base that passes no item view to the superclass.
 */
public abstract class MenuCategoryViewHolder extends y0 implements MenuView {

    protected MenuCategoryViewHolder() {
        super(null);
    }
}
