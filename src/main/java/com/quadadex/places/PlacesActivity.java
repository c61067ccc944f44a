/*
 * Shows a map for choosing a place and connects it to PlacesPresenter. onCreate finds the views by
 * id, builds the presenter with a Geocoder in the app's locale, sets the button handlers and
 * texts, and asks for the map asynchronously. Locating starts in requestLocation only once fine
 * location is granted; otherwise the activity requests it with code 1, and a grant calls
 * requestLocation again. showAddress keeps a single marker and moves the camera to it.
 */
package com.quadadex.places;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.location.BranchView;
import app.order.MapReadyBinder;
import app.places.PlacesClickListener;
import app.places.PlacesPresenter;
import app.places.PlacesView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.button.MaterialButton;
import com.quadadex.R;
import com.quadadex.base.BaseActivity;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.LocaleHelper;

/**
 * Picks a delivery place on the map: the device's location is reverse-geocoded and shown with its
 * address line, and "use" opens the add-address dialog for it (PlacesPresenter.createAddress).
 */
public class PlacesActivity extends BaseActivity implements PlacesView {
    public PlacesPresenter presenter;
    /**
     * map is never assigned in this class, and showAddress checks it for null before drawing on
     * it.
     */
    public GoogleMap map;
    public Marker marker;
    /** True while the address for the shown place is being saved. */
    public boolean isLoading;
    TextView addressLine;
    MaterialButton back;
    MaterialButton use;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_places);
        addressLine = findViewById(R.id.addressLine);
        back = findViewById(R.id.back);
        use = findViewById(R.id.use);
        presenter = new PlacesPresenter(this);
        // The geocoder is set after the presenter is constructed, so the presenter's constructor
        // cannot use it. The locale from LocaleHelper decides the language of the geocoded address
        // lines.
        presenter.geocoder = new Geocoder(this, LocaleHelper.getInstance().getLocale());
        setupViews();
        setupTranslations();
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            // Kind 2 selects what the binder does with the ready map. If the layout has no map
            // fragment, no map is requested and map stays null.
            mapFragment.getMapAsync(new MapReadyBinder(this, 2));
        }
    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (PlacesPresenter) presenter;
    }

    @Override
    public void setupViews() {
        // Both buttons share one listener class, and the kind picks the handler: 0 for back and 1
        // for use.
        back.setOnClickListener(new PlacesClickListener(this, 0));
        use.setOnClickListener(new PlacesClickListener(this, 1));
    }

    @Override
    public void setupFonts() {
    }

    @Override
    public void setupTranslations() {
        back.setText(AppPreferences.getInstance().translateOrDefault("back", "Back"));
        use.setText(AppPreferences.getInstance().translateOrDefault("use_this_location", "Use this location"));
    }

    /** Starts locating the device once the permission is there; it is asked for otherwise. */
    public void requestLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            BranchView tracker = new BranchView(this);
            // The tracker and the presenter hold references to each other. Every call replaces the
            // presenter's locationClient, so a repeated grant starts a new tracker.
            tracker.presenter = presenter;
            presenter.locationClient = tracker;
            tracker.start();
        } else {
            // Request code 1 has to match the check in onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, an empty result such as an interrupted request, or a different request code
        // does nothing, and no location is tracked.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestLocation();
        }
    }

    /** Opens the add-address dialog for the shown place; its save creates the address. */
    public void startSearch() {
        dismissDialogs();
        // isLoading is cleared before the add-address dialog opens.
        isLoading = false;
        presenter.createAddress(null, null, null);
    }

    /** Shows the geocoded place on the map with its address line. */
    public void showAddress(LatLng latLng, String line) {
        dismissDialogs();
        addressLine.setText(line);
        if (map != null) {
            if (marker != null) {
                // The previous marker is removed first, so at most one marker is on the map.
                marker.remove();
            }
            marker = map.addMarker(new MarkerOptions().position(latLng));
            // Every call jumps to zoom 15 without animation, so any zoom the user set is replaced.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0F));
        }
    }
}
