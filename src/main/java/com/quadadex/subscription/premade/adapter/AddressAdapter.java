/*
 * Each position in items is cast to Address and shown as one row of item_subscription_address,
 * whose single TextView shows the address's first line. A row looks selected when its address id
 * equals selectedAddress. Every bind gives the row a fresh MenuClickListener that carries the
 * adapter, the address, the position and the shown line. Nothing here redraws rows when
 * selectedAddress or items change, so a change shows only after rows are bound again.
 */
package com.quadadex.subscription.premade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.menu.adapter.MenuClickListener;

import com.ixravel.solosdk.api.models.objects.Address;
import com.quadadex.R;

import java.util.List;

import listeners.AddressCallback;

/**
 * The customer's addresses on the plan-details step; the row whose id is selectedAddress shows as
 * chosen, and a tap is handled by MenuClickListener (address role).
 */
public final class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressHolder> {
    /**
     * Raw list: each element is cast to Address when bound, so any other element type fails then;
     * null counts as empty.
     */
    public List items;
    public Context context;
    public AddressCallback listener;
    public String selectedAddress = "";

    public static final class AddressHolder extends RecyclerView.ViewHolder {
        final TextView line;

        AddressHolder(View view) {
            super(view);
            line = view.findViewById(R.id.addressLine);
        }
    }

    @Override
    public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscription_address, parent, false));
    }

    @Override
    public void onBindViewHolder(AddressHolder holder, int position) {
        Address address = (Address) items.get(position);
        String line = address.getAttributes().getLine1();
        holder.line.setText(line);
        // The null check keeps an address without an id from throwing; such a row is never shown
        // as selected.
        holder.line.setSelected(address.getId() != null && address.getId().equals(selectedAddress));
        // The position is fixed at bind time, so it stays stale if rows move without being bound
        // again.
        holder.line.setOnClickListener(new MenuClickListener(this, address, position, line));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
