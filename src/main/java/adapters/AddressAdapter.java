package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quadadex.R;
import com.quadadex.order.OrderCallback;
import com.quadadex.order.OrderStorePresenter;
import com.quadadex.order.viewholders.AddressViewHolder;
import com.ixravel.solosdk.api.models.objects.Address;

import java.util.List;

/**
 * Address rows of the order-type screens: the presenter's bookmarked (saved) addresses, or its
 * other addresses. selectedIndex is the chosen row, -1 when none.
 */
public final class AddressAdapter extends RecyclerView.Adapter<AddressViewHolder> {
    public final Context context;
    public final OrderCallback presenter;
    public final boolean isBookmark;
    public final boolean isAddressSelection;
    public int selectedIndex = -1;

    public AddressAdapter(Context context, OrderCallback presenter, boolean isBookmark, boolean isAddressSelection) {
        this.context = context;
        this.presenter = presenter;
        this.isBookmark = isBookmark;
        this.isAddressSelection = isAddressSelection;
    }

    private List addresses() {
        OrderStorePresenter storePresenter = (OrderStorePresenter) presenter;
        return isBookmark ? storePresenter.savedAddresses : storePresenter.otherAddresses;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_address, parent, false);
        AddressViewHolder holder = new AddressViewHolder(view);
        ButterKnife.bind(holder, view);
        holder.presenter = presenter;
        return holder;
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        holder.bindAddress((Address) addresses().get(position), position == selectedIndex);
    }

    @Override
    public int getItemCount() {
        return addresses().size();
    }
}
