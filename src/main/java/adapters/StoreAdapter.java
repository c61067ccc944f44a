/*
 * Lists the presenter's primary or secondary stores, with the list chosen once by the primary
 * flag. Stores are read live on each count and bind. Selection is stored as one index and applied
 * during bind, and changing it rebinds the whole list.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quadadex.R;
import com.quadadex.order.OrderCallback;
import com.quadadex.order.OrderStorePresenter;
import com.quadadex.order.viewholders.StoreViewHolder;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.List;

/**
 * Store cards of the order-type screens: the presenter's primary stores (pickup) or its secondary
 * stores (curbside). selectedIndex is the chosen row, -1 when none.
 */
public final class StoreAdapter extends RecyclerView.Adapter<StoreViewHolder> {
    /**
     * The presenter is held as the concrete type, so the store lists are available without further
     * casts.
     */
    public final OrderStorePresenter presenter;
    public final boolean primary;
    public int selectedIndex = -1;

    /** The screens hold their presenter as an OrderCallback; it is always an OrderStorePresenter. */
    public StoreAdapter(OrderCallback presenter, boolean primary) {
        // A presenter of any other type throws ClassCastException here, at construction, not later
        // during layout.
        this.presenter = (OrderStorePresenter) presenter;
        this.primary = primary;
    }

    public void selectItem(int index) {
        this.selectedIndex = index;
        // A full rebind is needed so that both the previously selected row and the newly selected
        // row are redrawn.
        notifyDataSetChanged();
    }

    /**
     * This only forwards to selectItem, so the list is rebound either way.
     */
    public void setSelectedIndex(int index) {
        selectItem(index);
    }

    private List stores() {
        return primary ? presenter.primaryStores : presenter.secondaryStores;
    }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store, parent, false);
        StoreViewHolder holder = new StoreViewHolder(view);
        ButterKnife.bind(holder, view);
        holder.presenter = presenter;
        return holder;
    }

    @Override
    public void onBindViewHolder(StoreViewHolder holder, int position) {
        // Only the row whose position equals selectedIndex is bound as selected; -1 selects none.
        holder.bindStore((Store) stores().get(position), position == selectedIndex);
    }

    @Override
    public int getItemCount() {
        return stores().size();
    }
}
