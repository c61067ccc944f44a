/*
 * Feeds a RecyclerView from one of the presenter's two MenuItem lists, chosen once by the rewards
 * flag: cartItems for the presenter constructor, rewardItems for the no-argument one. The list is
 * read again from the presenter on every count and every bind, so a reassigned list or presenter
 * shows once the adapter is notified.
 */
package paymentviews;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quadadex.R;
import com.quadadex.payment.CheckoutPresenter;
import com.quadadex.summary.OrderSummaryMenuItemViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The order's lines on the payment and summary screens. Made with the presenter it lists the
 * cart's items; made bare (the presenter set afterwards) it lists the reward items.
 */
public final class OrderItemsAdapter extends RecyclerView.Adapter<OrderSummaryMenuItemViewHolder> {
    public CheckoutPresenter presenter;
    private final boolean rewards;

    public OrderItemsAdapter(CheckoutPresenter presenter) {
        this.presenter = presenter;
        this.rewards = false;
    }

    public OrderItemsAdapter() {
        this.rewards = true;
    }

    /**
     * A null presenter yields a new empty list, so the bare adapter reports zero rows until
     * presenter is set and the adapter notified.
     */
    private List<MenuItem> items() {
        if (presenter == null) {
            return new ArrayList<>();
        }
        return rewards ? presenter.rewardItems : presenter.cartItems;
    }

    @NonNull
    @Override
    public OrderSummaryMenuItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderSummaryMenuItemViewHolder(presenter,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_summary_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderSummaryMenuItemViewHolder holder, int position) {
        // position must lie within the list that getItemCount last reported; changing the
        // presenter's list without notifying can make get throw.
        holder.bind(items().get(position));
    }

    @Override
    public int getItemCount() {
        return items().size();
    }
}
