/*
 * Handles a tap on an address row in one of two modes. Mode 0 selects the address for delivery: it
 * updates the row's icons and reads the stored order type, cart and menu flag from AppPreferences.
 * Then it either only shows the address (menus per order type, not yet delivery, cart not empty)
 * or saves DELIVERY, stores the address on the presenter and asks the view for the details or the
 * selection screen. Any other mode works on the bookmark: an unlabelled row opens the address
 * editor through the view, and a labelled one has its label cleared and is saved through the
 * presenter.
 */
package com.quadadex.order.viewholders;

import android.graphics.Color;
import android.view.View;

import com.quadadex.R;
import com.quadadex.order.OrderStorePresenter;
import com.quadadex.order.OrderView;
import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderType;

import java.util.ArrayList;

public final class AddressClickListener implements View.OnClickListener {
    /**
     * Only 0 selects the address; every other value, not just 1, takes the bookmark branch in
     * onClick.
     */
    public final int mode;

    public AddressClickListener(AddressViewHolder holder, String label, Address address, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.label = label;
        this.address = address;
    }

    public final AddressViewHolder holder;
    /**
     * Label as captured for the row; it drives the icons and the bookmark branch, while mode 0
     * picks its screen by the address's own attribute label, which can differ.
     */
    public final String label;
    public final Address address;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                AddressViewHolder addressViewHolder = this.holder;
                String currentLabel = this.label;
                // Labels that are null, empty or the text "null" count as unlabelled. INVISIBLE
                // keeps its space.
                if (currentLabel == null || currentLabel.isEmpty() || currentLabel.equalsIgnoreCase("null")) {
                    addressViewHolder.iconSelected.setVisibility(View.GONE);
                } else {
                    addressViewHolder.iconLabel.setVisibility(View.INVISIBLE);
                    addressViewHolder.iconSelected.setVisibility(View.VISIBLE);
                }
                addressViewHolder.getAdapterPosition();
                // The holder's presenter must be an OrderStorePresenter or this cast throws
                // ClassCastException.
                OrderStorePresenter orderStorePresenter =
                        (OrderStorePresenter) addressViewHolder.presenter;
                orderStorePresenter.getClass();
                OrderType orderType = AppPreferences.getInstance().getOrderType();
                ArrayList cartMenuItems = AppPreferences.getInstance().getCartMenuItems();
                boolean hasOrderTypeMenus = AppPreferences.getInstance().hasOrderTypeMenus();
                // Stays true when menus vary by order type and the cart is empty; otherwise it is
                // true only when no order type was stored yet.
                boolean isFreshOrder = true;
                boolean noOrderType = orderType == OrderType.NONE;
                Address addressAt = this.address;
                OrderView orderView = orderStorePresenter.view;
                // Example: menus per order type, stored type PICKUP and two cart items lead only
                // to showDeliveryAddress, with no order type saved and no address selected; the
                // same with an empty cart falls through, saves DELIVERY and passes isFreshOrder as
                // true.
                if (hasOrderTypeMenus && orderType != OrderType.DELIVERY) {
                    if (cartMenuItems.size() > 0) {
                        orderView.showDeliveryAddress(addressAt);
                        return;
                    }
                } else {
                    isFreshOrder = noOrderType;
                }
                // Saved before the view is called, so the screens it opens already see DELIVERY as
                // the order type.
                AppPreferences.getInstance().saveOrderType(OrderType.DELIVERY);
                orderStorePresenter.selectedAddress = addressAt;
                String label = addressAt.getAttributes().getLabel();
                if (label == null || label.equalsIgnoreCase("null") || label.isEmpty()) {
                    orderView.showAddressDetails(addressAt, isFreshOrder);
                    return;
                } else {
                    orderView.showAddressSelection(addressAt, isFreshOrder);
                    return;
                }
            }
            default: {
                AddressViewHolder addressViewHolder = this.holder;
                String currentLabel = this.label;
                Address addressAt = this.address;
                if (currentLabel == null || currentLabel.isEmpty() || currentLabel.equalsIgnoreCase("null")) {
                    ((OrderStorePresenter) addressViewHolder.presenter).view.onAddressChanged(addressAt);
                    return;
                }
                // The bookmark is reset to its unselected look before the label is cleared, so the
                // row shows the removal at once.
                addressViewHolder.bookmark.setImageResource(R.drawable.ic_bookmark);
                addressViewHolder.bookmark.setColorFilter(Color.parseColor("#BABABA"));
                // An empty label makes later checks treat this address as unlabelled.
                addressAt.getAttributes().setLabel("");
                ((OrderStorePresenter) addressViewHolder.presenter)
                        .updateAddress(false, addressAt, false);
                return;
            }
        }
    }
}
