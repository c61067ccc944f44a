/*
 * Handles map taps, marker taps and the camera coming to rest on the order-type screen, reaching
 * OrderTypeActivity through the MapReadyBinder's activity field. A map tap, or a camera stop that
 * code did not start, looks up the address line for the point through OrderStorePresenter. It puts
 * that line in the search field and then decides whether the search bar is shown. A marker tap
 * selects the store whose position is stored in the marker title. The activity's cameraAnimate
 * flag marks a camera move made in code, so that the next idle event is skipped once and the flag
 * is cleared.
 */
package com.quadadex.order.views;

import android.view.View;

import app.order.MapReadyBinder;

import com.quadadex.order.OrderStorePresenter;
import com.quadadex.utils.helper.AppPreferences;
import com.google.android.gms.maps.model.LatLng;
import com.ixravel.solosdk.api.models.objects.OrderType;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class OrderTypeMapListener implements GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraIdleListener {
    /**
     * Its activity field must be an OrderTypeActivity, because every callback casts it without
     * checking.
     */
    public final MapReadyBinder holder;

    public OrderTypeMapListener(MapReadyBinder holder) {
        this.holder = holder;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        MapReadyBinder mapReadyBinder = holder;
        // getAddressLine turns the tapped coordinate into the text placed in the search field.
        String addressFromCoordinates = ((OrderStorePresenter) ((OrderTypeActivity) mapReadyBinder.activity).presenter).getAddressLine(latLng);
        // Fill the search field with the address without opening the suggestion list
        ((OrderTypeActivity) mapReadyBinder.activity).search.setThreshold(1000);
        ((OrderTypeActivity) mapReadyBinder.activity).search.setText(addressFromCoordinates);
        ((OrderTypeActivity) mapReadyBinder.activity).search.setThreshold(1);
        ((OrderTypeActivity) mapReadyBinder.activity).search.clearFocus();
        // The search bar shows only for delivery while the
        // saved-address list is hidden; otherwise it keeps its layout space but is not drawn.
        if (AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY &&
            ((OrderTypeActivity) mapReadyBinder.activity).addressesNestedScrollView.getVisibility() == View.GONE) {
            ((OrderTypeActivity) mapReadyBinder.activity).searchContainer.setVisibility(View.VISIBLE);
        } else {
            ((OrderTypeActivity) mapReadyBinder.activity).searchContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onMarkerClick(Marker mapMarker) {
        // Marker titles must be decimal integers giving the store's position in storesAdapter, and
        // any other id throws NumberFormatException before anything changes. An id of -1 hides the
        // continue button.
        int markerPosition = Integer.parseInt(mapMarker.getTitle());
        // The title has already been parsed above, so a bad title fails before the adapter or the
        // button changes.
        MapReadyBinder mapReadyBinder = holder;
        ((OrderTypeActivity) mapReadyBinder.activity).storesAdapter.setSelectedIndex(markerPosition);
        ((OrderTypeActivity) mapReadyBinder.activity).storesContinue.setVisibility(markerPosition != -1 ? View.VISIBLE : View.GONE);
        ((OrderTypeActivity) mapReadyBinder.activity).updateStoreMarker(Integer.valueOf(mapMarker.getTitle()), true);
        // The tap is handled here: updateStoreMarker moves the camera itself.
        return true;
    }

    @Override
    public void onCameraIdle() {
        MapReadyBinder mapReadyBinder = holder;
        // When cameraAnimate is true the move came from code: the flag is cleared and the search
        // text is left as it is.
        if (!((OrderTypeActivity) mapReadyBinder.activity).cameraAnimate) {
            ((OrderTypeActivity) mapReadyBinder.activity).useDefaultZoom = false;
            // The camera target is the point at the centre of the map, and its address becomes the
            // search text.
            LatLng cameraTarget = ((OrderTypeActivity) mapReadyBinder.activity).map.getCameraPosition().target;
            String addressFromCoordinates = ((OrderStorePresenter) ((OrderTypeActivity) mapReadyBinder.activity).presenter).getAddressLine(cameraTarget);
            ((OrderTypeActivity) mapReadyBinder.activity).search.setThreshold(1000);
            ((OrderTypeActivity) mapReadyBinder.activity).search.setText(addressFromCoordinates);
            ((OrderTypeActivity) mapReadyBinder.activity).search.setThreshold(1);
            ((OrderTypeActivity) mapReadyBinder.activity).search.clearFocus();
            // Same visibility rule as onMapClick: the search bar is shown only for delivery while
            // the saved-address list is hidden.
            if (AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY &&
                ((OrderTypeActivity) mapReadyBinder.activity).addressesNestedScrollView.getVisibility() == View.GONE) {
                ((OrderTypeActivity) mapReadyBinder.activity).searchContainer.setVisibility(View.VISIBLE);
            } else {
                ((OrderTypeActivity) mapReadyBinder.activity).searchContainer.setVisibility(View.INVISIBLE);
            }
        } else {
            ((OrderTypeActivity) mapReadyBinder.activity).cameraAnimate = false;
        }
    }
}
