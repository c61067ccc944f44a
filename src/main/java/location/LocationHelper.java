/*
 * Saves the address typed into the add-address dialog in one of three modes, fixed by the
 * constructor used. onSave picks the mode by which field is non-null. It then either hands the
 * fields to the places presenter, or sends an update or create request through the customer client
 * with this object as callback. onSuccess and onError then report back to the addresses screen,
 * whose presenter receives the saved address.
 */
package location;

import android.content.DialogInterface;

import api.ApiClient;
import app.places.PlacesPresenter;
import app.dispatch5.ApiCallback;

import com.google.android.libraries.places.api.model.Place;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerAddressBody;
import com.quadadex.addresses.views.AddressesActivity;
import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.SessionPrefs;

import headers.ApiHeaders;
import logging.ErrorLogger;
import places.AddressData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the add-address dialog's save does with the typed phone, label and note: for a saved
 * address (savedAddress) the customer's address is updated, for a geocoded one (geocoded) a new
 * address is created; either way the result goes to the addresses screen. On the map place picker
 * (placesPresenter) the presenter creates the address.
 */
public final class LocationHelper implements ApiCallback {
    public final AddressesActivity activity;
    public final Place place;
    public final Address savedAddress;
    public final android.location.Address geocoded;
    public final PlacesPresenter placesPresenter;

    public LocationHelper(AddressesActivity activity, Place place, Address savedAddress) {
        this.activity = activity;
        this.place = place;
        this.savedAddress = savedAddress;
        this.geocoded = null;
        this.placesPresenter = null;
    }

    public LocationHelper(AddressesActivity activity, Place place, android.location.Address geocoded) {
        this.activity = activity;
        this.place = place;
        this.savedAddress = null;
        this.geocoded = geocoded;
        this.placesPresenter = null;
    }

    /**
     * Picker mode: activity is null, so onSave hands off to the presenter and returns before the
     * activity is used.
     */
    public LocationHelper(PlacesPresenter placesPresenter) {
        this.activity = null;
        this.place = null;
        this.savedAddress = null;
        this.geocoded = null;
        this.placesPresenter = placesPresenter;
    }

    public void onSave(DialogInterface dialog, String phone, String label, String note) {
        if (placesPresenter != null) {
            placesPresenter.createAddress(phone, label, note);
            return;
        }
        activity.showLoadingDialog();
        String customerId = SessionPrefs.getInstance().getCustomerId();
        ApiClient client = ApiClient.customerClient();
        if (savedAddress != null) {
            // The local object is changed in place before the request, so onSuccess can pass this
            // same object on without parsing the response.
            savedAddress.getAttributes().setTelephone(phone);
            savedAddress.getAttributes().setLabel(label);
            savedAddress.getAttributes().setInstructions(note);
            UpdateCustomerAddressBody body = new UpdateCustomerAddressBody(label, phone, note);
            client.enqueue(client.service.updateAddress(ApiHeaders.INSTANCE.build(), customerId, savedAddress.getId(), body), this);
        } else if (geocoded != null) {
            // The named line prefers the picked place's name and falls back to the geocoder's
            // first address line when there is no place or the place has no name.
            String line = place != null && place.getName() != null ? place.getName() : geocoded.getAddressLine(0);
            CreateCustomerAddressBody body = new CreateCustomerAddressBody("", label, geocoded.getCountryName(), geocoded.getPostalCode(),
                    geocoded.getAdminArea(), geocoded.getLocality(), geocoded.getAddressLine(0), line,
                    geocoded.getLatitude(), geocoded.getLongitude(), phone, note, "");
            client.createCustomerAddress(body, customerId, this);
        }
    }

    @Override
    public void onSuccess(Object response) {
        // The screen's presenter must be an AddressData or this cast throws.
        AddressData presenter = (AddressData) activity.presenter;
        if (savedAddress != null) {
            presenter.onAddressSaved(savedAddress);
            return;
        }
        // After a create, the new address is parsed from the response's data object.
        try {
            presenter.onAddressSaved(Address.parseAddress(new JSONObject(response.toString()).getJSONObject("data")));
        } catch (JSONException e) {
            // A response that fails to parse goes the same way as a failed request, so the user
            // sees the save error.
            onError(e);
        }
    }

    @Override
    public void onError(Object error) {
        ErrorLogger.log(error);
        // The translated unable_to_save_address text is handed to ErrorHandler along with the
        // error.
        activity.showError(ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("unable_to_save_address"), null));
    }
}
