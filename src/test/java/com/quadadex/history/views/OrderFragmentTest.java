/*
 * Opens a signed-in customer's order details in Robolectric. Orders are made on the test backend,
 * the main screen is opened with a pickup store chosen, and the first row of the orders list is
 * opened. The first test checks that the details read the order's own store, type and status
 * timeline, fetched by the order's id. The second advances a delivery until it is in progress. It
 * then checks the driver's number and the driver marker before and after a location message on the
 * order's live channel, and the dial intent that a tap on the number starts.
 */
package com.quadadex.history.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.quadadex.R;
import com.quadadex.history.OrdersTestCase;
import com.quadadex.main.MainActivity;
import com.quadadex.utils.helper.AppPreferences;
import io.ably.lib.realtime.AblyRealtime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 43: an order's details, opened from its row in the order history, and a delivery's driver, followed live. */
@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest extends OrdersTestCase {
    /** The details show the order's own store (Olaya), not the one chosen for the next order on the home's chooser (Malqa). */
    @Test
    public void moreDetailsShowsTheOrderAtItsOwnStore() throws Exception {
        signIn();
        String id = pickupOrder("in-kitchen");
        // The chooser is set to Malqa on purpose: details that read the chooser's store instead of
        // the order's would show Malqa, and the Olaya assertion would fail.
        MainActivity main = pickup(closePopup(launchMain()), "Malqa");
        openDetails(main, openOrders(main).getChildAt(0));
        // Waits for the branch name to fill, so the assertions run on loaded details and not on
        // the empty layout.
        waitFor(() -> ((TextView) main.findViewById(R.id.branchName)).length() > 0);
        assertEquals("Olaya", ((TextView) main.findViewById(R.id.branchName)).getText().toString());
        assertEquals(AppPreferences.getInstance().getTranslation("pickup"), ((TextView) main.findViewById(R.id.orderTypeValue)).getText().toString());
        RecyclerView statuses = main.findViewById(R.id.orderStatusRecyclerView);
        waitFor(() -> statuses.getAdapter().getItemCount() > 0);
        // The adapter already counts four steps before the timeline is expanded.
        assertEquals("the status timeline lists the order's steps", 4, statuses.getAdapter().getItemCount());
        // The open button expands the timeline; the wait that follows gives the layout time to
        // bind all four rows as child views.
        tap(main.findViewById(R.id.openButton));
        waitFor(() -> statuses.getChildCount() == 4);
        assertEquals("its rows are bound and shown", 4, statuses.getChildCount());
        assertEquals("an order in the kitchen can't be cancelled", View.GONE, main.findViewById(R.id.cancelOrderButton).getVisibility());
        // The request log is the failure message, so a missing single-order fetch with its include
        // query shows what was requested instead.
        assertTrue(backend.requests().toString(), backend.requests().toString().contains("GET /orders/" + id + "?include="));
    }

    @Test
    public void aDeliveryFollowsItsDriverWhoseNumberATapCalls() throws Exception {
        // The call permission is granted before anything opens, as a user who allowed calls would
        // have.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CALL_PHONE");
        String customer = signIn();
        // A delivery order needs the id of a saved address, so one is created for the customer
        // first.
        String address = create("customers/" + customer + "/addresses", "{\"label\":\"Home\",\"line1\":\"Tahlia Street\",\"lat\":\"24.70\",\"long\":\"46.69\"}");
        String id = placeOrder(2, "\"type\":\"deliver\",\"address\":\"" + address + "\"");
        while (!"delivery-in-progress".equals(backend.order(id).getAsJsonObject("attributes").get("status").getAsString())) backend.advanceOrder(id);
        MainActivity main = pickupHome();
        openDetails(main, openOrders(main).getChildAt(0));
        TextView driver = main.findViewById(R.id.progressUnit);
        waitFor(() -> driver.length() > 0);
        // The number shown is the one the backend holds for the order's driver.
        assertEquals("+966500000501", driver.getText().toString());
        // Checked before any tap, so the intent read at the end can only come from that tap.
        assertNull("nothing is dialled before the number is tapped", shadowOf(main).getNextStartedActivity());
        // The driver's marker stands where the backend last located the driver, halfway from the store.
        OrderFragment details = (OrderFragment) main.getSupportFragmentManager().findFragmentById(R.id.navHostFragment).getChildFragmentManager().getPrimaryNavigationFragment();
        // The fragment places the driver marker once its data arrives, so the test waits for it
        // before reading its position.
        waitFor(() -> details.getEndMarker() != null);
        assertEquals(24.698, details.getEndMarker().getPosition().latitude, 1e-6);
        // The driver's app publishes its location on the order's channel: the marker moves there.
        new AblyRealtime("driver-app").channels.get("solo:merchant-" + AppPreferences.getInstance().getConcept().getId() + ":order-" + id + ":driver:location:update")
                .publish("location", "{\"id\":\"501\",\"mobile\":\"+966500000501\",\"lat\":24.6995,\"long\":46.6885}");
        // The wait is on longitude, which differs from the marker's first position; the 1e-4
        // tolerance allows for rounding in the map's coordinates.
        waitFor(() -> Math.abs(details.getEndMarker().getPosition().longitude - 46.6885) < 1e-4);
        assertEquals(24.6995, details.getEndMarker().getPosition().latitude, 1e-4);
        assertEquals(46.6885, details.getEndMarker().getPosition().longitude, 1e-4);
        tap(driver);
        // The tap's started activity is read off the shadow activity.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The tel: URI carries the same number shown in the text view.
        assertEquals("tel:+966500000501", dial.getDataString());
    }
}
