/*
 * Lists the presenter's labeled addresses in a RecyclerView. The row count is the size of
 * locationSource.labeledAddresses, each row is inflated from one layout into a LocationViewHolder
 * that gets the presenter and the out-of-stock flag, and binding is passed back to the presenter's
 * bindAddress with the row position.
 */
package adapter;

import app.callbacks.LayoutInflaterHelper;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quadadex.account.AccountPresenter;
import com.quadadex.account.LocationViewHolder;

public final class LocationAdapter extends RecyclerView.Adapter {
    public final AccountPresenter locationSource;
    public final boolean showOutOfStock;

    public LocationAdapter(AccountPresenter presenter, boolean showOoS) {
        this.locationSource = presenter;
        this.showOutOfStock = showOoS;
    }

    @Override
    public final int getItemCount() {
        return locationSource.labeledAddresses.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        locationSource.bindAddress(position, (LocationViewHolder) holder);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflaterHelper.inflate(parent, 2131558703, parent, false);
        return new LocationViewHolder(locationSource, showOutOfStock, row);
    }
}
