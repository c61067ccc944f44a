package com.quadadex.payment.savedcards.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract, so only subclasses can create it, and they pass their item view.
 */
public abstract class SavedEditCardsAdapter$ViewHolderData extends RecyclerView.ViewHolder {
    protected SavedEditCardsAdapter$ViewHolderData(View itemView) {
        super(itemView);
    }
}
