package com.quadadex.history.viewholders;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.OrderHistory;

/**
 * The re-order button of an order history row: fetches the order in re-order mode, whose
 * OrderDetailsCallback hands it to loadOrderDetails, which puts the available items back in the
 * cart.
 */
public final class ViewHolderClickListener implements View.OnClickListener {
    public final OrderViewHolder holder;
    public final OrderHistory order;
    public final int kind;

    public ViewHolderClickListener(OrderViewHolder holder, OrderHistory order, int kind) {
        this.holder = holder;
        this.order = order;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Arguments after the id: no list row to refresh (-1), not a status refresh, re-order.
        holder.presenter.fetchOrder(order.getId(), -1, false, true);
    }
}
