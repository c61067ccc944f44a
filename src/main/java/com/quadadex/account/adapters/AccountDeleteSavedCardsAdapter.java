/*
 * Shows the customer's saved cards as rows with a visible delete button, each row giving the
 * card's last four digits and a brand icon. The owner must assign cards before the RecyclerView
 * asks for items, since getItemCount and onBindViewHolder read it directly. Delete taps go to an
 * ActionClickListener built with this adapter, the card, its position and the code 1.
 */
package com.quadadex.account.adapters;

import app.callbacks.LayoutInflaterHelper;

import app.dispatch.callbacks.TaggedHandler;

import app.network.ActionClickListener;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quadadex.R;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

import java.util.List;

public final class AccountDeleteSavedCardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read directly with no null check, so a null list throws as soon as the RecyclerView counts
     * items.
     */
    public List<CustomerCard> cards;

    public TaggedHandler itemListener;

    public AccountDeleteSavedCardsAdapter() {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflaterHelper.inflate(viewGroup, R.layout.row_saved_cards, viewGroup, false);
        AccountDeleteSavedCardsAdapter$ViewHolderData vh = new AccountDeleteSavedCardsAdapter$ViewHolderData(view);

        ButterKnife.bind(vh, view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        AccountDeleteSavedCardsAdapter$ViewHolderData holder = (AccountDeleteSavedCardsAdapter$ViewHolderData) viewHolder;

        CustomerCard card = cards.get(position);

        holder.btnDelete.setVisibility(View.VISIBLE);
        holder.ivSelected.setVisibility(View.GONE);

        holder.main.setOnClickListener(null);
        // The position is fixed when the row is bound, so a row that shifts later without a rebind
        // keeps the old value.
        holder.btnDelete.setOnClickListener(new ActionClickListener(this, card, position, 1));


        holder.number.setText(card.getAttributes().getLast4Digits());
        int drawable;
        // Brand matching ignores case: Visa gives the visa icon, MASTERCARD gives the mastercard
        // icon, and any other brand, including null, falls through to the apple icon.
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
        return cards.size();
    }
}
