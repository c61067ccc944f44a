package com.quadadex.menu.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quadadex.menu.MenuView;

/**
 * Abstract base that passes its subclass's item view to the superclass.
 */
public abstract class MenuCategoryViewHolder extends RecyclerView.ViewHolder implements MenuView {

    protected MenuCategoryViewHolder(View itemView) {
        super(itemView);
    }
}
