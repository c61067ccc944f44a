/*
 * Serves three kinds of RecyclerView list, chosen by viewType at construction: 0 shows place
 * predictions from a PlacesState, 1 shows concepts from a ConceptList, and any other value shows
 * an order status timeline from an OrderCartPresenter. Each of getItemCount, getItemViewType,
 * onBindViewHolder and onCreateViewHolder branches on viewType, and data is cast to the matching
 * type, so the two must agree. In timeline mode selectedPosition picks which order's statuses are
 * listed.
 */
package app.ui.adapters;

import app.callbacks.LayoutInflaterHelper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quadadex.R;
import com.quadadex.addresses.viewholders.PlaceViewHolder;
import com.quadadex.concepts.views.ConceptViewHolder;
import com.quadadex.history.OrderCartPresenter;
import com.quadadex.history.viewholders.TimeLineViewHolder;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;

import java.util.List;

import app.concepts.ConceptList;
import places.AddressData;
import places.PlacesState;

public final class MultiTypeListAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Holds a PlacesState, a ConceptList or an OrderCartPresenter depending on viewType; the
     * no-argument constructor leaves it null.
     */
    public Object data;

    /**
     * In the place and concept lists this is the highlighted row; in timeline mode it indexes
     * pendingItems, and -1 means queuedItems are listed instead. The no-argument constructor
     * leaves it at 0.
     */
    public int selectedPosition;
    public final int viewType;

    public MultiTypeListAdapter() {
        this.viewType = 2;
    }

    public MultiTypeListAdapter(Context context, Object data, int viewType) {
        this.viewType = viewType;
        this.selectedPosition = -1;
        this.context = context;
        this.data = data;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return ((AddressData) ((PlacesState) this.data)).predictions.size();
            case 1:
                return ((ConceptList) this.data).concepts.size();
            default:
                OrderCartPresenter orderCartPresenter = (OrderCartPresenter) this.data;
                int i = this.selectedPosition;
                if (i == -1) {
                    return orderCartPresenter.queuedItems.size();
                }
                // An order whose sequence is at or above the customer-cancelled status value lists
                // only what filterTimedStatuses keeps; other orders list every status.
                if (((OrderHistory) orderCartPresenter.pendingItems.get(i)).getSequence().intValue() >= OrderStatusType.CANCELLED_BY_CUSTOMER.getValue()) {
                    return OrderCartPresenter.filterTimedStatuses(((OrderHistory) orderCartPresenter.pendingItems.get(i)).getStatuses()).size();
                }
                return ((OrderHistory) orderCartPresenter.pendingItems.get(i)).getStatuses().size();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        switch (this.viewType) {
            case 2:
                // Timeline line type: single item, first item, last item or one in between
                int itemCount = getItemCount();
                if (itemCount == 1) {
                    return 3;
                }
                if (i == 0) {
                    return 1;
                }
                return i == itemCount + (-1) ? 2 : 0;
            default:
                // The place and concept lists use RecyclerView's single default type.
                return super.getItemViewType(i);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (this.viewType) {
            case 0:
                PlaceViewHolder placeViewHolder = (PlaceViewHolder) holder;
                boolean selected = this.selectedPosition == i;
                AddressData addressData = (AddressData) ((PlacesState) this.data);
                placeViewHolder.bindPrediction(i, (AutocompletePrediction) addressData.predictions.get(i), selected);
                break;
            case 1:
                ConceptViewHolder conceptViewHolder = (ConceptViewHolder) holder;
                boolean conceptSelected = this.selectedPosition == i;
                ConceptList conceptList = (ConceptList) this.data;
                conceptViewHolder.bindConcept((Concept) conceptList.concepts.get(i), conceptSelected);
                break;
            default:
                TimeLineViewHolder timeLineViewHolder = (TimeLineViewHolder) holder;
                OrderCartPresenter orderCartPresenter = (OrderCartPresenter) this.data;
                int position = this.selectedPosition;
                if (position == -1) {
                    // For queued items the cancelled flag comes from the current order's status
                    // sequence, not from any pending order.
                    timeLineViewHolder.bindStatus(orderCartPresenter.orderDetails.getOrderStatus().getSequence() >= OrderStatusType.CANCELLED_BY_CUSTOMER.getValue(), (OrderStatus) orderCartPresenter.queuedItems.get(i));
                    break;
                } else {
                    boolean cancelled = ((OrderHistory) orderCartPresenter.pendingItems.get(position)).getSequence().intValue() >= OrderStatusType.CANCELLED_BY_CUSTOMER.getValue();
                    List statuses = ((OrderHistory) orderCartPresenter.pendingItems.get(position)).getStatuses();
                    if (cancelled) {
                        // This filter must match the branch in getItemCount, so position i indexes
                        // the same shortened list the count was taken from.
                        statuses = OrderCartPresenter.filterTimedStatuses(statuses);
                    }
                    timeLineViewHolder.bindStatus(cancelled, (OrderStatus) statuses.get(i));
                    break;
                }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        switch (this.viewType) {
            case 0:
                View placeView = LayoutInflaterHelper.inflate(parent, R.layout.adapter_item_place, parent, false);
                PlaceViewHolder placeViewHolder = new PlaceViewHolder(placeView);
                ButterKnife.bind(placeViewHolder, placeView);
                // These stay with the holder through recycling; only the prediction, its position
                // and the selection are bound later.
                placeViewHolder.context = this.context;
                placeViewHolder.presenter = (PlacesState) this.data;
                placeViewHolder.setupFonts();
                return placeViewHolder;
            case 1:
                View conceptView = LayoutInflaterHelper.inflate(parent, R.layout.adapter_item_concept, parent, false);
                ConceptViewHolder conceptViewHolder = new ConceptViewHolder(conceptView);
                ButterKnife.bind(conceptViewHolder, conceptView);
                conceptViewHolder.context = this.context;
                conceptViewHolder.presenter = (ConceptList) this.data;
                conceptViewHolder.setupFonts();
                return conceptViewHolder;
            default:
                View timelineView = LayoutInflaterHelper.inflate(parent, R.layout.adapter_item_history_timeline, parent, false);
                // The row type from getItemViewType goes to TimeLineViewHolder; the other two
                // holders are built without it.
                return new TimeLineViewHolder(this.context, timelineView, i);
        }
    }
}
