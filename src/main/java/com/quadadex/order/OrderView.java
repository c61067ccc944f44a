/*
 * Display contract an order screen implements on top of BaseView. It covers order lists and
 * details, titles and codes, status updates, map points and bounds, addresses, stores and store
 * filters. It declares behaviour only, with no logic or call order of its own.
 */
package com.quadadex.order;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;

import app.di.BaseView;
import images.ImageOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public interface OrderView extends BaseView {
    /**
     * Takes a raw list, so the element type is not checked at compile time.
     */
    void showList(ArrayList orders);
    void showOrderDetails(OrderDetails orderDetails);
    void showTitle(String title);
    void showSubtitle(String subtitle);
    void showCode(String code);
    void showStoreInfo(Store store, String tempWestStatus);
    void showStatusUpdate(OrderStatus status);
    void showStatus(String status);
    void showNote(String note);
    void showMessage(String message);
    void showError(String errorMessage);
    void showEmptyState();
    /**
     * Pickup and dropoff points come with the bounds the map should fit.
     */
    void showOrderMap(OrderType type, LatLng pickup, LatLng dropoff, LatLngBounds latLngBounds);
    void showLocation(LatLng latLng, String iconUrl);

    void showPair(String key, String value);

    void preloadImage(String url, ImageOptions width);

    void showCoordinates(LatLng coordinates);

    void showBillingAddress(Address address);

    void showOrderStatus(OrderStatus status, List statusList);

    void showDeliveryAddress(Address selectedAddress);

    void showPickupAddress(Address store);

    /**
     * The flag decides whether options are hidden for the given address.
     */
    void showAddressSelection(Address address, boolean hideOptions);

    void showStore(Store store);

    void showAddressDetails(Address address, boolean hideUrl);

    void onAddressChanged(Address address);

    void hideProgress();

    /**
     * Stores and their filters arrive as two separate raw lists.
     */
    void showStores(ArrayList stores, ArrayList storeFilters);

    void onDataLoaded(ArrayList orders, ArrayList ordersHistory);

    /**
     * Addresses one store by its index in the list, with an active flag.
     */
    void showStoreAt(int position, Store storeAt, boolean isActive);

    void showSelectedFilters(Set selectedFilters);
}
