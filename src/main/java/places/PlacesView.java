/*
 * AddressData calls onCurrentLocation, showSearchedPlaces, the two dialog methods, onAddressSaved
 * and showError, while PlaceDetailsCallback calls onPlaceFetched.
 */
package places;

import app.di.BaseView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.ixravel.solosdk.api.models.objects.Address;

import java.util.ArrayList;

/**
 * The addresses screen as its presenter (AddressData) drives it; its rows and the add-address
 * dialog implement it too.
 */
public interface PlacesView extends BaseView {

    void onCurrentLocation(LatLng latLng);

    /**
     * place is null when the details request failed.
     */
    void onPlaceFetched(Place place);

    /**
     * AddressData.selectAddress passes a null place with the chosen saved address.
     */
    void showSavedAddressDialog(Place place, Address selectedAddress);

    void showGeocodedAddressDialog(Place place, android.location.Address address);

    void onAddressSaved(Address address);

    void showError(String error);

    /**
     * Receives AddressData's own predictions list, which is cleared and refilled on the next
     * search.
     */
    void showSearchedPlaces(ArrayList predictions);

    void showAddresses(ArrayList homeAddresses, ArrayList workAddresses, ArrayList otherAddresses);

    void onSearchedPlaceSelected(int position);

    void onHomeAddressSelected(int position);

    void onWorkAddressSelected(int position);

    void onOtherAddressSelected(int position);
}
