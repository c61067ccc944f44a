/*
 * Drives an order-tracking screen. Each time it resumes, it reads an order id from the launching
 * intent and requests that order from the order API, passing the reply to a handler built around
 * the presenter. The view methods here then fill in the order code and the cancel button, place
 * and move two map markers, and show the status list, after which the order's branch is requested.
 * The presenter is created in onCreate, and several methods later cast it to OrderStorePresenter.
 * Many interface callbacks have empty bodies.
 */
package com.quadadex.order.views;

import app.callbacks.LayoutInflaterHelper;
import app.core.ViewerCallback;
import app.order.OrderTrackClickListener;
import app.location.BranchView;
import headers.ApiHeaders;
import realtime.OrderSubscriptionManager;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import api.ApiClient;
import api.BranchApi;
import api.OrderApi2;
import androidx.core.content.ContextCompat;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import adapters.StatusAdapter;
import validation.ImageUrlHelper;
import images.ImageOptions;

import com.quadadex.R;
import com.quadadex.order.OrderCallback;
import com.quadadex.order.OrderResponseHandler;
import com.quadadex.order.OrderStorePresenter;
import com.quadadex.order.OrderView;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.LocaleHelper;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadadex.base.BaseActivity;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.button.MaterialButton;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import com.quadadex.utils.helper.AppUtils;

public abstract class OrderTrackActivity extends BaseActivity implements OrderView {

    /**
     * Set in onCreate to an OrderStorePresenter. onResume, showList and checkLocationPermission
     * cast it back to that type, so any other OrderCallback passed to setPresenter would make
     * those casts throw.
     */
    public OrderCallback presenter;

    @BindView(R.id.sliding_panel)
    SlidingUpPanelLayout slidingPanel;

    @BindView(R.id.back)
    ImageButton back;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.id_label)
    TextView idLabel;

    @BindView(R.id.code)
    TextView code;

    @BindView(R.id.tracking_status)
    TextView trackingStatus;

    @BindView(R.id.orderStatusesRecyclerView)
    RecyclerView orderStatusesRecyclerView;

    @Override
    public void setPresenter(Object callback) {
        this.presenter = (OrderCallback) callback;
    }

    /**
     * Null until a map is assigned; showOrderMap and showList skip all map work while it is null.
     */
    public GoogleMap map;
    public Marker mapMarker;

    public StatusAdapter statusAdapter;
    /**
     * startMarker holds the order-location marker and endMarker the driver marker. Both are
     * removed and re-added on every showOrderMap call, and showCoordinates moves only endMarker.
     */
    public Marker startMarker;
    public Marker endMarker;
    /**
     * Becomes true once showOrderMap has animated the camera to the order bounds.
     */
    public boolean mapFitted = false;
    @BindView(R.id.cancel)
    MaterialButton cancel;

    @Override
    public void showTitle(String title) {

    }

    @Override
    public void showSubtitle(String subtitle) {

    }

    /**
     * Runs on every return to the foreground, so the order is fetched again each time. The id
     * comes from the "order_id" extra, which onNewIntent keeps current; without that extra,
     * showError closes the screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        ((OrderStorePresenter) presenter).startUpdates();
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null && bundle.containsKey("order_id")) {
            showLoadingDialog();
            String id = bundle.getString("order_id");
            OrderStorePresenter orderPresenter = (OrderStorePresenter) presenter;
            ApiClient client = ApiClient.getOrderClient();
            OrderResponseHandler handler = new OrderResponseHandler(orderPresenter, 2);
            HashMap headers = ApiHeaders.instance.getHeaders();
            // The include string asks for items, location, customer address, payments and
            // loyalty-point transactions in the same order response.
            client.enqueue(((OrderApi2) client.service).getOrder(headers, id,
                    "items,location,customerAddress,payments,loyalty-points-transactions"), handler);
        } else {
            showError(AppPreferences.getInstance().getTranslation("retrieving_order_details_error"));
        }
    }

    @Override
    public void showNote(String customerNote) {
        // Dismisses the loading dialog opened in onResume before showing the note as a short
        // toast.
        dismissDialogs();
        Toast.makeText(this, customerNote, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showStoreInfo(Store store, String opening) {

    }

    @Override
    public void showStore(Store store) {

    }

    @Override
    public void showOrderDetails(OrderDetails orderDetails) {

        // Picks the first usable identifier: display id, then code, then raw id, treating null,
        // empty and the literal text "null" as missing. For example, a display id of "null" and a
        // code of "A12" shows "A12"; if all three are missing, the raw id is passed on unchanged.
        String orderId = orderDetails.getDisplayId();
        if (orderId == null || orderId.isEmpty() || orderId.equalsIgnoreCase("null")) {
            orderId = orderDetails.getCode();
        }
        if (orderId == null || orderId.isEmpty() || orderId.equalsIgnoreCase("null")) {
            orderId = orderDetails.getId();
        }

        code.setText(ImageUrlHelper.format(orderId));
        boolean isRestrictedConcept = false;
        String concept = AppPreferences.getInstance().getConceptKey();
        // A match on this one stored concept key hides the cancel button whatever the order's
        // state.
        if (concept.equals("CGqbTzpyKa9")) {
            isRestrictedConcept = true;
        }
        // Cancel shows only when the concept is not restricted, the order allows cancelling, and
        // its status sequence is below FINISHED's value. For example, a cancellable order whose
        // sequence equals that value keeps the button hidden. getOrderStatus() must be non-null
        // here.
        boolean showCancel = !isRestrictedConcept && orderDetails.isCanCancel() && orderDetails.getOrderStatus().getSequence() < OrderStatusType.FINISHED.getValue();
        cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);

    }

    @Override
    public void showAddressSelection(Address address, boolean show) {

    }

    @Override
    public void showSelectedFilters(Set filterKeys) {

    }

    @Override
    public void showStoreAt(int pos, Store store, boolean opening) {

    }

    @Override
    public void showOrderMap(OrderType type, LatLng orderLocation, LatLng driverLocation, LatLngBounds bounds) {
        // Old markers are removed even when the map is null. When the map exists, each non-null
        // location gets a fresh marker, so repeated calls do not stack markers.
        if (startMarker != null)
            startMarker.remove();
        if (endMarker != null)
            endMarker.remove();

        if (map != null) {
            if (orderLocation != null) {

                MarkerOptions locationMarkerOptions = new MarkerOptions();
                locationMarkerOptions.position(orderLocation);
                // The anchor is a fraction of the icon's size: 0.25 across and 0.5 down puts the
                // point left of centre, while the driver marker below uses 0.5, 0.9, near the
                // bottom centre.
                locationMarkerOptions.anchor(0.25f, 0.5f);

                // The two icons swap by order type. For pickup and dine-in, the order location
                // gets the scaled current-location bitmap and the driver point gets the
                // call-centre vector; delivery reverses them. Other types keep the default marker.
                switch (type) {
                    case PICKUP:
                    case DINE_IN:
                        // The drawable is cast to BitmapDrawable and scaled to 95 by 95 pixels, so
                        // this resource must be a bitmap, not a vector.
                        locationMarkerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(((android.graphics.drawable.BitmapDrawable) androidx.core.content.ContextCompat.getDrawable(this, R.drawable.marker_currentlocation)).getBitmap(), 95, 95, true)));
                        break;
                    case DELIVERY:
                        locationMarkerOptions.icon(com.quadadex.utils.helper.AppUtils.bitmapDescriptorFromVector(R.drawable.marker_callcenter, this));
                        break;
                    default:
                        break;
                }
                startMarker = map.addMarker(locationMarkerOptions);
            }

            if (driverLocation != null) {

                MarkerOptions driverMarkerOptions = new MarkerOptions();
                driverMarkerOptions.position(driverLocation);
                driverMarkerOptions.anchor(0.5f, 0.9f);

                switch (type) {
                    case PICKUP:
                    case DINE_IN:
                        driverMarkerOptions.icon(com.quadadex.utils.helper.AppUtils.bitmapDescriptorFromVector(R.drawable.marker_callcenter, this));
                        break;
                    case DELIVERY:
                        driverMarkerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(((android.graphics.drawable.BitmapDrawable) androidx.core.content.ContextCompat.getDrawable(this, R.drawable.marker_currentlocation)).getBitmap(), 95, 95, true)));
                        break;
                    default:
                        break;
                }

                endMarker = map.addMarker(driverMarkerOptions);

            }
            // The camera animates to the given bounds with 120 px padding even when both locations
            // are null, so bounds must be non-null whenever the map exists. Dialogs are dismissed
            // only on this path.
            mapFitted = true;
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 120));
            dismissDialogs();

        }

    }

    @Override
    public void showCoordinates(final LatLng coordinates) {
        // The position update is posted to the UI thread, so callers on any thread can use it.
        // Coordinates that arrive before a driver marker exists are dropped.
        runOnUiThread(() -> {
            if (endMarker != null) {
                endMarker.setPosition(coordinates);
            }
        });
    }

    @Override
    public void onDataLoaded(ArrayList orderStatuses, ArrayList paymentLinks) {

    }

    @Override
    public void preloadImage(String url, ImageOptions options) {

    }

    @Override
    public void onAddressChanged(Address address) {

    }

    @Override
    public void showBillingAddress(Address deliveryAddress) {

    }

    @Override
    public void showAddressDetails(Address address, boolean next) {

    }

    @Override
    public void showStores(ArrayList stores, ArrayList openingTimes) {

    }

    @Override
    public void showLocation(LatLng coordinates, String setDeliveryTime) {

    }

    @Override
    public void showStatusUpdate(OrderStatus orderStatus) {

    }

    @Override
    public void showOrderStatus(OrderStatus status, List statusList) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showMessage(String message) {

    }

    public void showWarning(String message) {

    }

    @Override
    public void showError(String message) {
        // Shows the message and then leaves the screen; onResume relies on this when the intent
        // carries no order id.
        dismissDialogs();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        onBackPressed();
        finish();
    }

    @Override
    public void setupTranslations() {
        // Texts come from translation keys. The tracking heading falls back to the literal
        // "Tracking status" when its key has no translation.
        LayoutInflaterHelper.setTranslatedText(title, "order_tracking");
        LayoutInflaterHelper.setTranslatedText(idLabel, "your_order_id");
        cancel.setText(AppPreferences.getInstance().getTranslation("cancel_order"));
        LayoutInflaterHelper.setTranslatedTextWithFallback("tracking_status", "Tracking status", trackingStatus);
    }

    @Override
    public void setupViews() {
        // The panel stays hidden until showList anchors it.
        slidingPanel.setPanelState(PanelState.HIDDEN);
        back.setOnClickListener(new OrderTrackClickListener(this, 0));
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        if (mapFragment != null) {
            // The callback receives this activity when the map finishes loading; if the fragment
            // is missing from the layout, map stays null.
            mapFragment.getMapAsync(new OrderTrackMapReadyCallback(this));
        }
        cancel.setOnClickListener(new OrderTrackClickListener(this, 1));
        orderStatusesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        OrderCallback currentPresenter = this.presenter;
        // The adapter gets direct references to this activity and the presenter; statusAdapter
        // keeps it so showList can refresh it.
        StatusAdapter adapter = new StatusAdapter();
        adapter.activity = this;
        adapter.presenter = currentPresenter;
        statusAdapter = adapter;
        orderStatusesRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setupFonts() {
        // The order code uses the shared primary typeface and the tracking heading the secondary
        // one; both are cast from the shared instance.
        code.setTypeface((Typeface) ViewerCallback.sharedInstance.primaryTypeface);
        trackingStatus.setTypeface((Typeface) ViewerCallback.sharedInstance.secondaryTypeface);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, and only request code 1, the code used in
        // checkLocationPermission, is handled. On a grant the check runs again and now installs
        // the tracker; a denial leaves the stored coordinates in place.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 1:
                    checkLocationPermission();
            }
        }
    }

    /**
     * With fine-location permission, a BranchView is set as the presenter's location tracker.
     * Otherwise coordinates are stored and the permission is requested with code 1, whose answer
     * returns through onRequestPermissionsResult.
     */
    public void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            ((OrderStorePresenter) presenter).setLocationTracker(new BranchView(this));
        } else {
            // Store a default location until the permission is granted
            AppPreferences.getInstance().setLatitude(String.valueOf(24.7193534));
            AppPreferences.getInstance().setLongitude(String.valueOf(46.4861749));
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 also re-runs the permission check when an activity started with that code
        // returns, whatever its result code.
        if (requestCode == 1) {
            checkLocationPermission();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets the following onResume read the new order_id instead of
        // the one the activity was first launched with.
        setIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_tracking);
        // Views are bound right after the layout is set and before the presenter exists, so the
        // @BindView fields are ready for any later use.
        ButterKnife.bind(this);
        OrderStorePresenter orderPresenter = new OrderStorePresenter(this);
        presenter = orderPresenter;
        // The geocoder uses the app's chosen locale rather than the device default.
        orderPresenter.geocoder = new Geocoder(this, LocaleHelper.getInstance().getLocale());

    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the shared subscription manager each time the screen leaves the foreground;
        // onResume calls startUpdates again on return.
        OrderSubscriptionManager.getInstance().release();
    }

    @Override
    public void showList(ArrayList orderStatuses) {

        // The list is not handed to the adapter here; its size only decides whether the adapter is
        // refreshed and whether the heading and list are shown or hidden.
        if (orderStatuses.size() > 0) {
            statusAdapter.notifyDataSetChanged();
            trackingStatus.setVisibility(View.VISIBLE);
            orderStatusesRecyclerView.setVisibility(View.VISIBLE);
        } else {
            trackingStatus.setVisibility(View.GONE);
            orderStatusesRecyclerView.setVisibility(View.GONE);
        }
        slidingPanel.setPanelState(PanelState.ANCHORED);
        if (map != null) {
            // Bottom padding of 360 dp, converted to pixels, keeps the map's centre and controls
            // out of that bottom strip.
            map.setPadding(0, 0, 0, AppUtils.dpToPx(this, 360));
        }

        OrderStorePresenter orderPresenter = (OrderStorePresenter) presenter;
        ApiClient client = ApiClient.getBranchClient();
        // Requires the presenter's orderDetails to be set already. Its location id, turned into a
        // string, is the branch id sent to the branch API with handler code 3.
        String storeId = String.valueOf(orderPresenter.orderDetails.getLocationId());
        OrderResponseHandler handler = new OrderResponseHandler(orderPresenter, 3);
        HashMap headers = ApiHeaders.instance.getHeaders();
        client.enqueue(((BranchApi) client.service).getBranch(storeId, headers), handler);

    }

    @Override
    public void showPair(String first, String second) {

    }
}
