/*
 * Shows the store branches both as a list and as map markers, matched by index: marker i stands
 * for branch i and carries i as its tag. BranchPresenter, created in onCreate, holds the branch
 * list and the selected store that selectBranch and the click handlers index into. Each onResume
 * rebuilds the views, which asks for the map asynchronously and creates a new adapter. Location
 * tracking goes through checkLocationSettings and startLocationTracking, which ask for the
 * location setting or the permission when needed and retry from onActivityResult or
 * onRequestPermissionsResult. Selecting an already selected row opens driving directions, and
 * calling a branch needs the phone permission.
 */
package com.quadadex.branches;

import app.callbacks.LayoutInflaterHelper;

import com.google.android.gms.maps.GoogleMap;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;

import app.di.BaseView;

import app.location.BranchView;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

import com.google.android.gms.maps.CameraUpdateFactory;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import app.order.MapReadyBinder;

import androidx.core.content.ContextCompat;

import app.ui.handlers.MultiClickListener;


import validation.ImageUrlHelper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadadex.R;
import com.quadadex.base.BaseActivity;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;

public class BranchesActivity extends BaseActivity implements BranchesView {
    public BranchAdapter adapter;
    @BindView(R.id.back)
    MaterialButton back;
    @BindView(R.id.cart)
    ConstraintLayout cart;
    @BindView(R.id.location)
    FloatingActionButton location;
    /**
     * Null until the map arrives; onResume shows a loading dialog while it is null, and
     * showBranches then adds no markers.
     */
    public GoogleMap map;
    /**
     * Index i matches branch i; tags hold the index as a string, which selectBranch compares with
     * and parses.
     */
    public final ArrayList<Marker> markers = new ArrayList<>();
    public BranchPresenter presenter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    TextView title;
    /**
     * Removed and replaced on each location update, so only one user marker is on the map at a
     * time.
     */
    public Marker userMarker;

    /**
     * Asks the settings client whether the current device settings can serve a location request
     * repeating every 60 seconds.
     */
    public final void checkLocationSettings() {
        LocationRequest request = LocationRequest.create();
        request.setInterval(60000);
        request.setFastestInterval(60000);
        request.setSmallestDisplacement(0.0f);
        request.setPriority(100);
        ArrayList arrayList = new ArrayList();
        arrayList.add(request);
        LocationServices.getSettingsClient(this).checkLocationSettings(new LocationSettingsRequest.Builder().addAllLocationRequests(arrayList).setAlwaysShow(true).build()).addOnCompleteListener(task -> {
            // Settings met: track. Resolvable: ask the user; the result (code 1) restarts tracking.
            try {
                task.getResult(ApiException.class);
                startLocationTracking();
            } catch (ResolvableApiException e) {
                try {
                    e.startResolutionForResult(this, 1);
                } catch (android.content.IntentSender.SendIntentException ignored) {
                }
            } catch (ApiException e) {
                // Any other failure still goes on to tracking, which does its own permission
                // check.
                startLocationTracking();
            }
        });
    }

    @Override
    public final void selectBranch(int position, boolean navigateIfSelected) {
        // The row is selected when the flag is false or the position differs from the current
        // selection; only a repeat selection with the flag true falls through to directions.
        if (!navigateIfSelected || this.adapter.selectedPosition != position) {
            this.adapter.selectedPosition = position;
            // A full refresh redraws both the old and the new selected row outlines.
            this.adapter.notifyDataSetChanged();
            this.recyclerView.scrollToPosition(position);
            for (int i = 0; i < this.markers.size(); i++) {
                Marker mapMarker = this.markers.get(i);
                // Non-matching markers are dimmed and given the default icon. Either way each tag
                // is rewritten to the loop index, keeping tag and list index equal.
                if (mapMarker.getTag() == null || !mapMarker.getTag().equals(String.valueOf(position))) {
                    mapMarker.setIcon(AppUtils.loadDrawableBitmap(this));
                    mapMarker.setAlpha(0.5f);
                    mapMarker.setTag(String.valueOf(i));
                } else {
                    BranchPresenter branchPresenter = this.presenter;
                    // Here the tag equals position, so this reads the selected branch; a null
                    // store leaves the marker as it was.
                    Store store = (Store) branchPresenter.branches.get(Integer.parseInt((String) mapMarker.getTag()));
                    if (store != null) {
                        View markerView = ((LayoutInflater) getSystemService("layout_inflater")).inflate(2131558813, null);
                        MaterialButton materialButton = (MaterialButton) markerView.findViewById(R.id.btnMap);
                        materialButton.setText(AppPreferences.getInstance().translateOrDefault("open_in_google_maps", "Open in Google Maps"));
                        materialButton.setOnClickListener(new MultiClickListener(9, this, store));
                        mapMarker.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(AppUtils.viewToBitmap(this, markerView)));
                        mapMarker.setAlpha(0.1f);
                        mapMarker.setTag(String.valueOf(i));
                        GoogleMap callbackDispatcher = this.map;
                        // Zoom 11 is also used by showUserLocation, so moving between a branch and
                        // the user's position keeps the same scale.
                        callbackDispatcher.moveCamera(CameraUpdateFactory.newLatLngZoom(mapMarker.getPosition(), 11.0f));
                    }
                }
            }
            return;
        }
        // The branch is already selected: open driving directions to it.
        Store selectedStore = (Store) this.presenter.branches.get(position);
        Uri.Builder appendQueryParameter = new Uri.Builder().scheme("https").authority("www.google.com").appendPath("maps").appendPath("dir").appendPath("").appendQueryParameter("api", "1").appendQueryParameter("travelmode", "driving").appendQueryParameter("destination", selectedStore.getAttributes().getLat() + "," + selectedStore.getAttributes().getLng());
        // The origin is added only when location is available, and it uses the stored order
        // coordinates rather than a live fix.
        if (ImageUrlHelper.isLocationAvailable()) {
            appendQueryParameter.appendQueryParameter("origin", AppPreferences.getInstance().getOrderLatitude() + "," + AppPreferences.getInstance().getOrderLongitude());
        }
        startActivity(new Intent("android.intent.action.VIEW", appendQueryParameter.build()));
    }

    @Override
    public final void callBranch(Store store) {
        // 0 is PERMISSION_GRANTED. Otherwise the request uses code 2, and
        // onRequestPermissionsResult retries with the presenter's selectedStore.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CALL_PHONE") == 0) {
            Intent intent = new Intent("android.intent.action.CALL");
            // Spaces are stripped, so a number written as 020 123 4567 becomes tel:0201234567.
            intent.setData(Uri.parse("tel:" + store.getAttributes().getTelephone().trim().replace(" ", "")));
            startActivity(intent);
            return;
        }
        requestPermissions(new String[]{"android.permission.CALL_PHONE"}, 2);
    }

    @Override
    public final void showBranches(ArrayList branches) {
        // The adapter is refreshed without using the argument; only the markers are built from it.
        this.adapter.notifyDataSetChanged();
        if (this.map != null) {
            // Old markers are removed from the map and from the list first, so indices from a
            // previous list cannot linger.
            if (!this.markers.isEmpty()) {
                for (Marker marker : this.markers) {
                    marker.remove();
                }
                this.markers.clear();
            }
            for (int i = 0; i < branches.size(); i++) {
                Store store = (Store) branches.get(i);
                MarkerOptions mapMarkerOptions = new MarkerOptions();
                // Title and tag both carry the index i, which selectBranch matches against a row
                // position.
                mapMarkerOptions.title(String.valueOf(i));
                mapMarkerOptions.position(new LatLng(store.getAttributes().getLat(), store.getAttributes().getLng()));
                mapMarkerOptions.icon(AppUtils.loadDrawableBitmap(this));
                // An anchor of 0.5, 1.0 puts the bottom middle of the icon on the branch's
                // coordinates, like a pin.
                mapMarkerOptions.anchor(0.5f, 1.0f);
                Marker addMarker = this.map.addMarker(mapMarkerOptions);
                addMarker.setTag(String.valueOf(i));
                this.markers.add(addMarker);
            }
        }
        // Dismisses the loading dialog from onResume whether or not the map was ready.
        dismissDialogs();
    }

    @Override
    public final void showUserLocation(LatLng latLng) {
        // Switches the location button to another icon tinted in the main colour, then redraws the
        // user marker and centres the camera on the new point.
        this.location.setImageResource(2131231362);
        this.location.setColorFilter(Color.parseColor(AppPreferences.getInstance().getColorMain()));
        Marker mapMarker = this.userMarker;
        if (mapMarker != null) {
            mapMarker.remove();
        }
        MarkerOptions mapMarkerOptions = new MarkerOptions();
        mapMarkerOptions.position(latLng);
        BitmapDrawable bitmapDrawable = (BitmapDrawable) ContextCompat.getDrawable(this, 2131231567);
        if (bitmapDrawable != null) {
            // The icon is scaled to 110 by 110 pixels and drawn over itself through a SRC_IN
            // filter, which keeps its alpha shape but fills it with the main colour.
            Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), 110, 110, true);
            Canvas canvas = new Canvas(createScaledBitmap);
            Paint paint = new Paint();
            paint.setColorFilter(new PorterDuffColorFilter(Color.parseColor(AppPreferences.getInstance().getColorMain()), PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(createScaledBitmap, 0.0f, 0.0f, paint);
            mapMarkerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(createScaledBitmap));
        }
        // A centred anchor, unlike the branch pins, puts the middle of the icon on the location
        // itself.
        mapMarkerOptions.anchor(0.5f, 0.5f);
        this.userMarker = this.map.addMarker(mapMarkerOptions);
        GoogleMap callbackDispatcher = this.map;
        callbackDispatcher.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 11.0f));
    }

    @Override
    public final void setPresenter(Object obj) {
        this.presenter = (BranchPresenter) obj;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 comes from the settings resolution. Tracking restarts for any result code, and
        // startLocationTracking checks the permission again.
        if (requestCode == 1) {
            startLocationTracking();
        }
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558434);
        ButterKnife.bind(this);
        // onResume reads this presenter's branchView, so the presenter has to be created here
        // before the first resume.
        this.presenter = new BranchPresenter(this);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read, since each request here asks for a single permission; a
        // denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == 0) {
            if (requestCode == 1) {
                startLocationTracking();
            } else if (requestCode == 2) {
                BranchPresenter branchPresenter = this.presenter;
                // selectedStore was set by the row's telephone click before callBranch asked for
                // the permission.
                Store store = branchPresenter.selectedStore;
                if (store != null) {
                    branchPresenter.branchView.callBranch(store);
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // While no map has arrived a loading dialog is shown; showBranches and showMessage dismiss
        // it.
        if (this.map == null) {
            showLoadingDialog();
        }
        BaseView baseView = this.presenter.branchView;
        // This runs on every resume, so setupViews asks for the map again and replaces the adapter
        // each time.
        baseView.setupViews();
        baseView.setupFonts();
        baseView.setupTranslations();
    }

    @Override
    public final void setupFonts() {
    }

    @Override
    public final void setupTranslations() {
        LayoutInflaterHelper.setLocalizedButton("back", "Back", this.back);
        LayoutInflaterHelper.setLocalizedTitle(this.title, "our_branches");
    }

    @Override
    public final void setupViews() {
        this.cart.setVisibility(View.GONE);
        this.back.setVisibility(View.VISIBLE);
        this.back.setOnClickListener(new BranchesActivityClickListener(this, 0));
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById((int) R.id.map);
        // If the layout has no map fragment, no map is requested and map stays null.
        if (supportMapFragment != null) {
            supportMapFragment.getMapAsync(new MapReadyBinder(this, 3));
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is kept in a field because selectBranch reads and sets its selectedPosition.
        BranchAdapter branchAdapter = new BranchAdapter(this.presenter);
        this.adapter = branchAdapter;
        this.recyclerView.setAdapter(branchAdapter);
        this.location.setOnClickListener(new BranchesActivityClickListener(this, 1));
    }

    @Override
    public final void showMessage(String message) {
        dismissDialogs();
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this, message, 0).show();
    }

    public final void startLocationTracking() {
        // Any running BranchView is stopped and replaced by a new one, so only one tracker runs;
        // it is linked to the presenter before it starts.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            BranchPresenter branchPresenter2 = this.presenter;
            BranchView branchView2 = new BranchView(this);
            BranchView branchView3 = branchPresenter2.view;
            if (branchView3 != null) {
                branchView3.stop();
            }
            branchPresenter2.view = branchView2;
            branchView2.presenter = branchPresenter2;
            branchView2.start();
            return;
        }
        // Request code 1; a grant in onRequestPermissionsResult calls this method again.
        requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);
    }
}
