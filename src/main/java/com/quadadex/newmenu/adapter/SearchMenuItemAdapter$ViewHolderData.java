/*
 * An abstract row holder type for the search menu list, with no view fields of its own.
 */
package com.quadadex.newmenu.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchMenuItemAdapter$ViewHolderData extends RecyclerView.ViewHolder {
    protected SearchMenuItemAdapter$ViewHolderData() {
        super(null);
    }
}
