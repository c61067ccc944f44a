/*
 * Runs the order-type screen, where the customer picks delivery, pickup or dine-in from tabs over
 * a map, then picks a delivery spot or saved address, or a store from a sliding panel. An
 * OrderStorePresenter built in onCreate loads addresses, stores and the current location, and
 * answers through the OrderView callbacks here: showLocation, showStores, showStoreAt,
 * showStoreInfo and showMessage. The chosen order type and store are kept in AppPreferences, and
 * the home, menu and cart flags from the launching intent decide where the user is sent
 * afterwards. The tabs, adapters and map that setupViews prepares must exist before presenter
 * results arrive, because those callbacks use them without null checks.
 */
package com.quadadex.order.views;

import adapters.AddressAdapter;
import adapters.StoreAdapter;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import app.core.ViewerCallback;
import app.order.MapReadyBinder;
import app.order.OrderTypeClickListener;
import images.ImageOptions;
import app.location.BranchView;
import scroll.NestedScrollableViewHelper;
import app.callbacks.LayoutInflaterHelper;
import validation.ImageUrlHelper;


import com.quadadex.R;
import com.quadadex.base.BaseActivity;
import com.quadadex.cart.views.CartDialogFragment;
import com.quadadex.main.MainActivity;
import com.quadadex.main.NavigationActivity;
import com.quadadex.order.OrderCallback;
import com.quadadex.order.OrderStorePresenter;
import com.quadadex.order.OrderView;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.quadadex.utils.helper.LocaleHelper;
import com.quadadex.utils.helper.SessionPrefs;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import androidx.core.content.ContextCompat;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

public class OrderTypeActivity extends BaseActivity implements OrderView {

    @BindView(R.id.close)
    ImageButton close;

    @BindView(R.id.map_container)
    ConstraintLayout mapContainer;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.delivery_location)
    RelativeLayout deliveryLocation;

    @BindView(R.id.marker)
    ImageView marker;

    @BindView(R.id.search_container)
    CardView searchContainer;

    @BindView(R.id.search_icon)
    ImageView searchIcon;

    @BindView(R.id.search)
    AutoCompleteTextView search;

    @BindView(R.id.clear)
    ImageView clear;

    @BindView(R.id.sliding_panel)
    SlidingUpPanelLayout slidingPanel;

    @BindView(R.id.addresses_nested_scroll_view)
    NestedScrollView addressesNestedScrollView;

    @BindView(R.id.message)
    TextView message;

    @BindView(R.id.current_location_container)
    MaterialCardView currentLocationContainer;

    @BindView(R.id.current_location_icon)
    ImageView currentLocationIcon;

    @BindView(R.id.add_address_container)
    MaterialCardView addAddressContainer;

    @BindView(R.id.current_location_label)
    TextView currentLocationLabel;

    @BindView(R.id.current_location)
    TextView currentLocation;

    @BindView(R.id.add_address)
    TextView addAddress;

    @BindView(R.id.home_addresses_label)
    TextView homeAddressesLabel;

    @BindView(R.id.home_addresses_recycler_view)
    RecyclerView homeAddressesRecyclerView;

    @BindView(R.id.work_addresses_label)
    TextView workAddressesLabel;

    @BindView(R.id.work_addresses_recycler_view)
    RecyclerView workAddressesRecyclerView;

    @BindView(R.id.other_addresses_label)
    TextView otherAddressesLabel;

    @BindView(R.id.other_addresses_recycler_view)
    RecyclerView otherAddressesRecyclerView;

    @BindView(R.id.addresses_continue)
    TextView addressesContinue;

    @BindView(R.id.stores_recycler_view)
    RecyclerView storesRecyclerView;

    @BindView(R.id.stores_continue)
    TextView storesContinue;

    @BindView(R.id.confirm_location)
    MaterialButton confirmLocation;

    /**
     * Typed as OrderCallback, but almost every use casts it to OrderStorePresenter, so any
     * presenter given through setPresenter must be that class or those casts throw
     * ClassCastException.
     */
    public OrderCallback presenter;

    /**
     * One adapter each for home, work and other addresses; showDeliveryMode treats a selectedIndex
     * of -1 as no row picked in that list.
     */
    public AddressAdapter homeAddressesAdapter, workAddressesAdapter, otherAddressesAdapter;

    public StoreAdapter storesAdapter;

    /**
     * Holds the single current-location pin; showLocation removes the old one before adding a new
     * one, so at most one is on the map.
     */
    public Marker currentLocationMarker;

    /**
     * Nothing in this class assigns it, yet showLocation, showStores and updateStoreMarker call it
     * directly, so it has to be set before those callbacks run.
     */
    public GoogleMap map;

    /**
     * home, menu and cart come from intent extras in onResume and are passed on to MainActivity
     * when this screen is left.
     */
    public boolean home = false;

    public boolean menu = false;

    public boolean cart = false;

    /**
     * Set when the location permission dialog is opened; the next onResume skips requestLocation
     * once and clears the flag, so returning from the dialog doesn't ask again while the answer
     * goes through onRequestPermissionsResult.
     */
    public boolean locationRequested = false;

    /**
     * Set to true right before each camera animation this class starts; nothing here sets it back
     * to false.
     */
    public boolean cameraAnimate = true;

    /**
     * When true, showLocation moves the camera to zoom level 15; when false it keeps the current
     * zoom. Nothing here changes it.
     */
    public boolean useDefaultZoom = true;

    /**
     * One marker per store, in the same order as the list passed to showStores; each marker's
     * title is its index as a string, which is how updateStoreMarker finds it.
     */
    public ArrayList<Marker> storeMarkers = new ArrayList<>();

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_type);
        ButterKnife.bind(this);

        // The presenter gets this activity as its view, so its results come back through the
        // OrderView methods below.
        OrderStorePresenter orderStorePresenter = new OrderStorePresenter(this);
        presenter = orderStorePresenter;

        // Set the presenter's geocoder for the current locale
        orderStorePresenter.geocoder = new Geocoder(this, LocaleHelper.getInstance().getLocale());
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the first intent, and onResume would
        // read stale home, menu and cart extras.
        setIntent(intent);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from startResolutionForResult in startLocationUpdates; location is
        // asked for again whatever resultCode the settings dialog returned.
        if (requestCode == 1) { // Location request
            requestLocation();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, and a denial does nothing, so the fallback
        // coordinates stored by requestLocation stay in use.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Code 1 is the location permission asked for in requestLocation; code 2 is the call
            // permission asked for in showStore, and a grant there lets the presenter show the
            // current store.
            if (requestCode == 1) { // Location request
                requestLocation();
            } else if (requestCode == 2) { // Store call
                ((OrderStorePresenter) presenter).showCurrentStore();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Set the previous data
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            // A key is only read when present, so a missing extra keeps the flag's previous value
            // instead of resetting it to false.
            if (extras.containsKey("home")) {
                home = extras.getBoolean("home");
            }
            if (extras.containsKey("menu")) {
                menu = extras.getBoolean("menu");
            }
            if (extras.containsKey("cart")) {
                cart = extras.getBoolean("cart");
            }
        }

        // Load the local presenter's data
        ((OrderStorePresenter) presenter).loadLocalData();

        // Set the layout direction of the tab layout and map container
        if (tabLayout != null) {
            // LTR is used when either the language or the script is left-to-right; RTL only when
            // both checks are false.
            if (LocaleHelper.getInstance().isLtrLanguage() || LocaleHelper.getInstance().isLtrScript()) {
                tabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            } else {
                tabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
        }

        if (mapContainer != null) {
            if (LocaleHelper.getInstance().isLtrLanguage() || LocaleHelper.getInstance().isLtrScript()) {
                mapContainer.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            } else {
                mapContainer.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
        }

        // Request the user's location
        if (!locationRequested) {
            requestLocation();
        } else {
            locationRequested = false;
        }

        // Show the default mode depending on the currently selected order type. If none is selected, the app will show delivery as the default mode
        OrderType orderType = AppPreferences.getInstance().getOrderType();
        // NONE falls through to DELIVERY, so with nothing saved the deliver tab is picked. Tabs
        // are matched by the tags set in createTab; if the saved type's tab wasn't added because
        // that mode is off, no tab is selected.
        switch (orderType) {
            case NONE:
            case DELIVERY:
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (tab != null) {
                        String tag = (String) tab.getTag();
                        if (tag != null) {
                            if (tag.equalsIgnoreCase("deliver")) {
                                tabLayout.selectTab(tabLayout.getTabAt(i), true);
                                break;
                            }
                        }
                    }
                }
                break;
            case PICKUP:
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (tab != null) {
                        String tag = (String) tab.getTag();
                        if (tag != null) {
                            if (tag.equalsIgnoreCase("pickup")) {
                                tabLayout.selectTab(tabLayout.getTabAt(i), true);
                                break;
                            }
                        }
                    }
                }
                break;
            case DINE_IN:
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (tab != null) {
                        String tag = (String) tab.getTag();
                        if (tag != null) {
                            if (tag.equalsIgnoreCase("eat-in")) {
                                tabLayout.selectTab(tabLayout.getTabAt(i), true);
                                break;
                            }
                        }
                    }
                }
                break;
        }

        // Load the data if the customer is already logged in
        if (SessionPrefs.getInstance().hasCustomer()) {

            // Load the customer's addresses
            showLoadingDialog();
            ((OrderStorePresenter) presenter).loadAddresses(false);
        } else {
            // With no customer signed in there are no saved addresses, so the address list and its
            // continue button are hidden.
            addressesNestedScrollView.setVisibility(View.GONE);
            addressesContinue.setVisibility(View.GONE);
        }

        // Any exception while loading stores is printed and ignored, so the rest of onResume still
        // runs.
        try {
            // Load the facilities (stores)
            ((OrderStorePresenter) presenter).loadStores(1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reload the addresses
        showLoadingDialog();
        ((OrderStorePresenter) presenter).loadAddresses(false);
    }

    @Override
    public final void preloadImage(String url, ImageOptions options) {
    }

    @Override
    public final void onBackPressed() {
        // Cancels the selection: order type goes back to NONE and the store is cleared before
        // leaving. super.onBackPressed isn't called, so this activity is brought forward again
        // later instead of being finished here.
        Intent intent = new Intent(this, NavigationActivity.class);

        AppPreferences.getInstance().setOrderType(OrderType.NONE);
        AppPreferences.getInstance().setStore(null);

        // Close any open dialog fragments
        dismissDialogs();

        // If the screen was opened from home, menu or cart, MainActivity gets all three flags,
        // with order_type carrying the home flag; otherwise NavigationActivity gets order_type
        // true.
        if (cart || home || menu) {
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("order_type", home);
            intent.putExtra("cart", cart);
            intent.putExtra("menu", menu);
        } else {
            intent.putExtra("order_type", true);
        }

        // REORDER_TO_FRONT brings an existing instance of the target activity forward instead of
        // stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        overridePendingTransition(AppUtils.getSlideTransition(), AppUtils.getTextAppearanceMirror());
    }

    @Override
    public final void setPresenter(Object presenter) {
        // The cast fails at once for an object that isn't an OrderCallback; onResume and other
        // methods also need it to be an OrderStorePresenter.
        this.presenter = (OrderCallback) presenter;
    }

    @Override
    public final void setupTranslations() {
        // Each label takes the translation stored under the given key; confirmLocation is set
        // directly from the same translation lookup.
        LayoutInflaterHelper.setTranslatedText(message, "how_to_get_food");
        LayoutInflaterHelper.setTranslatedText(currentLocationLabel, "current_location");
        LayoutInflaterHelper.setTranslatedText(addAddress, "add_address");
        LayoutInflaterHelper.setTranslatedText(homeAddressesLabel, "home_caps");
        LayoutInflaterHelper.setTranslatedText(workAddressesLabel, "work");
        LayoutInflaterHelper.setTranslatedText(otherAddressesLabel, "other");
        LayoutInflaterHelper.setTranslatedText(addressesContinue, "continue");
        LayoutInflaterHelper.setTranslatedText(storesContinue, "continue");
        confirmLocation.setText(AppPreferences.getInstance().translate("confirm_location"));
    }

    @Override
    public final void setupFonts() {
        // The shared instance holds typefaces as plain objects, so each one is cast to Typeface
        // when applied.
        message.setTypeface((Typeface) ViewerCallback.sharedInstance.inter_semi_bold);
        currentLocationLabel.setTypeface((Typeface) ViewerCallback.sharedInstance.openSansSemiBold);
        currentLocation.setTypeface((Typeface) ViewerCallback.sharedInstance.openSansSemiBold);
        addAddress.setTypeface((Typeface) ViewerCallback.sharedInstance.openSansSemiBold);
        homeAddressesLabel.setTypeface((Typeface) ViewerCallback.sharedInstance.openSansSemiBold);
        workAddressesLabel.setTypeface((Typeface) ViewerCallback.sharedInstance.openSansSemiBold);
        otherAddressesLabel.setTypeface((Typeface) ViewerCallback.sharedInstance.openSansSemiBold);
        addressesContinue.setTypeface((Typeface) ViewerCallback.sharedInstance.openSansSemiBold);
        storesContinue.setTypeface((Typeface) ViewerCallback.sharedInstance.openSansSemiBold);
        search.setTypeface((Typeface) ViewerCallback.sharedInstance.interMedium);
        confirmLocation.setTypeface((Typeface) ViewerCallback.sharedInstance.inter_semi_bold);
    }

    /**
     * Builds the tabs, lists, panel and click handlers. Two classes are both called
     * OrderTypeClickListener: the short name means the imported app.order one, and the fully
     * qualified name means the one in this package. Each reads its own integer, so the same number
     * in the two classes need not mean the same action.
     */
    @Override
    public final void setupViews() {
        // Close activity
        close.setOnClickListener(new OrderTypeClickListener(this, 1));

        // Set the tab layout background
        tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.header_bg));

        // Clear the existing tabs
        tabLayout.removeAllTabs();

        // Order types enabled for the application
        Set<OrderType> selectedOrderModes = AppPreferences.getInstance().getApplication().getAttributes().getOrderTypes();

        // Add the delivery mode
        if (selectedOrderModes.contains(OrderType.DELIVERY)) {
            // Tabs are added only for order types enabled in the application's attributes, always
            // in the order deliver, pickup, eat-in; their tags are what onResume, showDeliveryMode
            // and showStoreInfo match on.
            TabLayout.Tab deliveryTab = createTab("deliver", AppPreferences.getInstance().translate("delivery"), ContextCompat.getDrawable(this, R.drawable.ic_deliver_white));
            tabLayout.addTab(deliveryTab);
        }

        // Add the pickup mode
        if (selectedOrderModes.contains(OrderType.PICKUP)) {
            TabLayout.Tab pickupTab = createTab("pickup", AppPreferences.getInstance().translate("pickup"), ContextCompat.getDrawable(this, R.drawable.ic_pickup_white));
            tabLayout.addTab(pickupTab);
        }

        // Add the dine in mode
        if (selectedOrderModes.contains(OrderType.DINE_IN)) {
            TabLayout.Tab dineInTab = createTab("eat-in", AppPreferences.getInstance().translate("dine_in"), ContextCompat.getDrawable(this, R.drawable.ic_dine_in_white));
            tabLayout.addTab(dineInTab);
        }

        // For each tab, set the color of the drawable
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // The first tab gets a white icon and the rest gray, matching TabLayout's default
            // selection of the first tab. For example, with pickup and dine-in enabled, pickup is
            // white.
            int color;
            if (i > 0) {
                color = Color.parseColor("#CCCCCC");
            } else {
                color = Color.WHITE;
            }

            // getTabAt returns null for an index out of range and tabs may have no icon, so both
            // are checked before tinting.
            if (tabLayout.getTabAt(i) != null) {
                if (tabLayout.getTabAt(i).getIcon() != null) {
                    tabLayout.getTabAt(i).getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }
            }
        }

        // Set the map
        SupportMapFragment mapHelper = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map loads asynchronously; MapReadyBinder receives it when it is ready, so the map
        // can't be used during setupViews.
        if (mapHelper != null) {
            mapHelper.getMapAsync(new MapReadyBinder(this, 1));
        }

        // Tab changes go to OrderTypeTabSelectedListener, which gets this activity.
        tabLayout.addOnTabSelectedListener(new OrderTypeTabSelectedListener(this));

        // Request for current location
        currentLocationContainer.setOnClickListener(new com.quadadex.order.views.OrderTypeClickListener(this, 1));

        // Add a new address
        addAddressContainer.setOnClickListener(new com.quadadex.order.views.OrderTypeClickListener(this, 2));

        // Home addresses recyclerview
        homeAddressesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each address list has its own adapter on the same presenter; the two booleans are
        // true,false for home, false,true for work and false,false for other.
        homeAddressesAdapter = new AddressAdapter(this, presenter, true, false);
        homeAddressesRecyclerView.setAdapter(homeAddressesAdapter);

        // Work addresses recyclerview
        workAddressesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        workAddressesAdapter = new AddressAdapter(this, presenter, false, true);
        workAddressesRecyclerView.setAdapter(workAddressesAdapter);

        // Other addresses recyclerview
        otherAddressesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        otherAddressesAdapter = new AddressAdapter(this, presenter, false, false);
        otherAddressesRecyclerView.setAdapter(otherAddressesAdapter);

        // Addresses continue
        addressesContinue.setOnClickListener(new com.quadadex.order.views.OrderTypeClickListener(this, 3));

        // Stores continue
        storesContinue.setOnClickListener(new OrderTypeClickListener(this, 2));

        // Sliding panel
        slidingPanel.setScrollableViewHelper(new NestedScrollableViewHelper()); // Attach the scroll event to the Nested Scroll View
        // The panel starts hidden; showStores anchors it later only for pickup or dine-in when
        // there are stores.
        slidingPanel.setPanelState(PanelState.HIDDEN); // Hide the panel
        slidingPanel.addPanelSlideListener(new OrderTypeSlidingPanelListener(this)); // Set the listener

        // Stores recycler view
        storesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The store list shares the presenter with the address lists, so a tapped row reaches the
        // presenter, which answers through showStoreAt or showStoreInfo.
        storesAdapter = new StoreAdapter(presenter, true);
        storesRecyclerView.setAdapter(storesAdapter);

        // Delivery location
        deliveryLocation.setOnClickListener(new OrderTypeClickListener(this, 3));

        // Clear the search field
        clear.setOnClickListener(new com.quadadex.order.views.OrderTypeClickListener(this, 0));

        // Manually confirm the user's location
        confirmLocation.setOnClickListener(new OrderTypeClickListener(this, 0));
    }

    /**
     * If fine location is granted, the presenter gets a BranchView tracker that supplies
     * coordinates; if not, fallback coordinates are saved first, so the presenter has a position
     * while the user answers the permission dialog sent with request code 1.
     */
    public final void requestLocation() {
        // Check for permission
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Get the user's coordinates
            ((OrderStorePresenter) presenter).setLocationTracker(new BranchView(this));
        } else {
            // Makes the resume that follows the permission dialog skip a second request.
            locationRequested = true;
            // Fall back to a default location
            AppPreferences.getInstance().setLatitude(String.valueOf(24.7193534));
            AppPreferences.getInstance().setLongitude(String.valueOf(46.4861749));
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    public final void startLocationUpdates() {
        // Asks for an update every 60000 ms, with no faster rate allowed and a minimum move of 0,
        // so distance alone never holds back an update.
        LocationRequest locationRequest = LocationRequest.create();

        locationRequest.setInterval(60000); // 1-minute interval, in millisecond
        locationRequest.setFastestInterval(60000);
        locationRequest.setSmallestDisplacement(0);
        locationRequest.setPriority(100);

        ArrayList<LocationRequest> requests = new ArrayList<>();
        requests.add(locationRequest);

        // Check the location settings for these requests
        LocationServices.getSettingsClient(this).checkLocationSettings(new LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(true).build()).addOnCompleteListener(task -> {
            // Settings that fit go on to the location request; fixable ones ask the user, whose
            // answer comes back through onActivityResult with request code 1.
            try {
                // getResult throws ApiException when the settings don't meet the request; on
                // success the flow goes back to requestLocation.
                task.getResult(ApiException.class);
                requestLocation();
            } catch (ApiException exception) {
                // A failure that can't be resolved is dropped, and no location request follows.
                if (exception instanceof ResolvableApiException) {
                    try {
                        ((ResolvableApiException) exception).startResolutionForResult(this, 1);
                    } catch (android.content.IntentSender.SendIntentException sendException) {
                        sendException.printStackTrace();
                    }
                }
            }
        });
    }

    public final void showDeliveryMode() {
        // Saves DELIVERY right away, so showLocation and showStores, which read the saved type,
        // treat the screen as delivery from now on.
        AppPreferences.getInstance().setOrderType(OrderType.DELIVERY);

        // Only the deliver tab's icon is white; every other tab is gray, whatever its position.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                String tag = (String) tab.getTag();
                if (tag != null && tag.equalsIgnoreCase("deliver")) {
                    tab.getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                } else {
                    tab.getIcon().setColorFilter(Color.parseColor("#CCCCCC"), PorterDuff.Mode.SRC_IN);
                }
            }
        }

        // The default delivery layout is the map picker: center pin, search bar, confirm button
        // and delivery-location row shown, with the stores panel hidden.
        marker.setVisibility(View.VISIBLE);
        slidingPanel.setPanelState(PanelState.HIDDEN);
        storesRecyclerView.setVisibility(View.GONE);
        storesContinue.setVisibility(View.GONE);
        deliveryLocation.setVisibility(View.VISIBLE);

        // Hide the store markers in delivery mode
        for (Marker storeMarker : storeMarkers) {
            storeMarker.setVisible(false);
        }

        searchContainer.setVisibility(View.VISIBLE);
        confirmLocation.setVisibility(View.VISIBLE);

        // Show the addresses if the user is logged in and there are already addresses
        if (SessionPrefs.getInstance().hasCustomer() && ((OrderStorePresenter) presenter).getAddressCount() > 0) {
            // A signed-in customer with at least one saved address gets the address list instead
            // of the map picker.
            searchContainer.setVisibility(View.GONE);
            confirmLocation.setVisibility(View.GONE);
            marker.setVisibility(View.GONE);
            deliveryLocation.setVisibility(View.GONE);
            addressesNestedScrollView.setVisibility(View.VISIBLE);

            // Continue only appears once something is chosen. The current-location card counts as
            // chosen when its stroke is exactly 2 dp; each list counts when its selectedIndex
            // isn't -1. For example, home index 0 with the other lists at -1 shows Continue.
            if ((currentLocationContainer.getStrokeWidth() == AppUtils.dpToPx(this, 2)) || (homeAddressesAdapter.selectedIndex != -1) || (workAddressesAdapter.selectedIndex != -1) || (otherAddressesAdapter.selectedIndex != -1)) {
                addressesContinue.setVisibility(View.VISIBLE);
            } else {
                addressesContinue.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void showLocation(LatLng coordinates, String address) {
        // Removes the earlier pin so only one current-location marker is on the map.
        if (currentLocationMarker != null) {
            currentLocationMarker.remove();
        }

        MarkerOptions options = new MarkerOptions();
        options.position(coordinates);
        // The icon is scaled to 95 by 95 pixels, and the anchor of 0.5, 0.5 puts its center on the
        // coordinates.
        options.icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.marker_currentlocation)).getBitmap(), 95, 95, true)));
        options.anchor(0.5f, 0.5f);

        currentLocationMarker = map.addMarker(options);

        // An empty address hides the current-location card and its label, so the user can't pick a
        // spot that has no readable address.
        if (!address.isEmpty()) {
            currentLocation.setText(address);
            currentLocationLabel.setVisibility(View.VISIBLE);
            currentLocationContainer.setVisibility(View.VISIBLE);
        } else {
            currentLocationLabel.setVisibility(View.GONE);
            currentLocationContainer.setVisibility(View.GONE);
        }

        // Setting the text would start autocomplete filtering and open the dropdown; raising the
        // threshold above any likely text length first stops that, and it is set back to 1 for
        // typing.
        search.setThreshold(1000);

        search.setText(address);

        search.setThreshold(1);

        search.clearFocus();

        // INVISIBLE keeps the search bar's space in the layout. It is shown only in delivery mode
        // while the address list is hidden, which is the map-picker layout.
        if (AppPreferences.getInstance().getOrderType() != OrderType.DELIVERY || addressesNestedScrollView.getVisibility() != View.GONE) {
            searchContainer.setVisibility(View.INVISIBLE);
        } else {
            searchContainer.setVisibility(View.VISIBLE);
        }

        cameraAnimate = true;
        if (!useDefaultZoom) {
            map.animateCamera(CameraUpdateFactory.newLatLng(coordinates));
        } else {
            // With default zoom the camera moves to zoom 15 on the point; otherwise it only moves
            // to the point at the current zoom.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(coordinates, 15));
        }

        // Close any open dialog fragments
        dismissDialogs();
    }

    /**
     * Builds a tab but does not add it; the caller adds it. The tab's tag is what onResume,
     * showDeliveryMode and showStoreInfo match case-insensitively, and the tab's icon is the
     * drawable that later gets tinted.
     */
    public final TabLayout.Tab createTab(String tag, String customText, Drawable customDrawable) {
        TabLayout.Tab tab = tabLayout.newTab();

        tab.setText(customText);
        tab.setIcon(customDrawable);

        // Inflated with the tab's view as parent but not attached, so the root gets that parent's
        // layout params before setCustomView attaches it.
        View customView = LayoutInflater.from(tab.view.getContext()).inflate(R.layout.layout_tab, tab.view, false);

        tab.setCustomView(customView);

        tab.setTag(tag);

        // The icon's bottom margin is cleared so the icon sits flush against the text in the
        // custom layout.
        if (customView != null) {
            ImageView icon = customView.findViewById(android.R.id.icon);
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) icon.getLayoutParams();
            mlp.bottomMargin = 0;
            icon.requestLayout();
        }

        return tab;
    }

    @Override
    public final void showOrderMap(OrderType selectedOrderMode, LatLng customerLatLng, LatLng facilityLatLng, LatLngBounds latLngBounds) {
        // Unused in this screen
    }

    @Override
    public final void showOrderDetails(OrderDetails order) {
        // Unused in this screen
    }

    @Override
    public final void showNote(String note) {
        // Open dialogs, such as the loading dialog, are closed first so the toast is not shown
        // behind them.
        dismissDialogs();
        Toast.makeText(this, note, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showMessage(String message) {
        // Close any open dialog fragments
        dismissDialogs();

        // Log the order type selection
        HashMap<String, String> orderTypeSelected = new HashMap<>();
        // Logged with the key "Delivery" and the presenter's message as the value, then
        // MainActivity opens with the menu and cart flags; the order type saved in
        // showDeliveryMode is left as is.
        orderTypeSelected.put("Delivery", message);
        logEventAttributesMetric("OrderTypeSelection", orderTypeSelected, null, 0);

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("menu", menu);
        intent.putExtra("cart", cart);
        // REORDER_TO_FRONT reuses an existing MainActivity instead of starting another.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    @Override
    public final void showCode(String code) {
        // Unused in this screen
    }

    @Override
    public final void showAddressDetails(Address address, boolean isEditing) {
        // Unused in this screen
    }

    @Override
    public final void showOrderStatus(OrderStatus status, List orderInfo) {
        // Unused in this screen
    }

    @Override
    public final void showStatusUpdate(OrderStatus statusList) {
        // Unused in this screen
    }

    @Override
    public final void showTitle(String storeName) {
        // Unused in this screen
    }

    @Override
    public final void showSubtitle(String pickupAddress) {
        // Unused in this screen
    }

    @Override
    public final void showPair(String description, String value) {
        // Unused in this screen
    }

    @Override
    public final void showCoordinates(LatLng storeLatLng) {
        // Unused in this screen
    }

    @Override
    public final void showStoreInfo(Store store, String orderType) {
        // Log the order type selection
        HashMap<String, String> orderTypeSelected = new HashMap<>();

        // Find the currently selected tab
        TabLayout.Tab selectedTab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
        if (selectedTab != null) {
            String tag = (String) selectedTab.getTag();
            if (tag != null) {
                // Only pickup and eat-in set an order type and a log entry; with the deliver tag
                // or no tag the saved type is left alone and an empty map is logged.
                if (tag.equalsIgnoreCase("pickup")) {
                    orderTypeSelected.put("Pickup", store.getAttributes().getName(LocaleHelper.getInstance().getLanguage()));
                    AppPreferences.getInstance().setOrderType(OrderType.PICKUP);
                } else if (tag.equalsIgnoreCase("eat-in")) {
                    orderTypeSelected.put("DineIn", store.getAttributes().getName(LocaleHelper.getInstance().getLanguage()));
                    AppPreferences.getInstance().setOrderType(OrderType.DINE_IN);
                }
            }
        }

        logEventAttributesMetric("OrderTypeSelection", orderTypeSelected, null, 0);

        logEventAttributesMetric("OrderTypeSelection", orderTypeSelected, null, 0);

        // The chosen store is saved after the order type, and MainActivity is brought forward with
        // the menu and cart flags.
        AppPreferences.getInstance().setStore(store);

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("menu", menu);
        intent.putExtra("cart", cart);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    @Override
    public final void showError(String error) {

    }

    @Override
    public final void showStore(Store store) {
        // With CALL_PHONE granted the store is dialed at once; otherwise the permission is
        // requested with code 2, and a grant sends the presenter back to show the current store.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Intent phoneCall = new Intent(Intent.ACTION_CALL);
            // Edge spaces are trimmed and the inner ones removed to build the tel URI, so " 01 23
            // " becomes "tel:0123".
            phoneCall.setData(Uri.parse("tel:" + store.getAttributes().getTelephone().trim().replace(" ", "")));
            startActivity(phoneCall);
        } else {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 2);
        }
    }

    @Override
    public final void showPickupAddress(Address address) {
        // Unused in this screen
    }

    @Override
    public final void showBillingAddress(Address address) {
        // Unused in this screen
    }

    @Override
    public final void showDeliveryAddress(Address address) {
        // Unused in this screen
    }

    @Override
    public final void showAddressSelection(Address addresses, boolean isNewAddress) {
        // Unused in this screen
    }

    @Override
    public final void showEmptyState() {
        // Close any open dialog fragments
        dismissDialogs();

        // The dialog gets the presenter as its adapter, so the user's choice in it goes straight
        // to the presenter.
        CartDialogFragment deleteCartDialogFragment = new CartDialogFragment();
        deleteCartDialogFragment.adapter = presenter;
        deleteCartDialogFragment.show(getSupportFragmentManager(), "CartDialogFragment");
    }

    /**
     * Confirms the item was removed from the cart, falling back to the English text when no
     * translation exists, then lets the presenter continue with the chosen store.
     */
    @Override
    public final void hideProgress() {
        // Inform the user that the item was removed from the cart
        showNote(AppPreferences.getInstance().translateOrDefault("removed_item_cart_successfully", "Item removed from cart"));

        ((OrderStorePresenter) presenter).proceedWithStore();
    }

    @Override
    public final void showSelectedFilters(Set tags) {
        // Unused in this screen
    }

    @Override
    public final void showStores(ArrayList stores, ArrayList tags) {
        // Refreshes the list from the adapter's own data; the stores argument here is used only
        // for the panel and the map markers.
        storesAdapter.notifyDataSetChanged();

        // Show the stores panel unless delivering
        if (AppPreferences.getInstance().getOrderType() != OrderType.DELIVERY && stores.size() > 0) {
            slidingPanel.setPanelState(PanelState.ANCHORED);
        } else {
            slidingPanel.setPanelState(PanelState.HIDDEN);
        }

        // Remove the previous markers
        if (storeMarkers != null) {
            // Every old marker is removed from the map before the list is replaced, so markers
            // from an earlier load don't stay on the map.
            if (storeMarkers.size() > 0) {
                for (Marker storeMarker : storeMarkers) {
                    storeMarker.remove();
                }
            }
        }

        storeMarkers = new ArrayList<>();

        for (int i = 0; i < stores.size(); i++) {
            Store s = (Store) stores.get(i);

            // POI
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each marker's icon comes from the plain marker layout, without the distance that
            // updateStoreMarker adds to a selected store.
            View view = inflater.inflate(R.layout.layout_store_map_marker, null);

            // Set the options for the marker
            MarkerOptions options = new MarkerOptions();
            // The list index becomes the title, so the third store gets "2", and updateStoreMarker
            // and the presenter's getStore can map a marker back to its store.
            options.title(String.valueOf(i));
            options.position(new LatLng(s.getAttributes().getLat(), s.getAttributes().getLng()));
            options.icon(BitmapDescriptorFactory.fromBitmap(AppUtils.viewToBitmap(this, view)));
            // The anchor at 0.5, 1.0 puts the bottom center of the icon on the store's
            // coordinates, so the pin's tip marks the spot.
            options.anchor(0.5f, 1.0f);

            Marker marker = map.addMarker(options);

            // Markers are added hidden in delivery mode and shown for pickup or dine-in, the same
            // rule showDeliveryMode applies.
            marker.setVisible(AppPreferences.getInstance().getOrderType() != OrderType.DELIVERY);

            storeMarkers.add(marker);
        }

        // Close any open dialog fragments
        dismissDialogs();
    }

    @Override
    public final void showStoreAt(int index, Store store, boolean animate) {
        // Highlight the row
        storesAdapter.setSelectedIndex(index);
        storesContinue.setVisibility(View.VISIBLE);

        updateStoreMarker(index, false);
    }

    @Override
    public final void showStatus(String message) {
        // Close any open dialog fragments
        dismissDialogs();
        // The alert gets an empty title, so the message is its only text.
        showAlertDialog("", message);
    }

    @Override
    public final void showList(ArrayList addressList) {
        // Unused in this screen
    }

    /**
     * Walks every store marker. The one titled with this index gets an icon showing its distance,
     * and the camera goes to zoom 15 on it; every other marker goes back to the plain icon, so at
     * most one marker shows a distance. For index 2, only the marker titled "2" changes.
     */
    public final void updateStoreMarker(int index, boolean focusOnStore) {
        for (Marker storeMarker : storeMarkers) {
            if (storeMarker.getTitle() != null && storeMarker.getTitle().equals(String.valueOf(index))) {
                // The store is fetched from the presenter by the index parsed back from the marker
                // title, so titles must stay in step with the presenter's store list.
                Store store = ((OrderStorePresenter) presenter).getStore(Integer.valueOf(storeMarker.getTitle()), true);

                LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.layout_store_map_marker, null);

                TextView storeDistance = view.findViewById(R.id.distance);
                storeDistance.setTypeface((Typeface) ViewerCallback.sharedInstance.interMedium);
                String distance = ImageUrlHelper.formatDistance(store.getAttributes().getDistance());
                // An empty formatted distance leaves the label INVISIBLE rather than GONE, so the
                // marker icon keeps the same size with or without a distance.
                if (!distance.isEmpty()) {
                    storeDistance.setText(distance);
                    storeDistance.setVisibility(View.VISIBLE);
                } else {
                    storeDistance.setVisibility(View.INVISIBLE);
                }

                storeMarker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtils.viewToBitmap(this, view)));

                cameraAnimate = true;
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(storeMarker.getPosition(), 15));
            } else {
                LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.layout_store_map_marker, null);
                storeMarker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtils.viewToBitmap(this, view)));
            }
        }
    }

}
