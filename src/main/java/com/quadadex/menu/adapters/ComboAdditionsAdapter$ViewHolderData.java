/*
 * Abstract RecyclerView holder base that only passes the row view to the superclass constructor.
 */
package com.quadadex.menu.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ComboAdditionsAdapter$ViewHolderData extends RecyclerView.ViewHolder {

    protected ComboAdditionsAdapter$ViewHolderData(View itemView) {
        super(itemView);
    }
}
