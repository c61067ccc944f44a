/*
 * Handles taps on a store card's views. Mode 0 finds the tapped row's store through the bound
 * StoreAdapter's presenter and has the presenter's view show it; other modes dial the number shown
 * in the holder's telephone field.
 */
package com.quadadex.order.viewholders;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import adapters.StoreAdapter;

import com.quadadex.order.OrderStorePresenter;
import com.ixravel.solosdk.api.models.objects.Store;

/**
 * Clicks of a store card: mode 0 (the card) chooses the store, any other mode (the telephone)
 * opens the dialer with the store's number.
 */
public final class StoreClickListener implements View.OnClickListener {
    public final StoreViewHolder holder;
    public final int mode;

    public StoreClickListener(StoreViewHolder holder, int mode) {
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        if (mode == 0) {
            // -1 is RecyclerView's NO_POSITION: a holder no longer bound has no row to choose, and
            // an adapter of another type has no presenter to ask.
            if (position == -1 || !(holder.getBindingAdapter() instanceof StoreAdapter)) {
                return;
            }
            StoreAdapter adapter = (StoreAdapter) holder.getBindingAdapter();
            OrderStorePresenter presenter = adapter.presenter;
            Store store = presenter.getStore(position, adapter.primary);
            if (store != null) {
                presenter.view.showStoreAt(position, store, false);
            }
            return;
        }
        // Spaces are removed, so "050 123 4567" dials as "0501234567"; a field left empty or
        // showing "-" opens no dialer.
        String number = holder.telephone.getText().toString().trim().replace(" ", "");
        if (!number.isEmpty() && !number.equals("-")) {
            view.getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
        }
    }
}
