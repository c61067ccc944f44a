package com.quadadex.menu.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

/**
 * Holder for one combo item card; the binding class fills these fields after inflation.
 */
public class ComboItemListAdapter$ViewHolderData extends RecyclerView.ViewHolder {

    @BindView
    ImageView checkSelected;

    @BindView
    ImageView imageModifierItem;

    @BindView
    CardView mainCard;

    @BindView
    TextView mealSizeLabel;

    public ComboItemListAdapter$ViewHolderData(View view) {
        super(view);
    }
}
