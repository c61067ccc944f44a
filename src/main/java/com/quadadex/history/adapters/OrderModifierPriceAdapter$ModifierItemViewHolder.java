/*
 * Row holder for the modifier price list. Its price and label TextViews stay null after
 * construction until ButterKnife binds them by the @BindView ids.
 */
package com.quadadex.history.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

public class OrderModifierPriceAdapter$ModifierItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(2131364293)
    TextView modifierPrice;

    @BindView(2131363249)
    TextView txtModifierLabel;

    public OrderModifierPriceAdapter$ModifierItemViewHolder(View itemView) {
        super(itemView);

    }
}
