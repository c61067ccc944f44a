/*
 * Holds the views of one saved-card row: the brand image, the selection image, the delete button,
 * the clickable container and the digits text. The binding class fills these package-visible
 * fields after construction; the constructor only stores the row view.
 */
package com.quadadex.payment.savedcards.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

public class SavedCardsAdapter$ViewHolderData extends RecyclerView.ViewHolder {
    @BindView(2131362094)
    ImageView btnDelete;

    @BindView(2131363005)
    ImageView ivCard;

    @BindView(2131363029)
    ImageView ivSelected;

    @BindView(2131363155)
    ConstraintLayout main;

    @BindView(2131364242)
    TextView number;

    public SavedCardsAdapter$ViewHolderData(View view) {
        super(view);
    }
}
