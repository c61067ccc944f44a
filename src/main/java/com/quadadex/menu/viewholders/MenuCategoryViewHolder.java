package com.quadadex.menu.viewholders;

import androidx.recyclerview.widget.RecyclerView;

import com.quadadex.menu.MenuView;

/**
 * Abstract base that passes no item view to the superclass.
 */
public abstract class MenuCategoryViewHolder extends RecyclerView.ViewHolder implements MenuView {

    protected MenuCategoryViewHolder() {
        super(null);
    }
}
