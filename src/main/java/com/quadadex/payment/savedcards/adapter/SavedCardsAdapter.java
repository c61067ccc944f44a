/*
 * Shows the customer's saved payment cards as list rows in two modes. In normal mode, tapping a
 * row selects a card, and the row whose id matches selectedCardId shows the selection image. In
 * edit mode, each row shows a delete button and row taps are disabled. Clicks go to listener
 * objects that carry this adapter, the card and its position.
 */
package com.quadadex.payment.savedcards.adapter;

import app.callbacks.LayoutInflaterHelper;

import app.menu.adapter.ClickDispatcher;
import app.network.ActionClickListener;

import payment.dialogs.SavedCardsDialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixravel.solosdk.api.models.objects.CustomerCard;

import java.util.List;

public final class SavedCardsAdapter extends RecyclerView.Adapter {
    /**
     * Read only while binding, so visible rows change mode only when they are bound again.
     */
    public boolean editMode;
    /**
     * List of CustomerCard objects; it must be set before the list is laid out, since getItemCount
     * reads its size.
     */
    public List cards;

    public SavedCardsDialog listener;
    /**
     * Id of the chosen card, compared with each card's id without regard to case.
     */
    public String selectedCardId;

    @Override
    public final int getItemCount() {
        return this.cards.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SavedCardsAdapter$ViewHolderData savedCardsAdapter$ViewHolderData = (SavedCardsAdapter$ViewHolderData) holder;
        CustomerCard customerCard = (CustomerCard) this.cards.get(position);
        if (this.editMode) {
            savedCardsAdapter$ViewHolderData.btnDelete.setVisibility(View.VISIBLE);
            savedCardsAdapter$ViewHolderData.ivSelected.setVisibility(View.GONE);
            // Holders are reused, so clearing the row listener stops a row first bound in normal
            // mode from still selecting in edit mode.
            savedCardsAdapter$ViewHolderData.main.setOnClickListener(null);
            savedCardsAdapter$ViewHolderData.btnDelete.setOnClickListener(new ActionClickListener(this, customerCard, position, 2));
        } else {
            savedCardsAdapter$ViewHolderData.btnDelete.setVisibility(View.GONE);
            // The delete listener is cleared for the same reuse reason when returning to normal
            // mode.
            savedCardsAdapter$ViewHolderData.btnDelete.setOnClickListener(null);
            savedCardsAdapter$ViewHolderData.main.setOnClickListener(new ClickDispatcher(this, customerCard, position, 11));
            // A null selectedCardId matches no card, so no row shows the selection image.
            if (customerCard.id.equalsIgnoreCase(this.selectedCardId)) {
                savedCardsAdapter$ViewHolderData.ivSelected.setVisibility(View.VISIBLE);
            } else {
                savedCardsAdapter$ViewHolderData.ivSelected.setVisibility(View.GONE);
            }
        }
        // The digits text and the brand image are set in both modes.
        savedCardsAdapter$ViewHolderData.number.setText(customerCard.getAttributes().getLast4Digits());
        // Brand icon: Visa, Mastercard, or a generic card
        savedCardsAdapter$ViewHolderData.ivCard.setImageResource("visa".equalsIgnoreCase(customerCard.getAttributes().getBrand()) ? 2131231258 : "mastercard".equalsIgnoreCase(customerCard.getAttributes().getBrand()) ? 2131231257 : 2131231442);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every view type inflates the same row layout, and ButterKnife fills the holder's fields
        // before the holder is returned.
        View itemView = LayoutInflaterHelper.inflate(viewGroup, 2131558768, viewGroup, false);
        SavedCardsAdapter$ViewHolderData savedCardsAdapter$ViewHolderData = new SavedCardsAdapter$ViewHolderData(itemView);
        ButterKnife.bind(savedCardsAdapter$ViewHolderData, itemView);
        return savedCardsAdapter$ViewHolderData;
    }

}
