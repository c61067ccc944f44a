/*
 * Handles three kinds of click on the address picker, chosen by the mode fixed at construction.
 * The selection state it reads and writes lives on the activity's views and adapters: the
 * current-location container's stroke width, the search adapter's selectedPosition, and the
 * selected index of the home, work and other address adapters. Mode 1 keeps current location
 * exclusive by clearing the other selections when it is picked. The continue action reads these
 * selections back in a fixed priority order and hands the first match to the activity's presenter,
 * cast as AddressData.
 */
package com.quadadex.addresses.views;

import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;

import places.AddressData;
import places.PlaceDetailsCallback;

import android.graphics.Color;
import android.location.Geocoder;
import android.view.View;

import com.quadadex.R;
import com.quadadex.utils.helper.AppUtils;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.LocaleHelper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.ixravel.solosdk.api.models.objects.Address;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class AddressesClickListener implements View.OnClickListener {
    /**
     * Set once by the creator, so a given listener performs the same action on every click.
     */
    public final int mode;
    public final AddressesActivity activity;

    public AddressesClickListener(AddressesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Mode 0 clears the search, mode 1 toggles the current location, any other mode continues with the selection.
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.search.setText("");
                break;
            case 1:
                AddressesActivity act = activity;
                // The container's stroke width is the current-location selection state: a width
                // equal to AppUtils.dpToPx(act, 2) means selected. Deselecting sets the width to 1, so the
                // next click takes the other branch.
                if (act.currentLocationContainer.getStrokeWidth() == AppUtils.dpToPx(act, 2)) {
                    act.addressesContinue.setVisibility(View.GONE);
                    act.currentLocationContainer.setStrokeWidth(1);
                    act.currentLocationContainer.setStrokeColor(Color.parseColor("#BEBEBE"));
                    act.currentLocationIcon.setImageResource(R.drawable.ic_location_unchoosed);
                } else {
                    act.addressesContinue.setVisibility(View.VISIBLE);
                    // Resetting the search selection matters because continue checks it before
                    // current location, so a leftover index of 0 or more would send that place
                    // instead.
                    act.searchedPlacesAdapter.selectedPosition = -1;
                    act.searchedPlacesAdapter.notifyDataSetChanged();
                    act.currentLocationContainer.setStrokeWidth(AppUtils.dpToPx(act, 2));
                    act.currentLocationContainer.setStrokeColor(AppUtils.getPrimaryColor(act));
                    act.currentLocationIcon.setImageResource(R.drawable.ic_location_choosed);
                    // The saved-address adapters are cleared too, so only the current-location
                    // card stays highlighted.
                    act.homeAddressesAdapter.setSelectedIndex(-1);
                    act.workAddressesAdapter.setSelectedIndex(-1);
                    act.otherAddressesAdapter.setSelectedIndex(-1);
                }
                break;
            default:
                AddressesActivity act2 = this.activity;
                // Shown up front for every branch, including the ones that end in an error.
                act2.showLoadingDialog();
                int searchIndex = act2.searchedPlacesAdapter.selectedPosition;
                Address selectedAddress;

                // Priority order: a search result wins first, then the current location if its
                // card is selected, then home, work and other saved addresses. The first match
                // settles the choice.
                if (searchIndex >= 0) {
                    AddressData data = (AddressData) act2.presenter;
                    PlacesClient client = act2.placesClient;
                    // Only these four place fields are requested. The fetch is asynchronous, so
                    // onClick returns before any result arrives.
                    List fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
                    // searchIndex indexes the presenter's predictions list, so that list must
                    // still match the adapter's rows. For example, selectedPosition 2 fetches the
                    // third prediction's place id.
                    AutocompletePrediction prediction = (AutocompletePrediction) data.predictions.get(searchIndex);
                    Task<FetchPlaceResponse> task = client.fetchPlace(FetchPlaceRequest.newInstance(prediction.getPlaceId(), fields));
                    // Success and failure each go to their own PlaceDetailsCallback, both built on
                    // the same presenter.
                    PlaceDetailsCallback callback = new PlaceDetailsCallback(data);
                    task.addOnSuccessListener(callback);
                    PlaceDetailsCallback found = new PlaceDetailsCallback(data);
                    task.addOnFailureListener(found);
                } else {
                    // Same stroke-width test as mode 1: a width of dpToPx(act2, 2) means current
                    // location is selected.
                    if (act2.currentLocationContainer.getStrokeWidth() == AppUtils.dpToPx(act2, 2)) {
                        AddressData presenter = (AddressData) act2.presenter;
                        LatLng latLng = presenter.currentLocation;
                        if (latLng == null) {
                            latLng = null;
                        }
                        // Without a known location, the user gets the same error as when nothing
                        // is chosen.
                        if (latLng != null) {
                            String latitude = String.valueOf(latLng.latitude);
                            String longitude = String.valueOf(latLng.longitude);
                            // The Geocoder locale follows the app language: French gives fr-FR,
                            // Arabic gives ar-SA, and anything else gives en-US. The coordinates
                            // were already turned into plain decimal strings, e.g. 48.85 becomes
                            // "48.85".
                            Locale locale = new Locale("en", "us");
                            if (LocaleHelper.getInstance().isFrench())
                                locale = new Locale("fr", "fr");
                            else if (LocaleHelper.getInstance().isArabic())
                                locale = new Locale("ar", "sa");
                            presenter = (AddressData) act2.presenter;
                            Geocoder geocoder = new Geocoder(act2, locale);

                            // Reverse geocoding is handed to the presenter with a null first
                            // argument and the coordinates as strings.
                            presenter.resolveAddress(null, geocoder, latitude, longitude);
                        } else {
                            act2.showError(AppPreferences.getInstance().translate("select_delivery_address"));
                        }
                    } else {
                        int selectedPosition = act2.homeAddressesAdapter.selectedIndex;

                        if (selectedPosition >= 0) {
                            AddressData data = (AddressData) act2.presenter;

                            // An index past the end of homeAddresses is not rejected;
                            // selectAddress then receives null.
                            if (selectedPosition < data.homeAddresses.size()) {
                                selectedAddress = (Address) data.homeAddresses.get(selectedPosition);
                            } else {
                                selectedAddress = null;
                            }
                            act2.showLoadingDialog();
                            ((AddressData) act2.presenter).selectAddress(selectedAddress);
                        } else {
                            int selectedPosition2 = act2.workAddressesAdapter.selectedIndex;
                            if (selectedPosition2 >= 0) {
                                AddressData data = (AddressData) act2.presenter;
                                // Same bounds rule as home: out of range yields null.
                                if (selectedPosition2 < data.workAddresses.size()) {
                                    selectedAddress = (Address) data.workAddresses.get(selectedPosition2);
                                } else {
                                    selectedAddress = null;
                                }
                                act2.showLoadingDialog();
                                ((AddressData) act2.presenter).selectAddress(selectedAddress);
                            } else {
                                int selectedPosition4 = act2.otherAddressesAdapter.selectedIndex;
                                if (selectedPosition4 >= 0) {
                                    AddressData data3 = (AddressData) act2.presenter;
                                    // Same bounds rule again for the other list.
                                    if (selectedPosition4 < data3.otherAddresses.size()) {
                                        selectedAddress = (Address) data3.otherAddresses.get(selectedPosition4);
                                    } else {
                                        selectedAddress = null;
                                    }
                                    act2.showLoadingDialog();
                                    ((AddressData) act2.presenter).selectAddress(selectedAddress);
                                } else {
                                    // Nothing chosen: the error closes the loading dialog.
                                    act2.showError(AppPreferences.getInstance().translate("select_delivery_address"));
                                }
                            }
                        }
                    }
                }
        }
    }
}
