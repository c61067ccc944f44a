/*
 * RecyclerView adapter that shows each OrderModifierItem in items as one row: the formatted price
 * in one TextView and a formatted label with the modifier's name and quantity. Rows are inflated
 * and bound with ButterKnife in onCreateViewHolder, so onBindViewHolder can use the holder's
 * fields directly. The public context and items must be set before the list is shown.
 */
package com.quadadex.history.adapters;

import app.callbacks.LayoutInflaterHelper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixravel.solosdk.api.models.objects.order.OrderModifierItem;

import java.util.List;

import validation.ImageUrlHelper;

public final class OrderModifierPriceAdapter extends RecyclerView.Adapter {
    public Context context;
    public List items;

    @Override
    public final int getItemCount() {
        return items.size();
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Object[] objectArray = new Object[2];
        // The raw list is cast per row, so every element must be an OrderModifierItem.
        OrderModifierItem orderModifierItem = (OrderModifierItem) items.get(position);

        OrderModifierPriceAdapter$ModifierItemViewHolder holder = (OrderModifierPriceAdapter$ModifierItemViewHolder) viewHolder;
        String price = String.valueOf(ImageUrlHelper.formatPrice(orderModifierItem.getAttributes().getPrice()));
        holder.modifierPrice.setText(price);
        objectArray[0] = orderModifierItem.getAttributes().getName();
        TextView txtModifierLabel = holder.txtModifierLabel;

        // The format string gets the name and the quantity as its two arguments. For example, name
        // Cheese and quantity 2 fill the slots with "Cheese" and "2".
        objectArray[1] = String.valueOf(orderModifierItem.getAttributes().getQuantity());

        txtModifierLabel.setText(context.getString(2132017573, objectArray));
    }

        @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflaterHelper.inflate(parent, 2131558759, parent, false);
        OrderModifierPriceAdapter$ModifierItemViewHolder holder = new OrderModifierPriceAdapter$ModifierItemViewHolder(view);
        // Binding once at creation lets recycled holders keep their TextView references across
        // rebinds.
        ButterKnife.bind(holder, view);
        return holder;
    }
}
