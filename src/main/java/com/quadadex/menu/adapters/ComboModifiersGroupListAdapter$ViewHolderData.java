/*
 * Holds one modifier group row's views: the header container, the group name, the selected-count
 * text, the selection hint and the nested RecyclerView that lists the group's modifiers.
 * ButterKnife fills these package-private fields through the matching _ViewBinding class.
 */
package com.quadadex.menu.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quadadex.R;

public class ComboModifiersGroupListAdapter$ViewHolderData extends RecyclerView.ViewHolder {

    @BindView(R.id.micro_name_container)
    ConstraintLayout nameContainer;

    @BindView(R.id.modifier_group_item_name)
    TextView name;

    @BindView(R.id.minimum_qty)
    TextView minimumMaximum;

    @BindView(R.id.select_label)
    TextView select;

    @BindView(R.id.modifiers_rv)
    RecyclerView recyclerView;

    public ComboModifiersGroupListAdapter$ViewHolderData(View view) {
        super(view);
    }
}
