/*
 * Lets the user set a delivery address from a map. onCreate binds views, creates an
 * OrderStorePresenter with this activity as its view and a Geocoder in the app locale, and
 * registers the settings, permission and result launchers. It then stores DELIVERY as the order
 * type, reads the caller flags from the extras and has the presenter load local data and
 * addresses. The presenter answers through OrderView callbacks: showLocation places a tinted pin
 * and centres the map, onAddressChanged opens the address edit dialog, and showSubtitle, also
 * reached from showMessage and showBillingAddress, sets RESULT_OK and closes the screen. The
 * location button starts a settings check, and checkLocationPermission either hands the presenter
 * a location tracker, shows a rationale dialog or requests the permission.
 */
package com.quadadex.order.views;

import app.dispatch2.TaskRunner;
import app.dispatch3.LoyaltyPresenter;
import app.dispatch.callbacks.TaggedHandler;
import images.ImageOptions;
import app.listeners.DialogClickListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import app.order.AddressResolutionCallback;
import app.order.MapReadyBinder;
import app.order.DismissClickListener;
import app.location.BranchView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.CameraUpdateFactory;
import flags.AppFlags;
import androidx.core.content.ContextCompat;
import app.callbacks.LayoutInflaterHelper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.location.Geocoder;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadadex.R;
import com.quadadex.base.BaseActivity;
import com.quadadex.cart.views.CartDialogFragment;
import com.quadadex.common.toolbar.DunkinToolbar;
import com.quadadex.order.OrderCallback;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class AddressActivity extends BaseActivity implements OrderView {

    @BindView(R.id.toolbar)
    DunkinToolbar toolbar;

    @BindView(R.id.subtitle)
    TextView subtitle;
    @BindView(R.id.select_location_fab)
    FloatingActionButton location;

    @BindView(R.id.use)
    MaterialButton use;

    /**
     * Declared as OrderCallback but cast to OrderStorePresenter throughout, so anything passed to
     * setPresenter must be one, or later calls throw ClassCastException.
     */
    public OrderCallback presenter;
    /**
     * Last dialog built by onAddressChanged, kept even when it could not be shown; showError
     * forwards to it and showSubtitle dismisses it while it is added.
     */
    public UpdateAddAddressDialogFragment addressDialog;

    /**
     * showLocation dereferences this, so it must be set before the presenter reports a location.
     */
    public GoogleMap googleMap;

    /**
     * Set from the "cart" or "fromCart" extra; on the normal exit path it makes showSubtitle raise
     * AppFlags.refreshOrder.
     */
    public boolean fromCart = false;
    public boolean mapReady = false;
    /**
     * Either this flag or fromAccount makes showSubtitle close without logging the order type
     * selection and with the reverse transition; fromAccount also sets
     * UpdateAddAddressDialogFragment.autoSelectHome in onAddressChanged.
     */
    public boolean fromSubscription = false;
    public boolean fromAccount = false;
    public Marker currentMarker;
    /** Set when the next camera-idle event must leave the marker as it is. */
    public boolean skipNextIdle = false;
    public static final int DEFAULT_CODE = 0;


    /**
     * Any result from the launched activity, a cancel included, reloads the addresses with the
     * same call that ends onCreate.
     */
    public ActivityResultLauncher resultLauncher;
    /**
     * Launched by checkLocationPermission; its result goes to the TaggedHandler registered in
     * onCreate.
     */
    public ActivityResultLauncher permissionLauncher;
    /**
     * Results come back to AddressResolutionCallback, the same class that handles the settings
     * check in requestLocationSettings.
     */
    public ActivityResultLauncher settingsLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.order_activity_address);

        ButterKnife.bind(this);

        // The presenter reports back to this activity as its OrderView; the Geocoder set next uses
        // the app locale, so resolved address text follows the chosen app language rather than the
        // device one.
        presenter = new OrderStorePresenter(this);
        ((OrderStorePresenter) presenter).geocoder = new Geocoder(this, LocaleHelper.getInstance().getLocale());

        // The launchers are registered here because registerForActivityResult must be called
        // before the activity is started.
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new AddressResolutionCallback(this));

        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new TaggedHandler(this, 21)::onActivityResult);

        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> ((OrderStorePresenter) presenter).loadAddresses(false));


        // Saved on every creation, before any address is loaded, so the rest of the flow runs as a
        // delivery order.
        AppPreferences.getInstance().saveOrderType(OrderType.DELIVERY);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("fromSubs")) {
                fromSubscription = extras.getBoolean("fromSubs");
            }

            if (extras.containsKey("fromAccount")) {
                fromAccount = extras.getBoolean("fromAccount");
            }

            if (extras.containsKey("home")) {
                extras.getBoolean("home");
            }

            if (extras.containsKey("menu")) {
                extras.getBoolean("menu");
            }

            if (extras.containsKey("cart")) {
                fromCart = extras.getBoolean("cart");
            }

            // Read after "cart", so when both extras are present "fromCart" decides.
            if (extras.containsKey("fromCart")) {
                fromCart = extras.getBoolean("fromCart");
            }


        }

        ((OrderStorePresenter) presenter).loadLocalData();

        ((OrderStorePresenter) presenter).loadAddresses(false);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only getIntent() changes; the flags are read in onCreate, so a new intent leaves them as
        // they were.
        setIntent(intent);
    }

    @Override
    public void showList(ArrayList items) {

    }

    @Override
    public void preloadImage(String url, ImageOptions options) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location permission granted for request code 2
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 2) {
            ((OrderStorePresenter) presenter).onLocationPermissionGranted();
        }
    }

    public boolean isSafeToShowDialog(FragmentManager fm) {
        // False while finishing, after the state was saved or once the manager is destroyed;
        // showing a DialogFragment after state saving throws IllegalStateException.
        return !isFinishing() && !fm.isStateSaved() && !fm.isDestroyed();
    }

    @Override
    public void showBillingAddress(Address address) {
        // Goes through showSubtitle, so a billing address closes the screen with RESULT_OK and
        // logs the address's first line as the selection.
        showSubtitle(address.getAttributes().getLine1());
    }


    @Override
    public void onBackPressed() {

        // Finishes without setResult, so the caller receives RESULT_CANCELED; super.onBackPressed
        // is not called.
        overridePendingTransition(AppUtils.getTextAppearanceStart(), AppUtils.getTextAppearanceEnd());
        finish();
    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (OrderCallback) presenter;
    }

    @Override
    public void setupViews() {
        toolbar.setTitleTextSize(20);
        toolbar.setTitleStyle(true);
        toolbar.setMenuVisible(false);
        toolbar.setTextButtonVisible(true);
        toolbar.setCartVisible(false);
        // The toolbar's text button acts as back.
        toolbar.setTextButtonListener(view -> onBackPressed());

        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        if (mapFragment != null) {
            // Forcing the map to display the correct language

            String languageToLoad = "en";
            // Example: "ar" loads ar, "fr" loads fr, and any other language such as "de" falls
            // back to en.
            if (!LocaleHelper.getInstance().getLanguage().equalsIgnoreCase("ar")) {
                if (!LocaleHelper.getInstance().getLanguage().equalsIgnoreCase("fr")) {
                    languageToLoad = "en";
                } else {
                    languageToLoad = "fr";
                }
            } else {
                languageToLoad = "ar";
            }
            Locale locale = new Locale(languageToLoad);
            // The default locale is process-wide and is changed before getMapAsync, so the map is
            // created in that language and the new default also holds for the rest of the process.
            Locale.setDefault(locale);
            this.getBaseContext().getResources().getConfiguration().setLocale(locale);
            mapFragment.getMapAsync(new MapReadyBinder(this, 0));
        }
        location.setOnClickListener(view -> requestLocationSettings());
        use.setOnClickListener(view -> {
            // The current location's address is used: its delivery store is looked up, then the
            // address dialog opens.
            showLoadingDialog();
            ((OrderStorePresenter) presenter).findStoreForCurrentLocation();
        });
    }

    @Override
    public void setupTranslations() {


        toolbar.setTextButtonLabel(AppPreferences.getInstance().translateOrDefault("back", "Back"));
        toolbar.setPageTitle(AppPreferences.getInstance().translateOrDefault("add_new_address_caps", "ADD NEW ADDRESS"));
        LayoutInflaterHelper.setTranslatedText("please_drag_the_map", "Please drag the map until the pin is on the correct location on the map", subtitle);
        LayoutInflaterHelper.setTranslatedButton("use_this_location_caps", "USE THIS LOCATION", use);

    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void showDeliveryAddress(Address address) {

    }

    @Override
    public void showStore(Store store) {

    }

    @Override
    public void showOrderMap(OrderType orderType, LatLng origin, LatLng destination, LatLngBounds polyline) {

    }

    @Override
    public void showAddressSelection(Address address, boolean fromCart) {

    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public void showAddressDetails(Address address, boolean fromCart) {

    }

    @Override
    public void showSelectedFilters(Set filters) {

    }

    @Override
    public void showOrderDetails(OrderDetails orderDetails) {

    }

    @Override
    public void showOrderStatus(OrderStatus status, List statuses) {

    }

    @Override
    public void showError(String error) {

        // Without an address dialog the error is dropped.
        if (addressDialog != null) {
            addressDialog.showError(error);
        }
    }

    @Override
    public void showMessage(String msg) {
        // Any message ends the screen, since showSubtitle finishes the activity.
        showSubtitle(msg);
    }

    @Override
    public void showLocation(LatLng coordinates, String address) {
        // The location button switches to the plain location icon in the main color once a
        // position is shown.
        location.setImageResource(R.drawable.ic_location);
        location.setColorFilter(Color.parseColor(AppPreferences.getInstance().getColorMain()));

        // Removing the old pin keeps at most one marker on the map.
        if (currentMarker != null) {
            currentMarker.remove();
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(coordinates);

        // Marker icon: scaled pin tinted with the main color
        Bitmap bitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.ic_pin)).getBitmap();
        // The pin drawable must be a BitmapDrawable or the cast above throws; it is scaled to 110
        // by 110 pixels.
        Bitmap smallMarker = Bitmap.createScaledBitmap(bitmap, 110, 110, true);
        Canvas canvas = new Canvas(smallMarker);

        Paint color = new Paint();
        PorterDuffColorFilter porterDuffColorFilter =
                new PorterDuffColorFilter(Color.parseColor(AppPreferences.getInstance().getColorMain()), PorterDuff.Mode.SRC_IN);

        color.setColorFilter(porterDuffColorFilter);
        // SRC_IN keeps the pin's shape from its alpha and replaces its colors with the main color,
        // drawn back onto the same bitmap.
        canvas.drawBitmap(smallMarker, 0, 0, color);
        markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(smallMarker));
        // The centre anchor puts the middle of the icon on the coordinates rather than its bottom
        // edge.
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.draggable(false);

        currentMarker = googleMap.addMarker(markerOptions);

        mapReady = true;
        // Jumps to zoom level 15 without animation.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinates, 15.0F));

        dismissDialogs();
    }

    @Override
    public void showCoordinates(LatLng coordinates) {

    }

    @Override
    public void showPair(String first, String second) {

    }

    @Override
    public void showStoreInfo(Store store, String distance) {

    }

    @Override
    public void showPickupAddress(Address address) {

    }

    @Override
    public void showEmptyState() {

        dismissDialogs();

        FragmentManager fm = getSupportFragmentManager();

        if (isSafeToShowDialog(fm)) {

            // The cart dialog gets the presenter as its adapter and appears only when
            // isSafeToShowDialog allows it; otherwise nothing is shown.
            CartDialogFragment cartFragment = new CartDialogFragment();
            cartFragment.adapter = presenter;
            cartFragment.show(fm, "CartDialogFragment");
        }
    }

    @Override
    public void hideProgress() {
        // Despite the name, this shows a removed-from-cart toast and then calls proceedWithStore.
        showNote(AppPreferences.getInstance().translateOrDefault("removed_item_cart_successfully", "Item removed from cart"));
        ((OrderStorePresenter) presenter).proceedWithStore();
    }

    @Override
    public void showNote(String note) {

        dismissDialogs();

        Toast.makeText(this, note, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCode(String code) {

        // The work is posted to the UI thread, so showCode can be called from any thread.
        runOnUiThread(new TaskRunner(14, this, code));
    }

    @Override
    public void onDataLoaded(ArrayList stores, ArrayList addresses) {

    }

    @Override
    public void onAddressChanged(Address address) {

        // Show address edit dialog
        dismissDialogs();

        // Any exception while building or showing the dialog is printed and swallowed, leaving the
        // screen as it was.
        try {

            boolean openAsFavorite = fromAccount;
            LoyaltyPresenter callback = new LoyaltyPresenter(14, this, address, false);
            UpdateAddAddressDialogFragment addFragment = new UpdateAddAddressDialogFragment();
            addFragment.address = address;
            // autoSelectHome is static, so this value applies to every
            // UpdateAddAddressDialogFragment until it is set again.
            UpdateAddAddressDialogFragment.autoSelectHome = openAsFavorite;
            addFragment.presenter = callback;
            // Stored before the safety check, so showError reaches this dialog even if it was
            // never shown.
            addressDialog = addFragment;

            FragmentManager fm = getSupportFragmentManager();

            if (isSafeToShowDialog(fm)) {
                addressDialog.show(fm, "UpdateAddAddressDialogFragment");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSubtitle(String subtitle) {

        // The parameter subtitle is the message text and hides the TextView field of the same
        // name.
        if (addressDialog != null && addressDialog.isAdded())
            addressDialog.dismiss();

        dismissDialogs();

        // Example: opened from the account screen, the activity only sets RESULT_OK and closes;
        // opened from the cart, it logs "Delivery" mapped to the message as OrderTypeSelection,
        // sets AppFlags.refreshOrder, then closes.
        if (fromSubscription || fromAccount) {
            setResult(RESULT_OK);
            overridePendingTransition(AppUtils.getTextAppearanceStart(), AppUtils.getTextAppearanceEnd());
        } else {
            HashMap<String, String> logMap = new HashMap<>();
            logMap.put("Delivery", subtitle);
            logEventAttributesMetric("OrderTypeSelection", logMap, null, 0.0);

            if (fromCart) {
                AppFlags.refreshOrder = true;
            }
            setResult(RESULT_OK);
            overridePendingTransition(AppUtils.getSlideTransition(), AppUtils.getTextAppearanceMirror());
        }
        finish();
    }

    @Override
    public void showStatus(String status) {
        // Empty title; the status text becomes the alert's message.
        showAlertDialog("", status);
    }

    @Override
    public void showStatusUpdate(OrderStatus status) {

    }

    @Override
    public void showStores(ArrayList stores, ArrayList storeFilters) {

    }

    @Override
    public void showStoreAt(int index, Store store, boolean fromCart) {

    }

    public void checkLocationPermission() {
        dismissDialogs();

        // When granted, the stored denied flag is cleared and the presenter gets a BranchView as
        // its location tracker.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Permission has already been granted.

            AppPreferences.getInstance().setLocationDenied(false);

            ((OrderStorePresenter) presenter)
                    .setLocationTracker(new BranchView(this));

        } else {

            // The settings dialog is shown when Android advises a rationale or a denial was stored
            // under "LocationDenied"; otherwise the system request runs.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) || AppPreferences.getInstance().preferences.getBoolean("LocationDenied", false)) {

                showLocationPermissionDialog();

            } else {

                // Default coordinates until a location is available
                AppPreferences.getInstance().saveOrderLatitude(String.valueOf(24.7193534));
                // Fixed default coordinates are saved before asking, so an order position is
                // stored even if the permission is then refused.
                AppPreferences.getInstance().saveOrderLongitude(String.valueOf(46.4861749));


                // request the permission
                permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
            }
        }
    }

    public void showLocationPermissionDialog() {
        // The positive button goes to DialogClickListener; the cancel button uses the translated
        // "cancel" text and a DismissClickListener.
        showAlertDialog(AppPreferences.getInstance().translateOrDefault("permission_required", "Permission Required"),
                AppPreferences.getInstance().translateOrDefault("location_permission_message", "This app needs location permission to function properly. Please enable it in the settings."),
                AppPreferences.getInstance().translateOrDefault("go_to_settings", "Go to Settings"),
                new DialogClickListener(this, 1),
                AppPreferences.getInstance().translate("cancel"),
                new DismissClickListener(0));

    }

    public void requestLocationSettings() {
        LocationRequest locationRequest = LocationRequest.create();
        // Updates every 60000 ms at most and at least, with no minimum movement; priority 100 is
        // high accuracy.
        locationRequest.setInterval(60000L);
        locationRequest.setFastestInterval(60000L);
        locationRequest.setSmallestDisplacement(0.0F);
        locationRequest.setPriority(100);

        // Check if the location settings are satisfied for this request.
        ArrayList<LocationRequest> requests = new ArrayList<>();
        requests.add(locationRequest);

        // AddressResolutionCallback takes the result: a satisfied check goes on to the permission
        // step, a fixable one to its resolution.
        LocationServices.getSettingsClient(this)
                .checkLocationSettings(new LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(true).build())
                .addOnCompleteListener(new AddressResolutionCallback(this));
    }
}
