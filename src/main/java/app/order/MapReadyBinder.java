/*
 * Callback that runs when a Google map finishes loading. The kind picks the screen the activity is
 * cast to: address, order type, places, branches or pickup branch. Each branch stores the map on
 * that screen and turns off the map toolbar, compass and my-location button. It then installs
 * listeners built from this binder, starts that screen's location work, or does both. The activity
 * passed in must be the type its kind expects, or the cast throws.
 */
package app.order;

import com.quadadex.base.BaseActivity;
import com.quadadex.branches.BranchRouteHandler;
import com.quadadex.branches.BranchesActivity;
import com.quadadex.order.views.AddressActivity;
import com.quadadex.order.views.OrderTypeActivity;
import com.quadadex.order.views.OrderTypeMapListener;
import com.quadadex.places.PlacesActivity;
import com.quadadex.subscription.branch.MarkerClickListener;
import com.quadadex.subscription.branch.PickupBranchActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

/* Stores the ready map on the owning screen, sets up its UI and installs that screen's listeners. */
public final class MapReadyBinder implements OnMapReadyCallback {
    /**
     * 0 means address, 1 order type, 2 places and 3 branches; any other value means pickup branch.
     */
    public final int kind;
    public final BaseActivity activity;

    public MapReadyBinder(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onMapReady(GoogleMap dispatcher) {
        switch (kind) {
            case 0: {
                AddressActivity addressActivity = (AddressActivity) activity;
                // The map is assigned to the screen before the UI settings and listeners are
                // applied.
                addressActivity.googleMap = dispatcher;
                dispatcher.getUiSettings().setMapToolbarEnabled(false);
                dispatcher.getUiSettings().setCompassEnabled(false);
                dispatcher.getUiSettings().setMyLocationButtonEnabled(false);
                // A tapped place is picked like a tap on the map at its position.
                dispatcher.setOnPoiClickListener(poi -> new app.opengraph.CallbackHub(this, 21).onMapClick(poi.latLng));
                // The place-tap lambda above and plain map taps both go through a CallbackHub
                // built with selector 21, so both kinds of tap reach the same handler.
                dispatcher.setOnMapClickListener(new app.opengraph.CallbackHub(this, 21));
                dispatcher.setOnCameraIdleListener(new app.dispatch5.Dispatcher(this, 22));
                return;
            }
            case 1: {
                OrderTypeActivity orderTypeActivity = (OrderTypeActivity) activity;
                // A null map means this is the first ready call, so location updates start only
                // then. On later calls the stored map is just replaced.
                if (orderTypeActivity.map == null) {
                    orderTypeActivity.startLocationUpdates();
                }
                orderTypeActivity.map = dispatcher;
                dispatcher.getUiSettings().setMapToolbarEnabled(false);
                dispatcher.getUiSettings().setCompassEnabled(false);
                dispatcher.getUiSettings().setMyLocationButtonEnabled(false);
                // OrderTypeMapListener handles map taps, marker taps and camera idle, with a
                // separate instance for each.
                dispatcher.setOnMapClickListener(new OrderTypeMapListener(this));
                dispatcher.setOnMarkerClickListener(new OrderTypeMapListener(this));
                dispatcher.setOnCameraIdleListener(new OrderTypeMapListener(this));
                return;
            }
            case 2: {
                PlacesActivity placesActivity = (PlacesActivity) activity;
                placesActivity.map = dispatcher;
                dispatcher.getUiSettings().setMapToolbarEnabled(false);
                dispatcher.getUiSettings().setCompassEnabled(false);
                dispatcher.getUiSettings().setMyLocationButtonEnabled(false);
                // A tap on a route needs no action.
                dispatcher.setOnPolylineClickListener(polyline -> { });
                // Open dialogs are dismissed and the location request starts only after the map
                // field is set.
                placesActivity.dismissDialogs();
                placesActivity.requestLocation();
                return;
            }
            case 3: {
                BranchesActivity branchesActivity = (BranchesActivity) activity;
                // This runs only the first time, before the map field is assigned. It checks
                // location settings and loads the first page of branches.
                if (branchesActivity.map == null) {
                    branchesActivity.checkLocationSettings();
                    branchesActivity.presenter.loadBranches(1);
                }
                branchesActivity.map = dispatcher;
                dispatcher.getUiSettings().setMapToolbarEnabled(false);
                dispatcher.getUiSettings().setCompassEnabled(false);
                dispatcher.getUiSettings().setMyLocationButtonEnabled(false);
                // The division happens first and truncates. At 480 dpi this gives 3 × 255 = 765
                // pixels, and at 240 dpi it gives 1 × 255 = 255, not 382.
                int padding = branchesActivity.getResources().getDisplayMetrics().densityDpi / 160 * 255;
                // The padding applies only to the bottom edge, which moves the map's controls and
                // centre point up by that amount.
                dispatcher.setPadding(0, 0, 0, padding);
                dispatcher.setOnMarkerClickListener(new BranchRouteHandler(this, 0));
                return;
            }
            default: {
                PickupBranchActivity pickupActivity = (PickupBranchActivity) activity;
                // Unlike the other branches, this one starts no location work. It only stores the
                // map and sets listeners.
                pickupActivity.googleMap = dispatcher;
                dispatcher.getUiSettings().setMapToolbarEnabled(false);
                dispatcher.getUiSettings().setCompassEnabled(false);
                dispatcher.getUiSettings().setMyLocationButtonEnabled(false);
                // Only the branch markers react to taps.
                dispatcher.setOnPoiClickListener(poi -> { });
                dispatcher.setOnMarkerClickListener(new MarkerClickListener(this));
                return;
            }
        }
    }
}
