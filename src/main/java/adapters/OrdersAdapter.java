/*
 * Lists the presenter's pendingItems as order rows. Each row gets the presenter and the context so
 * it can act on the order. Items are read live, so the adapter must be notified after the
 * presenter refills or reorders the list.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quadadex.R;
import com.quadadex.history.OrderCartPresenter;
import com.quadadex.history.viewholders.OrderViewHolder;
import com.ixravel.solosdk.api.models.objects.OrderHistory;

/**
 * Rows of the order history list: the presenter's pendingItems, which OrderHistoryCallback fills
 * and sorts. The list fragment passes 1 as the last argument, the one list kind there is.
 */
public final class OrdersAdapter extends RecyclerView.Adapter<OrderViewHolder> {
    public final Context context;
    public final OrderCartPresenter presenter;

    /**
     * kind is accepted but not kept, so every adapter built here behaves the same.
     */
    public OrdersAdapter(Context context, OrderCartPresenter presenter, int kind) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        OrderViewHolder holder = new OrderViewHolder(view);
        ButterKnife.bind(holder, view);
        // The holder receives the presenter and context before any bind, since bindOrder runs only
        // after creation.
        holder.presenter = presenter;
        holder.context = context;
        return holder;
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        // Elements are cast to OrderHistory, so a different type throws ClassCastException.
        holder.bindOrder((OrderHistory) presenter.pendingItems.get(position));
    }

    @Override
    public int getItemCount() {
        return presenter.pendingItems.size();
    }
}
