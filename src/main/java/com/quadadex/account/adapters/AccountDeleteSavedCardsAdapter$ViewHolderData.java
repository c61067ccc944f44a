/*
 * Holds the five views of one saved-card row for the delete-cards adapter, so each bind can skip
 * repeated lookups. The fields stay null until ButterKnife.bind in onCreateViewHolder runs the
 * matching ViewBinding.
 */
package com.quadadex.account.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quadadex.R;

/**
 * RecycleView Holder Data
 */
public class AccountDeleteSavedCardsAdapter$ViewHolderData extends RecyclerView.ViewHolder {


    @BindView(R.id.iv_card)
    ImageView ivCard;

    @BindView(R.id.number)
    TextView number;

    @BindView(R.id.iv_selected)
    ImageView ivSelected;

    @BindView(R.id.main)
    ConstraintLayout main;

    @BindView(R.id.btn_delete)
    ImageView btnDelete;

    /**
     * Only hands the row view to RecyclerView.ViewHolder; no view is looked up here.
     */
    public AccountDeleteSavedCardsAdapter$ViewHolderData(View itemView) {
        super(itemView);

    }

}
