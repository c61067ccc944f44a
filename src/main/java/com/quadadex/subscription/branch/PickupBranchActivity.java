/*
 * Lets the user pick a pickup branch from a map and a sliding list, then returns the chosen
 * store's id and name to the caller. onCreate reads the preselected id from the "selectedId" extra
 * and has OrderStorePresenter load stores. The presenter calls back into showStores, which adds
 * one marker per store titled with its list position and preselects the stored id through
 * showStoreAt. Map taps (MarkerClickListener) and list selections meet in selectBranch, which
 * restyles the markers or opens driving directions. Marker titles, storeMarkers order, the
 * adapter's selectedIndex and presenter store positions must all refer to the same index.
 */
package com.quadadex.subscription.branch;

import app.callbacks.LayoutInflaterHelper;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import com.google.android.gms.maps.GoogleMap;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadadex.R;
import com.quadadex.base.BaseActivity;
import com.quadadex.order.OrderStorePresenter;
import com.quadadex.order.OrderView;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.quadadex.utils.helper.LocaleHelper;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import com.google.android.gms.common.api.ResolvableApiException;

import app.order.MapReadyBinder;

import adapters.StoreAdapter;

import com.google.android.gms.maps.CameraUpdateFactory;

import validation.ImageUrlHelper;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

import scroll.NestedScrollableViewHelper;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

import app.location.BranchView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.google.android.gms.common.api.ApiException;

import images.ImageOptions;

public class PickupBranchActivity extends BaseActivity implements OrderView {
  @BindView(R.id.sliding_panel)
  SlidingUpPanelLayout slidingPanel;
  @BindView(R.id.confirm)
  MaterialButton confirm;
  @BindView(R.id.left_label)
  AppCompatTextView leftLabel;
  @BindView(R.id.title)
  AppCompatTextView title;
  @BindView(R.id.order_type_label)
  AppCompatTextView orderTypeLabel;
  @BindView(R.id.order_type_location)
  AppCompatTextView orderTypeLocation;
  @BindView(R.id.location)
  FloatingActionButton location;
  @BindView(R.id.stores_list)
  RecyclerView storesList;
  /**
   * Holds the list selection: confirm, showStoreAt and selectBranch read its selectedIndex, where
   * -1 is treated as nothing chosen.
   */
  public StoreAdapter storesAdapter;
  public OrderStorePresenter presenter;
  /**
   * Never assigned in this class; showStores, showLocation and selectBranch dereference it, so the
   * map callback has to set it before the presenter delivers stores or a location.
   */
  public GoogleMap googleMap;
  /**
   * The single user-location marker: showLocation removes the previous one before adding the next,
   * so at most one is on the map.
   */
  public Marker userMarker;
  /**
   * Filled once, in store order, so element i carries title i; it is never cleared, so a later
   * showStores call keeps the first set of markers.
   */
  public final ArrayList<Marker> storeMarkers = new ArrayList<>();

  /**
   * Id of the branch to preselect; onCreate replaces the empty default with the "selectedId"
   * extra, and showStores only preselects when it is non-empty.
   */
  public String selectedStoreId = "";
  public static final int DEFAULT_POSITION = 0;


  @Override
  public void showDeliveryAddress(Address deliveryAddress) {

  }

  @Override
  public void showPickupAddress(Address pickupAddress) {

  }

  @Override
  public void showBillingAddress(Address billingAddress) {

  }

  @Override
  public void showOrderStatus(OrderStatus orderStatus, List steps) {

  }

  @Override
  public void showError(String message) {

  }

  @Override
  public void showMessage(String message) {

  }

  @Override
  public void showOrderDetails(OrderDetails orderDetails) {

  }

  @Override
  public void showList(ArrayList orderList) {

  }

  public void showFilteredStores(ArrayList stores, ArrayList orderTypes) {

  }

  @Override
  public void showStores(ArrayList stores, ArrayList storeOrderTypes) {
    // An empty store list leaves the list and the map untouched.
    if (!stores.isEmpty()) {
      storesAdapter.notifyDataSetChanged();
      // Markers are built only on the first non-empty delivery; later calls only refresh the
      // adapter and redo the preselection.
      if (storeMarkers.isEmpty()) {
        for (int i = 0; i < stores.size(); i++) {
          Store store = (Store) stores.get(i);
          MarkerOptions options = new MarkerOptions();
          // The title is the list position. MarkerClickListener parses it back and selectBranch
          // compares against it.
          options.title(String.valueOf(i));
          options.position(new LatLng(store.getAttributes().getLat(), store.getAttributes().getLng()));
          options.icon(AppUtils.loadDrawableBitmap(this));
          // Anchor (0.5, 1.0) puts the bottom centre of the pin on the store's coordinate.
          options.anchor(0.5f, 1.0f);
          Marker marker = googleMap.addMarker(options);
          // Store markers stay on the map but are hidden while the saved order type is DELIVERY.
          marker.setVisible(AppPreferences.getInstance().getOrderType() != OrderType.DELIVERY);
          storeMarkers.add(marker);
        }
      }

      // indexOfStore's result is used directly as an index into presenter.primaryStores.
      if (!selectedStoreId.isEmpty()) {
        int position = presenter.indexOfStore(selectedStoreId);
        // For example, if selectedStoreId matches the store at index 3, the label, row 3 and the
        // marker titled "3" are highlighted, without opening directions.
        showStoreAt(position, (Store) presenter.primaryStores.get(position), true);
      }
    }
  }

  @Override
  public void showStore(Store store) {

  }

  @Override
  public void showAddressSelection(Address deliveryAddress, boolean skip) {

  }

  @Override
  public void showTitle(String title) {

  }

  @Override
  public void showSubtitle(String subtitle) {

  }

  @Override
  public void showCode(String code) {

  }

  @Override
  public void showNote(String note) {

  }

  @Override
  public void showStatus(String status) {
  }

  @Override
  public void showStoreInfo(Store store, String selectedZoneId) {

  }

  @Override
  public void showLocation(LatLng location, String address) {
    // Switches the locate button to its active icon and tints it with the main color once a
    // location is known.
    this.location.setImageResource(R.drawable.ic_my_location_app_24dp);
    this.location.setColorFilter(Color.parseColor(AppPreferences.getInstance().getColorMain()));
    if (userMarker != null) {
      userMarker.remove();
    }
    MarkerOptions options = new MarkerOptions();
    options.position(location);

    // Tint the location icon with the app's main color
    Bitmap bitmap = Bitmap.createScaledBitmap(((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.ic_round_my_location_24dp)).getBitmap(), 110, 110, true);
    Canvas canvas = new Canvas(bitmap);
    // SRC_IN keeps each pixel's alpha and replaces its color with the main color, so the 110 by
    // 110 pixel copy of the icon becomes a solid tinted shape drawn onto its own canvas.
    Paint p = new Paint();
    p.setColorFilter(new PorterDuffColorFilter(Color.parseColor(AppPreferences.getInstance().getColorMain()), PorterDuff.Mode.SRC_IN));
    canvas.drawBitmap(bitmap, 0.0f, 0.0f, p);
    options.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap));
    // A centre anchor puts the middle of the dot on the position; the camera then jumps without
    // animation to zoom 11.
    options.anchor(0.5f, 0.5f);
    userMarker = googleMap.addMarker(options);
    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 11f));
  }

  @Override
  public void showEmptyState() {

  }

  @Override
  public void showAddressDetails(Address address, boolean enableReOrder) {

  }

  @Override
  public void showStatusUpdate(OrderStatus status) {

  }

  @Override
  public void showOrderMap(OrderType type, LatLng origin, LatLng dest, LatLngBounds bounds) {

  }

  @Override
  public void showCoordinates(LatLng coordinates) {

  }

  @Override
  public void onAddressChanged(Address address) {

  }

  @Override
  public void showSelectedFilters(Set selectNames) {

  }

  @Override
  public void showStoreAt(int position, Store store, boolean animate) {
    if (store != null) {
      orderTypeLocation.setText(store.getAttributes().getName(LocaleHelper.getInstance().getLanguage()));
    }

    storesAdapter.selectItem(position);
    // The button is colored unconditionally, while focus and click follow whether the adapter
    // ended up with a selection, that is, a selectedIndex other than -1.
    confirm.setBackgroundColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
    confirm.setFocusable(storesAdapter.selectedIndex != -1);
    confirm.setClickable(storesAdapter.selectedIndex != -1);

    // open is false, so this only restyles markers and moves the camera; a programmatic selection
    // never opens directions.
    selectBranch(position, false);
  }

  @Override
  public void showPair(String key, String url) {

  }

  @Override
  public void preloadImage(String address, ImageOptions imageOptions) {

  }

  @Override
  public void hideProgress() {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pickup_branch);
    ButterKnife.bind(this);

    selectedStoreId = getIntent().getStringExtra("selectedId");

    presenter = new OrderStorePresenter(this);
    presenter.loadLocalData();
    try {
      // Any exception from loading stores is printed and otherwise ignored, so the screen stays
      // open.
      presenter.loadStores(1);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  @OnClick
  public void back() {
    finish();
  }

  @OnClick
  public void confirm() {
    // Reads the store at the adapter's selected index. Its id and name are written into the intent
    // that started this activity and sent back with RESULT_OK, so the caller gets its own extras
    // plus "selectedId" and "branchName".
    Store store = presenter.getStore(storesAdapter.selectedIndex, true);

    Intent intent = getIntent();
    intent.putExtra("selectedId", store.getId());
    intent.putExtra("branchName", store.getAttributes().getName(LocaleHelper.getInstance().getLanguage()));

    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  @OnClick
  public void location() {
    // The locate button first checks that device location settings suit the request, then asks for
    // the permission.
    checkLocationSettings();
  }


  // Opens directions when the already selected branch is picked again, otherwise highlights its marker
  public void selectBranch(int position, boolean open) {
    // Directions need both open true and a position equal to the adapter's current selectedIndex;
    // a call with open false, as from showStoreAt, always takes the marker branch.
    if (open && storesAdapter.selectedIndex == position) {
      Store store = presenter.getStore(position, true);
      String url;
      // The query carries api=1, travelmode=driving and the destination as "lat,lng", for example
      // "24.5,46.7" for a store at those coordinates; the empty path segment follows "dir".
      Uri.Builder builder =
        new Uri.Builder()
          .scheme("https")
          .authority("www.google.com")
          .appendPath("maps")
          .appendPath("dir")
          .appendPath("")
          .appendQueryParameter("api", "1")
          .appendQueryParameter("travelmode", "driving")
          .appendQueryParameter("destination", store.getAttributes().getLat() + "," + store.getAttributes().getLng());

      // An origin is added only when ImageUrlHelper reports a location; it uses the saved order
      // coordinates, which requestLocationPermission may have filled with its fallback values.
      if (ImageUrlHelper.isLocationAvailable()) {
        builder.appendQueryParameter("origin", AppPreferences.getInstance().getOrderLatitude() + "," + AppPreferences.getInstance().getOrderLongitude());
      }
      url = builder.build().toString();
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    } else {
      // Every store marker is visited: the one titled with position becomes the card, and the rest
      // revert to the default pin. With position 1 and four markers, "1" gets the card at alpha
      // 0.1 and "0", "2" and "3" get pins at alpha 0.5.
      for (Marker marker : storeMarkers) {
        // Markers without a title never match.
        if (marker.getTitle() != null && marker.getTitle().equals(String.valueOf(position))) {
          Store store = presenter.getStore(position, true);

          LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
          View cardLayout = inflater.inflate(R.layout.map_marker, null);
          MaterialButton googleMapsIcon = cardLayout.findViewById(R.id.google_maps);
          googleMapsIcon.setText(AppPreferences.getInstance().translateOrDefault("open_in_google_maps", "Open in Google Maps"));
          // The listener builds the same directions URL as the branch above, for this store.
          googleMapsIcon.setOnClickListener(v -> {
            String _url;
            Uri.Builder _builder =
              new Uri.Builder()
                .scheme("https")
                .authority("www.google.com")
                .appendPath("maps")
                .appendPath("dir")
                .appendPath("")
                .appendQueryParameter("api", "1")
                .appendQueryParameter("travelmode", "driving")
                .appendQueryParameter("destination", store.getAttributes().getLat() + "," + store.getAttributes().getLng());

            if (ImageUrlHelper.isLocationAvailable()) {
              _builder.appendQueryParameter("origin", AppPreferences.getInstance().getOrderLatitude() + "," + AppPreferences.getInstance().getOrderLongitude());
            }
            _url = _builder.build().toString();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(_url)));
          });

          // The inflated card is rendered to a bitmap by AppUtils.viewToBitmap and becomes the
          // marker's icon.
          Bitmap bitmap1 = AppUtils.viewToBitmap(this, cardLayout);
          marker.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap1));
          marker.setAlpha(0.1f);
          // Centres on the selected marker at zoom 11 without animation.
          googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 11f));
        } else {
          // Non-matching markers, including ones without a title, are reset to the default pin at
          // alpha 0.5; titles are unique, so only one card shows at a time.
          marker.setIcon(AppUtils.loadDrawableBitmap(this));
          marker.setAlpha(0.5f);
        }
      }
    }
  }

  @Override
  public void setPresenter(Object presenter) {

  }

  @Override
  public void setupViews() {
    // After the panel gets its scroll helper, the map is requested asynchronously and its
    // readiness goes to a MapReadyBinder built with this activity.
    slidingPanel.setScrollableViewHelper(new NestedScrollableViewHelper());
    ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(new MapReadyBinder(this, 4));

    storesList.setLayoutManager(new LinearLayoutManager(this));
    // The adapter is given the presenter field, so that field must already be set when this runs.
    storesAdapter = new StoreAdapter(presenter, true);
    storesList.setAdapter(storesAdapter);
    // No branch is chosen yet: confirm takes taps once one is (showStoreAt, MarkerClickListener).
    confirm.setClickable(false);
  }


  public void requestLocationPermission() {
    // With fine-location permission already granted, the presenter gets a BranchView for this
    // activity as its location tracker.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
      presenter.setLocationTracker(new BranchView(this));
    } else {
      // Fall back to default coordinates until the permission is granted
      AppPreferences.getInstance().saveOrderLatitude("24.7193534");
      AppPreferences.getInstance().saveOrderLongitude("46.4861749");
      // Request code 1 is also used for the settings resolution in checkLocationSettings.
      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
    }
  }

  public void checkLocationSettings() {
    LocationRequest locationRequest = LocationRequest.create();
    // Updates every 60000 ms (one minute) with no minimum distance; priority 100 is
    // LocationRequest.PRIORITY_HIGH_ACCURACY.
    locationRequest.setInterval(60000);
    locationRequest.setFastestInterval(60000);
    locationRequest.setSmallestDisplacement(0f);
    locationRequest.setPriority(100);

    ArrayList<LocationRequest> locationRequests = new ArrayList<>();
    locationRequests.add(locationRequest);

    // The check only compares the device settings against this request; it starts no location
    // updates.
    LocationServices
      .getSettingsClient(this)
      .checkLocationSettings(new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).setAlwaysShow(true).build())
      .addOnCompleteListener(task -> {
        // Settings met (or not resolvable): ask for the location; resolvable: let the user switch it on.
        try {
          // getResult rethrows a failed check as ApiException, or as its ResolvableApiException
          // subclass when the user can fix the settings.
          task.getResult(ApiException.class);
          requestLocationPermission();
        } catch (ResolvableApiException e) {
          try {
            // Shows the system dialog; if it cannot be launched, the error is swallowed and no
            // permission request follows.
            e.startResolutionForResult(this, 1);
          } catch (android.content.IntentSender.SendIntentException ignored) {
          }
        } catch (ApiException e) {
          requestLocationPermission();
        }
      });
  }

  @Override
  public void setupTranslations() {
    // Each view gets the translation for its key, with the English text as the default.
    LayoutInflaterHelper.translate("cancel", "CANCEL", leftLabel);
    LayoutInflaterHelper.translate("pick_branch", "PICK BRANCH", title);
    LayoutInflaterHelper.translate("no_branch_picked", "No branch picked", orderTypeLocation);
    LayoutInflaterHelper.translate("pick_up_from", "PICKUP FROM", orderTypeLabel);
    LayoutInflaterHelper.translateButton("confirm_caps", "CONFIRM", confirm);
  }

  @Override
  public void setupFonts() {

  }
}
