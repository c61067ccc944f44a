package com.quadadex.menu.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

/**
 * Holder for one modifier group: header row, selected/max count, select hint and nested modifier
 * list.
 */
public class ComboModifiersGroupListAdapter$ViewHolderData extends RecyclerView.ViewHolder {

    @BindView
    ConstraintLayout nameContainer;

    @BindView
    TextView name;

    @BindView
    TextView minimumMaximum;

    @BindView
    TextView select;

    @BindView
    RecyclerView recyclerView;

    public ComboModifiersGroupListAdapter$ViewHolderData(View view) {
        super(view);
    }
}
