package com.quadadex.payment.savedcards.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

/**
 * Row holder for one saved card. Its fields stay null until
 * SavedCardsAdapter$ViewHolderData_ViewBinding fills them.
 */
public class SavedCardsAdapter$ViewHolderData extends RecyclerView.ViewHolder {
    @BindView
    ImageView btnDelete;

    @BindView
    ImageView ivCard;

    @BindView
    ImageView ivSelected;

    @BindView
    ConstraintLayout main;

    @BindView
    TextView number;

    public SavedCardsAdapter$ViewHolderData(View view) {
        super(view);
    }
}
