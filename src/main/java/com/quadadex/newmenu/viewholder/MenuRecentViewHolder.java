/*
 * Abstract RecyclerView view holder that also implements MenuView, with a protected no-argument
 * constructor.
 */
package com.quadadex.newmenu.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.quadadex.menu.MenuView;

public abstract class MenuRecentViewHolder extends RecyclerView.ViewHolder implements MenuView {
    protected MenuRecentViewHolder() {
        super(null);
    }
}
