/*
 * Turns a location into a geocoded Address and saves it as a customer address. A location fix
 * stops further updates and is reverse geocoded, and the first result is kept in address and shown
 * on the places screen. createAddress then either opens a details dialog or posts a create request
 * built from that stored address.
 */
package app.places;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import api.ApiClient;
import location.LocationHelper;
import app.location.BranchContract;
import app.location.BranchView;
import app.dispatch5.Dispatcher;
import helpers.ModifierHelper;

import com.quadadex.addresses.views.AddAddressDialogFragment;
import com.quadadex.base.BaseActivity;
import com.quadadex.places.PlacesActivity;
import com.quadadex.utils.helper.AppPreferences;
import com.google.android.gms.maps.model.LatLng;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;

import java.io.IOException;
import java.util.List;

public final class PlacesPresenter
implements BranchContract {
    public Address address;
    /**
     * The constructor sets neither this nor geocoder; both must be assigned before the first
     * location fix.
     */
    public BranchView locationClient;
    public Geocoder geocoder;
    public final PlacesView view;

    /**
     * The view must be a PlacesActivity, because it is cast here to register this presenter.
     */
    public PlacesPresenter(PlacesView placesView) {
        this.view = placesView;
        ((PlacesActivity) placesView).setPresenter(this);
    }

    @Override
    public final void onLocationChanged(Location location) {
        this.locationClient.stopLocationUpdates();
        this.reverseGeocode(new LatLng(location.getLatitude(), location.getLongitude()));
    }

    public final void createAddress(String label, String details, String extra) {
        // Without a geocoded address nothing is saved; the user sees a translated error toast
        // instead.
        if (this.address == null) {
            String message = AppPreferences.getInstance().translate("unable_to_save_address");
            BaseActivity activity = (PlacesActivity) this.view;
            activity.dismissDialogs();
            Toast.makeText(activity, message, 0).show();
            return;
        }
        // With all three values null, the add-address dialog opens with no preselected address and
        // a LocationHelper wrapping this presenter, and no request is sent.
        if (label == null && details == null && extra == null) {
            FragmentActivity activity = (PlacesActivity) this.view;
            LocationHelper callback = new LocationHelper(this);
            AddAddressDialogFragment fragment = new AddAddressDialogFragment();
            fragment.locationHelper = callback;
            fragment.selectedAddress = null;
            fragment.show(activity.getSupportFragmentManager(), "AddAddressDialogFragment");
            return;
        }
        String string4 = "";
        // Unnamed fields are empty strings; the address line, latitude and longitude come from the
        // stored geocoded address.
        CreateCustomerAddressBody body = new CreateCustomerAddressBody(string4, details, string4, string4, string4, string4, string4, this.address.getAddressLine(0), Double.valueOf(this.address.getLatitude()), Double.valueOf(this.address.getLongitude()), label, extra, string4);
        ApiClient.getInstance().createAddress(body, ModifierHelper.getAuthToken(), new Dispatcher(this, 27));
    }

    public final void reverseGeocode(LatLng latLng) {
        try {
            // Asks for at most one result; a null or empty list clears address and shows an empty
            // line.
            List<Address> fromLocation = this.geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            Address found = fromLocation == null || fromLocation.isEmpty() ? null : fromLocation.get(0);
            this.address = found;
            String addressLine = found == null ? "" : found.getAddressLine(0);
            ((PlacesActivity) this.view).showAddress(latLng, addressLine);
        }
        catch (IOException e) {
            // Here address keeps its earlier value, because it is only assigned after a successful
            // lookup.
            e.printStackTrace();
            String message = AppPreferences.getInstance().translate("an_error_occurred");
            BaseActivity activity = (PlacesActivity) this.view;
            activity.dismissDialogs();
            Toast.makeText(activity, message, 0).show();
        }
    }
}
