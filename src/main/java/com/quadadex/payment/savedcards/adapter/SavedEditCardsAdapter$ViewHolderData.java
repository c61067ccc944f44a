package com.quadadex.payment.savedcards.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract, so only subclasses can create it, and they pass no item view.
 */
public abstract class SavedEditCardsAdapter$ViewHolderData extends RecyclerView.ViewHolder {
    protected SavedEditCardsAdapter$ViewHolderData() {
        super(null);
    }
}
