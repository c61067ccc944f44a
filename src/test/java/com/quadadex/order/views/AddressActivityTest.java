/*
 * Drives adding a delivery address. After leaving the store-pickup screen, the customer picks
 * delivery and opens the map. The geocoder shadow is primed so that the dragged point resolves to
 * a known street. After the drag, the stored delivery latitude must match the map camera's target.
 * Confirming shows the area's minimum-order notice, and the details dialog then saves the address
 * as Home with a note. The checks read both the backend's stored address for the customer and the
 * app's preferences for the chosen address and store.
 */
package com.quadadex.order.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import com.google.gson.JsonObject;
import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.main.NavigationActivity;
import com.quadadex.order.OrderStorePresenter;
import com.quadadex.utils.helper.AppPreferences;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 38: a signed-in customer switches to delivery on the home's chooser, adds an address by dragging the map, has
 * the point looked up in Olaya's area, whose minimum order is noticed (OK goes on), and saves it bookmarked as Home;
 * the backend holds it and it is the delivery address, delivered from Olaya.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest extends OrderTestCase {
    @Test
    public void aDraggedMapPointIsSavedAsTheHomeAddress() throws Exception {
        // The customer id is kept to read this customer's addresses from the backend at the end.
        String customerId = signIn();
        MainActivity main = home();
        // The chooser is first answered with pickup and that screen is closed with back, leaving
        // the home ready for the delivery button.
        tapIn(chooser(main).getDialog(), "STORE PICKUP");
        next(main, NavigationActivity.class).getOnBackPressedDispatcher().onBackPressed();
        choose(main.findViewById(R.id.deliveryButton));
        NavigationActivity screen = next(main, NavigationActivity.class);
        tap(screen, "ADD NEW ADDRESS");
        AddressActivity map = next(screen, AddressActivity.class);
        // The device's geocoder knows the street under the dragged point.
        Address street = new Address(Locale.US);
        street.setAddressLine(0, "Tahlia Street, Riyadh");
        street.setLatitude(24.7);
        street.setLongitude(46.69);
        // The geocoder is primed before the drag, so the lookup for the dragged point returns this
        // one street.
        shadowOf(((OrderStorePresenter) map.presenter).geocoder).setFromLocation(List.of(street));
        // The drag on the map fragment's view moves the camera; the stored latitude is then
        // compared with the camera's target.
        drag(map.getSupportFragmentManager().findFragmentById(R.id.map).requireView(), 200, 300, 40, 120);
        waitFor(() -> deliveryLatitude() != null);
        // The stored latitude is parsed from its preference string and must equal the camera
        // target to within 1e-9.
        assertEquals(map.googleMap.getCameraPosition().target.latitude, Double.parseDouble(deliveryLatitude()), 1e-9);
        // The map's default camera target is at latitude 0, so this rules out a match between two
        // unmoved values.
        assertNotEquals(0.0, map.googleMap.getCameraPosition().target.latitude);
        tap(map, "USE THIS LOCATION");
        // The minimum-order notice follows the area lookup for the point, so the test waits for
        // its text.
        waitFor(() -> shown(map, "Delivery to your area is available for orders over 25 SAR.") != null);
        assertNotNull(shown(map, "Delivery to your area is available for orders over 25 SAR."));
        tap(map, "OK");
        // OK on the notice leads on to the details dialog, which is found by its fragment tag.
        waitFor(() -> map.getSupportFragmentManager().findFragmentByTag("UpdateAddAddressDialogFragment") != null);
        DialogFragment details = (DialogFragment) map.getSupportFragmentManager().findFragmentByTag("UpdateAddAddressDialogFragment");
        tap(details.getDialog().findViewById(R.id.iv_home));
        ((EditText) details.getDialog().findViewById(R.id.note)).setText("Blue door");
        tap(details.getDialog().findViewById(R.id.confirm));
        // The backend and preference checks run only once the map screen is finishing after
        // confirm.
        waitFor(map::isFinishing);
        assertTrue(map.isFinishing());
        JsonObject saved = backend.addresses(customerId).get(0).getAsJsonObject("attributes");
        assertEquals("Home", saved.get("label").getAsString());
        assertEquals("Tahlia Street, Riyadh", saved.get("line1").getAsString());
        // The backend's latitude is the geocoded street's 24.7.
        assertEquals(24.7, saved.get("lat").getAsDouble(), 1e-9);
        assertEquals("Blue door", saved.get("instructions").getAsString());
        assertEquals("Tahlia Street, Riyadh", AppPreferences.getInstance().getOrderAddress().getAttributes().getLine1());
        assertEquals("Olaya", AppPreferences.getInstance().getOrderStore().getAttributes().getName());
    }

    /**
     * Reads the raw preference string. Null means no delivery point has been stored yet, which the
     * wait in the test relies on.
     */
    private static String deliveryLatitude() {
        return AppPreferences.getInstance().prefs.getString("OrderDeliveryLatitude", null);
    }

    /** A finger pressed at (x, y) on view and dragged by (dx, dy) in steps, then lifted. */
    private static void drag(View view, float x, float y, float dx, float dy) {
        uncovered(view);
        long down = SystemClock.uptimeMillis();
        // Every event carries the same down time as its gesture start, so the view treats them as
        // one gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            // Four moves, 20 ms apart, each add a quarter of the offset. With the map test's start
            // (200, 300) and offset (40, 120), the finger passes (210, 330), (220, 360), (230,
            // 390) and (240, 420).
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20L * i, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4, 0));
        }
        // The lift comes at 100 ms, after the last move, at the full offset: (240, 420) in the map
        // test.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // Idling runs the work the gesture posted before the caller starts waiting on preferences.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
