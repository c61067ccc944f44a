/*
 * Runs the delivery-address picker: a Places search box with results, the device's current
 * location, and saved home, work and other addresses, each list in its own RecyclerView. An
 * AddressData presenter created in onCreate holds the shared state. On each resume, the
 * presenter's view sets up views, fonts and translations, location settings are checked, and saved
 * addresses load for logged-in users. Location-settings and permission results both loop back to
 * startLocationLookup under request code 1. Picking an entry in one list clears the selection in
 * the others and reveals the continue button. Saving an address finishes the activity with
 * RESULT_OK.
 */
package com.quadadex.addresses.views;

import app.callbacks.LayoutInflaterHelper;
import app.callbacks.MultiCallback;

import app.di.BaseView;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.ImageRequest;
import app.core.ViewerCallback;
import app.opengraph.CallbackHub;
import app.ui.adapters.AddressListAdapter;
import app.ui.adapters.MultiTypeListAdapter;

import places.AddressData;
import places.PlacesView;
import places.PlacesState;
import api.ApiClient;
import com.quadadex.order.views.AddressActivity;
import app.location.BranchView;
import location.LocationHelper;
import session.SessionManager;

import com.quadadex.base.BaseActivity;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.LocaleHelper;
import com.quadadex.utils.helper.SessionPrefs;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.OrderType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import androidx.core.content.ContextCompat;

public class AddressesActivity extends BaseActivity implements PlacesView {

    @BindView(2131362009)
    ImageButton back;

    @BindView(2131364079)
    TextView title;

    @BindView(2131363797)
    EditText search;

    @BindView(2131362265)
    ImageButton clear;

    @BindView(2131363817)
    RecyclerView searchedPlaces;

    @BindView(2131363816)
    TextView searchedPlacesLabel;

    @BindView(2131362395)
    TextView currentLocationLabel;

    @BindView(2131362393)
    MaterialCardView currentLocationContainer;

    @BindView(2131362392)
    TextView currentLocation;

    @BindView(2131361929)
    MaterialCardView addAddressContainer;

    @BindView(2131361928)
    TextView addAddress;

    @BindView(2131362853)
    RecyclerView homeAddressesRecyclerView;

    @BindView(2131362852)
    TextView homeAddressesLabel;

    @BindView(2131364388)
    RecyclerView workAddressesRecyclerView;

    @BindView(2131364387)
    TextView workAddressesLabel;

    @BindView(2131363460)
    RecyclerView otherAddressesRecyclerView;

    @BindView(2131363459)
    TextView otherAddressesLabel;

    @BindView(2131361946)
    TextView addressesContinue;

    @BindView(2131362394)
    ImageView currentLocationIcon;

    /**
     * Set in onCreate to an AddressData, and many methods here cast it back to AddressData, so any
     * presenter passed to setPresenter must be that type as well.
     */
    public PlacesState presenter;
    /**
     * Built in onCreate after Places.initialize; AddressInputWatcher reads it to send autocomplete
     * requests.
     */
    public PlacesClient placesClient;
    /**
     * The four adapters are created in setupViews. The show methods only call notifyDataSetChanged
     * on them and never pass the lists in.
     */
    public MultiTypeListAdapter searchedPlacesAdapter;
    public AddressListAdapter homeAddressesAdapter;
    public AddressListAdapter workAddressesAdapter;
    public AddressListAdapter otherAddressesAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558430);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        // The presenter gets this activity as its view, and onResume later runs the setup methods
        // through that view.
        presenter = new AddressData(this);

        // The Places API key is stored Base64-encoded in the string resources
        Places.initialize(this, new String(Base64.decode(getResources().getString(2132017490), Base64.DEFAULT)));
        // Places.initialize must run before createClient, or the client cannot be made.
        placesClient = Places.createClient(this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the settings resolution started in onResume. The result code is not
        // read, so any answer leads to a new lookup, and startLocationLookup checks the permission
        // itself.
        if (requestCode == 1) {
            startLocationLookup();
        }
    }

    @Override
    public final void onBackPressed() {

        // The caller receives addresses=true with RESULT_OK, and both are set before super so they
        // are in place when the activity closes.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("addresses", true);
        setResult(RESULT_OK, returnIntent);
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs before showLoadingDialog further down, so it cannot close the new loading dialog.
        dismissDialogs();

        // Setup goes through the presenter's view rather than through this, and it runs on every
        // resume, not only once after create.
        BaseView view = ((AddressData) presenter).view;
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();

        // A single request with priority 100 (high accuracy), a 60000 ms interval (one minute) and
        // no minimum displacement. Here it only feeds the settings check.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(60000L);
        locationRequest.setFastestInterval(60000L);
        locationRequest.setSmallestDisplacement(0.0F);
        locationRequest.setPriority(100);

        List<LocationRequest> locationRequests = new ArrayList<>();
        locationRequests.add(locationRequest);

        LocationServices.getSettingsClient(this).checkLocationSettings(new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).setAlwaysShow(true).build()).addOnCompleteListener(task -> {
            // Settings that fit go on to the location lookup; fixable ones ask the user, whose
            // answer comes back through onActivityResult with request code 1.
            try {
                task.getResult(com.google.android.gms.common.api.ApiException.class);
                startLocationLookup();
            } catch (com.google.android.gms.common.api.ApiException exception) {
                // Failures that cannot be resolved end here, with no lookup and no message.
                if (exception instanceof com.google.android.gms.common.api.ResolvableApiException) {
                    try {
                        ((com.google.android.gms.common.api.ResolvableApiException) exception).startResolutionForResult(this, 1);
                    } catch (android.content.IntentSender.SendIntentException sendException) {
                        sendException.printStackTrace();
                    }
                }
            }
        });

        // Saved addresses load only for logged-in users. The loading dialog is dismissed by
        // showAddresses or showError.
        if (SessionPrefs.getInstance().isLoggedIn()) {
            showLoadingDialog();
            AddressData addressData = (AddressData) presenter;
            // Needs an access token from SessionManager; the loading dialog shown above stays up
            // until a result comes back.
            ApiClient.getInstance().getAddresses(SessionManager.getAccessToken(), new MultiCallback(3, addressData, false));
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first grant result is read, which matches the single permission requested in
        // startLocationLookup.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1) {
                startLocationLookup();
            }
        }
    }

    /**
     * Works only with fine-location permission. Without it, the method asks with code 1, and
     * onRequestPermissionsResult calls back here once the permission is granted. A denial ends the
     * chain.
     */
    public final void startLocationLookup() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            BranchView locationTracker = new BranchView(this);
            AddressData addressData = (AddressData) presenter;

            // Stop any running tracker before replacing it
            BranchView previousTracker = addressData.locationTracker;
            if (previousTracker != null) {
                previousTracker.stop();
            }
            // The presenter keeps the new tracker so the next call can stop it, and the tracker
            // points back at the presenter.
            addressData.locationTracker = locationTracker;
            locationTracker.presenter = addressData;
            locationTracker.start();
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    public final void onCurrentLocation(LatLng latLng) {
        // The Geocoder locale follows the app language: English gives en-US, and anything else
        // gives ar-SA.
        Geocoder geocoder = new Geocoder(this, LocaleHelper.getInstance().isEnglish() ? new Locale("en", "us") : new Locale("ar", "sa"));
        AddressData addressData = (AddressData) presenter;
        try {
            // Asks for at most one address.
            List<Address> fromLocation = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            Address address;
            if (fromLocation == null || fromLocation.isEmpty()) {
                address = null;
            } else {
                address = fromLocation.get(0);
            }
            // A match stores the coordinates and the first address line. No match, or an
            // IOException, clears the coordinates and sets the line to "" rather than null.
            if (address != null) {
                addressData.currentLatLng = latLng;
                addressData.currentAddressLine = address.getAddressLine(0);
            } else {
                addressData.currentLatLng = null;
                addressData.currentAddressLine = "";
            }
        } catch (IOException e) {
            e.printStackTrace();
            addressData.currentLatLng = null;
            addressData.currentAddressLine = "";
        }
        String addressTitle = addressData.currentAddressLine;

        // The current-location card shows only for a non-empty line; a failed lookup leaves "" and
        // hides both the card and its label.
        if(!addressTitle.isEmpty()) {
            currentLocation.setText(addressTitle);
            currentLocationLabel.setVisibility(View.VISIBLE);
            currentLocationContainer.setVisibility(View.VISIBLE);
        } else {
            currentLocationLabel.setVisibility(View.GONE);
            currentLocationContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPlaceFetched(Place place) {
        // A null place ends in a translated error toast. Otherwise the coordinates go to
        // geocodePlace as decimal strings, so a latitude of 24.7136 is passed as "24.7136".
        if (place != null) {
            Geocoder geocoder = new Geocoder(this, LocaleHelper.getInstance().isEnglish() ? new Locale("en", "us") : new Locale("ar", "sa"));
            String latitude = String.valueOf(place.getLatLng().latitude);
            String longitude = String.valueOf(place.getLatLng().longitude);
            ((AddressData) presenter).geocodePlace(place, geocoder, latitude, longitude);
        } else {
            showError(AppPreferences.getInstance().translate("unable_to_save_address"));
        }
    }

    @Override
    public final void showSavedAddressDialog(Place place, com.ixravel.solosdk.api.models.objects.Address selectedAddress) {
        // Both dialog variants use the same fragment and tag. The locationHelper decides what
        // onSave does: update a saved address, or create one from a geocoded address.
        AddAddressDialogFragment addAddressDialog = new AddAddressDialogFragment();
        addAddressDialog.locationHelper = new LocationHelper(this, place, selectedAddress);
        addAddressDialog.selectedAddress = null;
        // Both dialog methods show under the same tag and set selectedAddress to null; the
        // LocationHelper built from the place is what tells them apart.
        addAddressDialog.show(getSupportFragmentManager(), "AddAddressDialogFragment");
    }

    @Override
    public final void showGeocodedAddressDialog(Place place, Address address) {
        AddAddressDialogFragment addAddressDialog = new AddAddressDialogFragment();
        addAddressDialog.locationHelper = new LocationHelper(this, place, address);
        addAddressDialog.selectedAddress = null;
        addAddressDialog.show(getSupportFragmentManager(), "AddAddressDialogFragment");
    }

    @Override
    public final void onAddressSaved(com.ixravel.solosdk.api.models.objects.Address address) {
        // Dialogs close first on both paths, and showError dismisses once more on the failure
        // path.
        dismissDialogs();

        if (address != null) {
            // save current order type as delivery
            AppPreferences.getInstance().saveOrderType(OrderType.DELIVERY);

            // save the selected address
            AppPreferences.getInstance().saveOrderAddress(address);

            // log event
            HashMap<String, String> map = new HashMap<>();
            // The event carries one pair, keyed Delivery, holding the address's first line.
            map.put("Delivery", address.getAttributes().getLine1());
            logEventAttributesMetric("OrderTypeSelection", map, null, 0.0);

            Intent data = new Intent();
            // The result intent has no extras, unlike the one onBackPressed returns with
            // addresses=true.
            setResult(RESULT_OK, data);

            finish();
        } else {
            showError(AppPreferences.getInstance().translate("unable_to_save_address"));
        }
    }

    @Override
    public final void setupViews() {
        // Back goes through onBackPressed, so it returns the same addresses=true result.
        back.setOnClickListener(view -> onBackPressed());

        // Watcher mode 1 is the search branch. The clear, current-location and continue clicks use
        // AddressesClickListener modes 0, 1 and 2.
        search.addTextChangedListener(new AddressInputWatcher(this, 1));
        clear.setOnClickListener(new AddressesClickListener(this, 0));

        searchedPlaces.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));
        // Each adapter gets this activity and the presenter. The two booleans differ per list:
        // true,false for home, false,true for work and false,false for other.
        searchedPlacesAdapter = new MultiTypeListAdapter(this, presenter, 0);
        searchedPlaces.setAdapter(searchedPlacesAdapter);

        currentLocationContainer.setOnClickListener(new AddressesClickListener(this, 1));

        // Adding an address opens AddressActivity with fromAccount set to true.
        addAddressContainer.setOnClickListener(view -> startActivity(new Intent(this, AddressActivity.class).putExtra("fromAccount", true)));

        homeAddressesRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));
        homeAddressesAdapter = new AddressListAdapter(this, presenter, true, false);
        homeAddressesRecyclerView.setAdapter(homeAddressesAdapter);

        workAddressesRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));
        workAddressesAdapter = new AddressListAdapter(this, presenter, false, true);
        workAddressesRecyclerView.setAdapter(workAddressesAdapter);

        otherAddressesRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));
        otherAddressesAdapter = new AddressListAdapter(this, presenter, false, false);
        otherAddressesRecyclerView.setAdapter(otherAddressesAdapter);

        addressesContinue.setOnClickListener(new AddressesClickListener(this, 2));
    }

    @Override
    public final void setupFonts() {
        // The title uses latoRegular; every other text view here uses latoLight.
        title.setTypeface((Typeface) ViewerCallback.sharedInstance.latoRegular);

        search.setTypeface((Typeface) ViewerCallback.sharedInstance.latoLight);
        searchedPlacesLabel.setTypeface((Typeface) ViewerCallback.sharedInstance.latoLight);

        currentLocationLabel.setTypeface((Typeface) ViewerCallback.sharedInstance.latoLight);
        currentLocation.setTypeface((Typeface) ViewerCallback.sharedInstance.latoLight);

        addAddress.setTypeface((Typeface) ViewerCallback.sharedInstance.latoLight);

        homeAddressesLabel.setTypeface((Typeface) ViewerCallback.sharedInstance.latoLight);
        workAddressesLabel.setTypeface((Typeface) ViewerCallback.sharedInstance.latoLight);
        otherAddressesLabel.setTypeface((Typeface) ViewerCallback.sharedInstance.latoLight);

        addressesContinue.setTypeface((Typeface) ViewerCallback.sharedInstance.latoLight);
    }

    @Override
    public final void setupTranslations() {
        // Texts come from translation keys; the search box gets only a translated hint, never its
        // text.
        LayoutInflaterHelper.setTranslatedText(title, "delivery_address");
        search.setHint(AppPreferences.getInstance().translate("type_delivery_location"));
        LayoutInflaterHelper.setTranslatedText(searchedPlacesLabel, "searched_places");
        LayoutInflaterHelper.setTranslatedText(currentLocationLabel, "current_location");
        LayoutInflaterHelper.setTranslatedText(addAddress, "add_address");
        LayoutInflaterHelper.setTranslatedText(homeAddressesLabel, "home");
        LayoutInflaterHelper.setTranslatedText(workAddressesLabel, "work");
        LayoutInflaterHelper.setTranslatedText(otherAddressesLabel, "other");
        LayoutInflaterHelper.setTranslatedText(addressesContinue, "continue");
    }

    @Override
    public final void setPresenter(Object presenter) {
        // Only cast to PlacesState here, while the rest of the class casts further to AddressData.
        this.presenter = (PlacesState) presenter;
    }

    @Override
    public final void showError(String error) {
        // Closing dialogs first ends the loading dialog from onResume when an error is reported.
        dismissDialogs();
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showSearchedPlaces(ArrayList predictions) {
        // Empty results hide the label and the list; the adapter is refreshed only when there is
        // something to show.
        if (predictions.size() > 0) {
            searchedPlacesAdapter.notifyDataSetChanged();

            searchedPlacesLabel.setVisibility(View.VISIBLE);
            searchedPlaces.setVisibility(View.VISIBLE);
        } else {
            searchedPlacesLabel.setVisibility(View.GONE);
            searchedPlaces.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showAddresses(ArrayList homeAddresses, ArrayList workAddresses, ArrayList otherAddresses) {
        // Each of the three sections is refreshed and shown only if its list has items, and
        // otherwise hidden. For example, 2 home, 0 work and 1 other addresses show the home and
        // other sections only.
        if (homeAddresses.size() > 0) {
            homeAddressesAdapter.notifyDataSetChanged();

            homeAddressesLabel.setVisibility(View.VISIBLE);
            homeAddressesRecyclerView.setVisibility(View.VISIBLE);
        } else {
            homeAddressesLabel.setVisibility(View.GONE);
            homeAddressesRecyclerView.setVisibility(View.GONE);
        }

        if (workAddresses.size() > 0) {
            workAddressesAdapter.notifyDataSetChanged();

            workAddressesLabel.setVisibility(View.VISIBLE);
            workAddressesRecyclerView.setVisibility(View.VISIBLE);
        } else {
            workAddressesLabel.setVisibility(View.GONE);
            workAddressesRecyclerView.setVisibility(View.GONE);
        }

        if (otherAddresses.size() > 0) {
            otherAddressesAdapter.notifyDataSetChanged();

            otherAddressesLabel.setVisibility(View.VISIBLE);
            otherAddressesRecyclerView.setVisibility(View.VISIBLE);
        } else {
            otherAddressesLabel.setVisibility(View.GONE);
            otherAddressesRecyclerView.setVisibility(View.GONE);
        }

        // Dismissed last, after all three sections are updated.
        dismissDialogs();
    }

    @Override
    public final void onSearchedPlaceSelected(int position) {
        // Selection is exclusive across lists: choosing a search result removes the
        // current-location card's outline and sets every saved list to -1.
        addressesContinue.setVisibility(View.VISIBLE);
        // The field is set directly and then followed by a full refresh, while the address
        // adapters use setSelectedIndex instead.
        searchedPlacesAdapter.selectedPosition = position;
        searchedPlacesAdapter.notifyDataSetChanged();

        currentLocationContainer.setStrokeWidth(0);

        // Hide and show the card again so it redraws
        if (currentLocationContainer.getVisibility() == View.VISIBLE) {
            currentLocationContainer.setVisibility(View.GONE);
            currentLocationContainer.setVisibility(View.VISIBLE);
        }

        homeAddressesAdapter.setSelectedIndex(-1);
        workAddressesAdapter.setSelectedIndex(-1);
        otherAddressesAdapter.setSelectedIndex(-1);
    }

    @Override
    public final void onHomeAddressSelected(int position) {
        // Choosing a saved home address clears the search selection and gives the current-location
        // card a 1 px #BEBEBE outline and another icon. The work and other handlers below repeat
        // this for their own lists.
        addressesContinue.setVisibility(View.VISIBLE);
        searchedPlacesAdapter.selectedPosition = -1;
        searchedPlacesAdapter.notifyDataSetChanged();

        currentLocationContainer.setStrokeWidth(1);
        currentLocationContainer.setStrokeColor(Color.parseColor("#BEBEBE"));
        currentLocationIcon.setImageResource(2131231084);

        if (currentLocationContainer.getVisibility() == View.VISIBLE) {
            currentLocationContainer.setVisibility(View.GONE);
            currentLocationContainer.setVisibility(View.VISIBLE);
        }

        // Only the home list keeps a selection, and -1 clears the other two.
        homeAddressesAdapter.setSelectedIndex(position);
        workAddressesAdapter.setSelectedIndex(-1);
        otherAddressesAdapter.setSelectedIndex(-1);
    }

    @Override
    public final void onWorkAddressSelected(int position) {
        addressesContinue.setVisibility(View.VISIBLE);
        searchedPlacesAdapter.selectedPosition = -1;
        searchedPlacesAdapter.notifyDataSetChanged();

        currentLocationContainer.setStrokeWidth(1);
        currentLocationContainer.setStrokeColor(Color.parseColor("#BEBEBE"));
        currentLocationIcon.setImageResource(2131231084);

        if (currentLocationContainer.getVisibility() == View.VISIBLE) {
            currentLocationContainer.setVisibility(View.GONE);
            currentLocationContainer.setVisibility(View.VISIBLE);
        }

        homeAddressesAdapter.setSelectedIndex(-1);
        // Only the work list keeps a selection.
        workAddressesAdapter.setSelectedIndex(position);
        otherAddressesAdapter.setSelectedIndex(-1);
    }

    @Override
    public final void onOtherAddressSelected(int position) {
        addressesContinue.setVisibility(View.VISIBLE);
        searchedPlacesAdapter.selectedPosition = -1;
        searchedPlacesAdapter.notifyDataSetChanged();

        currentLocationContainer.setStrokeWidth(1);
        currentLocationContainer.setStrokeColor(Color.parseColor("#BEBEBE"));
        currentLocationIcon.setImageResource(2131231084);

        if (currentLocationContainer.getVisibility() == View.VISIBLE) {
            currentLocationContainer.setVisibility(View.GONE);
            currentLocationContainer.setVisibility(View.VISIBLE);
        }

        homeAddressesAdapter.setSelectedIndex(-1);
        workAddressesAdapter.setSelectedIndex(-1);
        // Only the other list keeps a selection.
        otherAddressesAdapter.setSelectedIndex(position);
    }
}
