/*
 * Dispatches clicks on the order-type screen by caseIndex. Index 0 clears and focuses the search
 * box, 1 toggles the current-location card, 2 switches from the saved-address list to the map
 * picker, and any other index continues with the chosen address. The selection lives on
 * OrderTypeActivity: a card stroke exactly equal to AppUtils.dpToPx(activity, 2) means the current
 * location is chosen, and an adapter's selectedIndex of -1 means nothing is picked in that list.
 * Choosing the current location clears all three adapter selections. The continue branch checks
 * the stroke first and then the adapters in turn, and hands the result to OrderStorePresenter.
 */
package com.quadadex.order.views;

import android.graphics.Color;
import android.view.View;

import com.quadadex.order.OrderStorePresenter;
import com.ixravel.solosdk.api.models.objects.Address;

import java.util.List;
import com.quadadex.utils.helper.AppUtils;

public final class OrderTypeClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1 and 2 are handled separately, and every other value runs
     * the continue branch.
     */
    public final int caseIndex;
    public final OrderTypeActivity activity;

    public OrderTypeClickListener(OrderTypeActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0: {
                OrderTypeActivity orderTypeActivity = activity;
                // Clearing the text and requesting focus lets the user type a new search at once.
                orderTypeActivity.search.setText("");
                orderTypeActivity.search.requestFocus();
                return;
            }
            case 1: {
                OrderTypeActivity orderTypeActivity = activity;
                // A thick stroke marks the current-location card as selected; toggle it
                if (orderTypeActivity.currentLocationContainer.getStrokeWidth() ==
                    AppUtils.dpToPx(orderTypeActivity, 2)) {
                    // This branch is reached only on exact equality with AppUtils.dpToPx(activity, 2). Any
                    // other width, including 1, counts as unselected and selects the card below.
                    orderTypeActivity.addressesContinue.setVisibility(View.GONE);
                    orderTypeActivity.currentLocationContainer.setStrokeWidth(1);
                    orderTypeActivity.currentLocationContainer.setStrokeColor(Color.parseColor("#BEBEBE"));
                    orderTypeActivity.currentLocationIcon.setImageResource(2131231084);
                    return;
                }
                // Selecting the card shows the continue button. It also clears the selection in
                // each address adapter, so at most one source of address is chosen.
                orderTypeActivity.addressesContinue.setVisibility(View.VISIBLE);
                orderTypeActivity.currentLocationContainer.setStrokeWidth(
                    AppUtils.dpToPx(orderTypeActivity, 2)
                );
                orderTypeActivity.currentLocationContainer.setStrokeColor(
                    AppUtils.getPrimaryColor(orderTypeActivity)
                );
                orderTypeActivity.currentLocationIcon.setImageResource(2131230851);
                // -1 is the no-selection value that the continue branch tests with >= 0.
                orderTypeActivity.homeAddressesAdapter.selectedIndex = -1;
                orderTypeActivity.workAddressesAdapter.selectedIndex = -1;
                orderTypeActivity.otherAddressesAdapter.selectedIndex = -1;
                return;
            }
            case 2: {
                OrderTypeActivity orderTypeActivity = activity;
                // Shows the search bar, confirm button, centre marker and delivery location, and
                // hides the saved-address list and its continue button.
                orderTypeActivity.searchContainer.setVisibility(View.VISIBLE);
                orderTypeActivity.confirmLocation.setVisibility(View.VISIBLE);
                orderTypeActivity.marker.setVisibility(View.VISIBLE);
                orderTypeActivity.deliveryLocation.setVisibility(View.VISIBLE);
                // Resets the card to the same stroke, colour and icon as the deselect path of case
                // 1, and clears every adapter selection.
                orderTypeActivity.currentLocationContainer.setStrokeWidth(1);
                orderTypeActivity.currentLocationContainer.setStrokeColor(Color.parseColor("#BEBEBE"));
                orderTypeActivity.currentLocationIcon.setImageResource(2131231084);
                orderTypeActivity.homeAddressesAdapter.selectedIndex = -1;
                orderTypeActivity.workAddressesAdapter.selectedIndex = -1;
                orderTypeActivity.otherAddressesAdapter.selectedIndex = -1;
                orderTypeActivity.addressesNestedScrollView.setVisibility(View.GONE);
                orderTypeActivity.addressesContinue.setVisibility(View.GONE);
                return;
            }
            default: {
                OrderTypeActivity orderTypeActivity = activity;
                // The loading dialog is shown before any check, so it also appears when no list
                // has a selection and nothing is submitted.
                orderTypeActivity.showLoadingDialog();
                // The same stroke test as case 1. When the current location is chosen,
                // loadAddresses(false) runs instead of a saved address being submitted.
                if (orderTypeActivity.currentLocationContainer.getStrokeWidth() ==
                    AppUtils.dpToPx(orderTypeActivity, 2)) {
                    orderTypeActivity.showLoadingDialog();
                    ((OrderStorePresenter) orderTypeActivity.presenter).loadAddresses(false);
                } else {
                    // Otherwise continue with the first saved address that is selected
                    Address address = null;
                    // Lists are checked in the order home, work, other, and only the first with a
                    // selection is used. Home and work index into savedAddresses, while other
                    // indexes into otherAddresses.
                    if (orderTypeActivity.homeAddressesAdapter.selectedIndex >= 0) {
                        OrderStorePresenter orderStorePresenter =
                            (OrderStorePresenter) orderTypeActivity.presenter;
                        List<Address> addresses = orderStorePresenter.savedAddresses;
                        // An index past the end of the list leaves address null, and
                        // selectAddress is still called with null.
                        if (orderTypeActivity.homeAddressesAdapter.selectedIndex < addresses.size()) {
                            // For example, selectedIndex 2 with three saved addresses picks the
                            // third. With only two, address stays null.
                            address = addresses.get(orderTypeActivity.homeAddressesAdapter.selectedIndex);
                        }
                        orderTypeActivity.showLoadingDialog();
                        ((OrderStorePresenter) orderTypeActivity.presenter).selectAddress(address);
                    } else if (orderTypeActivity.workAddressesAdapter.selectedIndex >= 0) {
                        OrderStorePresenter orderStorePresenter =
                            (OrderStorePresenter) orderTypeActivity.presenter;
                        // Work selections index the same savedAddresses list as home selections.
                        List<Address> addresses = orderStorePresenter.savedAddresses;
                        if (orderTypeActivity.workAddressesAdapter.selectedIndex < addresses.size()) {
                            address = addresses.get(orderTypeActivity.workAddressesAdapter.selectedIndex);
                        }
                        orderTypeActivity.showLoadingDialog();
                        ((OrderStorePresenter) orderTypeActivity.presenter).selectAddress(address);
                    } else if (orderTypeActivity.otherAddressesAdapter.selectedIndex >= 0) {
                        OrderStorePresenter orderStorePresenter =
                            (OrderStorePresenter) orderTypeActivity.presenter;
                        // Only this branch reads otherAddresses.
                        List<Address> addresses = orderStorePresenter.otherAddresses;
                        if (orderTypeActivity.otherAddressesAdapter.selectedIndex < addresses.size()) {
                            // An out-of-range index leaves address null, as in the home and work
                            // branches.
                            address = addresses.get(orderTypeActivity.otherAddressesAdapter.selectedIndex);
                        }
                        orderTypeActivity.showLoadingDialog();
                        ((OrderStorePresenter) orderTypeActivity.presenter).selectAddress(address);
                    }
                }
            }
        }
    }
}
