package com.quadadex.newmenu.viewholder;

import androidx.recyclerview.widget.y0;

import com.quadadex.menu.MenuView;

/**
 * Abstract row holder that must also act as a MenuView.
 */
public abstract class MenuRecentViewHolder extends y0 implements MenuView {
    protected MenuRecentViewHolder() {
        super(null);
    }
}
