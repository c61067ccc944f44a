/*
 * Shows the customer's saved cards as display-only rows with the last four digits and a brand
 * icon; the delete button and selection mark are hidden on each bind, and no click handler is set.
 * AccountActivity points cards at its own savedCards list and refills that list in place, so this
 * adapter reads the shared list.
 */
package com.quadadex.account.adapters;

import app.callbacks.LayoutInflaterHelper;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quadadex.R;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

import java.util.List;

public final class AccountSavedCardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<CustomerCard> cards;

    public AccountSavedCardsAdapter() {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflaterHelper.inflate(viewGroup, R.layout.row_saved_cards, viewGroup, false);
        AccountSavedCardsAdapter$ViewHolderData vh = new AccountSavedCardsAdapter$ViewHolderData(view);

        ButterKnife.bind(vh, view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        AccountSavedCardsAdapter$ViewHolderData holder = (AccountSavedCardsAdapter$ViewHolderData) viewHolder;

        CustomerCard card = cards.get(position);

        holder.btnDelete.setVisibility(View.GONE);
        holder.ivSelected.setVisibility(View.GONE);


        holder.number.setText(card.getAttributes().getLast4Digits());
        int drawable;
        // Case-insensitive brand match: mastercard in any case selects the mastercard icon, and an
        // unknown or null brand selects the apple icon.
        if ("visa".equalsIgnoreCase(card.getAttributes().getBrand()))
            drawable = R.drawable.visa;
        else if ("mastercard".equalsIgnoreCase(card.getAttributes().getBrand()))
            drawable = R.drawable.mastercard;
        else
            drawable = R.drawable.apple;

        holder.ivCard.setImageResource(drawable);

    }

    @Override
    public int getItemCount() {
        // Throws if cards was never assigned.
        return cards.size();
    }
}
