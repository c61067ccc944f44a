/*
 * Shows one of three address lists from a PlacesState in a RecyclerView, one row per address.
 * getItemCount and onBindViewHolder pick the same list from the flags: homeAddresses when
 * showSaved is set, else workAddresses when showRecent is set, else otherAddresses. The state is
 * cast to AddressData, so it must be of that type. setSelectedIndex marks one row as selected and
 * redraws all rows.
 */
package app.ui.adapters;

import app.callbacks.LayoutInflaterHelper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quadadex.R;
import com.quadadex.addresses.viewholders.AddressViewHolder;
import com.ixravel.solosdk.api.models.objects.Address;

import places.AddressData;
import places.PlacesState;

public final class AddressListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final PlacesState placesState;
    public final boolean showRecent;
    public final boolean showSaved;
    /**
     * -1 means no row is selected, since no adapter position equals it.
     */
    public int selectedIndex = -1;

    public AddressListAdapter(Context context, PlacesState placesState, boolean showSaved, boolean showRecent) {
        this.context = context;
        this.placesState = placesState;
        this.showSaved = showSaved;
        this.showRecent = showRecent;
    }

    public final void setSelectedIndex(int i) {
        this.selectedIndex = i;
        // The whole list is refreshed because both the previously selected row and the new one
        // need rebinding.
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        AddressData addressData = (AddressData) this.placesState;
        // showSaved is checked first, so when both flags are true the home list is used, matching
        // onBindViewHolder.
        if (this.showSaved) {
            return addressData.homeAddresses.size();
        }
        return this.showRecent ? addressData.workAddresses.size() : addressData.otherAddresses.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
        boolean selected = this.selectedIndex == i;
        AddressData addressData = (AddressData) this.placesState;
        if (this.showSaved) {
            addressViewHolder.bindAddress((Address) addressData.homeAddresses.get(i), selected);
        } else if (this.showRecent) {
            addressViewHolder.bindAddress((Address) addressData.workAddresses.get(i), selected);
        } else {
            addressViewHolder.bindAddress((Address) addressData.otherAddresses.get(i), selected);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflaterHelper.inflate(parent, R.layout.adapter_item_address_list, parent, false);
        AddressViewHolder addressViewHolder = new AddressViewHolder(view);
        ButterKnife.bind(addressViewHolder, view);
        // These are set once per holder, so a recycled holder keeps the same context and state;
        // only the address and selection change on bind.
        addressViewHolder.context = this.context;
        addressViewHolder.presenter = this.placesState;
        addressViewHolder.setupFonts();
        return addressViewHolder;
    }
}
