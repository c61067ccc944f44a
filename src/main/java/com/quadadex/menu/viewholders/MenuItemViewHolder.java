/*
 * Abstract base for RecyclerView row holders that also implement MenuView; the constructor just
 * hands itemView to RecyclerView.ViewHolder.
 */
package com.quadadex.menu.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quadadex.menu.MenuView;

public abstract class MenuItemViewHolder extends RecyclerView.ViewHolder implements MenuView {



    protected MenuItemViewHolder(View itemView) {
        super(itemView);

    }
}
