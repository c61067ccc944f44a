package places;

import android.location.Geocoder;
import android.location.Location;

import app.location.BranchContract;
import app.location.BranchView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.ixravel.solosdk.api.models.objects.Address;
import com.quadadex.utils.helper.AppPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the delivery-addresses screen: the searched places, the customer's saved addresses
 * split into home, work and other, and the device's current location with its address line.
 */
public final class AddressData implements PlacesState, BranchContract {
    public final PlacesView view;
    public BranchView locationTracker;
    public LatLng currentLocation;
    public LatLng currentLatLng;
    public String currentAddressLine = "";
    public final ArrayList<AutocompletePrediction> predictions = new ArrayList<>();
    public ArrayList<Address> homeAddresses = new ArrayList<>();
    public ArrayList<Address> workAddresses = new ArrayList<>();
    public ArrayList<Address> otherAddresses = new ArrayList<>();

    public AddressData(PlacesView view) {
        this.view = view;
        view.setPresenter(this);
    }

    /** The first fix is kept and handed to the screen, which shows its address line. */
    @Override
    public void onLocationChanged(Location location) {
        if (locationTracker != null) {
            locationTracker.stop();
        }
        currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
        view.onCurrentLocation(currentLocation);
    }

    /** The predictions of the latest search, shown on the screen. */
    public void showPredictions(List<AutocompletePrediction> found) {
        predictions.clear();
        predictions.addAll(found);
        view.showSearchedPlaces(predictions);
    }

    /** A fetched place is resolved to its street address, which the dialog then saves. */
    public void geocodePlace(Place place, Geocoder geocoder, String latitude, String longitude) {
        resolveAddress(place, geocoder, latitude, longitude);
    }

    /**
     * Looks up the street address at latitude/longitude (the place's or the current location's)
     * and opens the add-address dialog with it; with nothing found the screen shows an error.
     */
    public void resolveAddress(Place place, Geocoder geocoder, String latitude, String longitude) {
        try {
            List<android.location.Address> found = geocoder.getFromLocation(Double.parseDouble(latitude), Double.parseDouble(longitude), 1);
            if (found != null && !found.isEmpty()) {
                view.showGeocodedAddressDialog(place, found.get(0));
                return;
            }
        } catch (IOException | NumberFormatException e) {
            e.printStackTrace();
        }
        view.showError(AppPreferences.getInstance().translate("unable_to_save_address"));
    }

    /** A chosen saved address opens the dialog to confirm its phone, label and note. */
    public void selectAddress(Address address) {
        if (address != null) {
            view.showSavedAddressDialog(null, address);
        } else {
            view.showError(AppPreferences.getInstance().translate("select_delivery_address"));
        }
    }

    /** The saved (or updated) address goes back to the screen, which makes it the order's. */
    public void onAddressSaved(Address address) {
        view.onAddressSaved(address);
    }
}
