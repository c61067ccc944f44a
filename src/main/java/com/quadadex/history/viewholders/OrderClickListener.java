package com.quadadex.history.viewholders;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.OrderHistory;

/**
 * Clicks on an order history row: the row itself (0) and its details button (1) both open the
 * order's details through the list's view.
 */
public final class OrderClickListener implements View.OnClickListener {
    public final OrderViewHolder holder;
    public final OrderHistory order;
    public final int kind;

    public OrderClickListener(OrderViewHolder holder, OrderHistory order, int kind) {
        this.holder = holder;
        this.order = order;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        holder.presenter.view.showOrderDetails(order);
    }
}
