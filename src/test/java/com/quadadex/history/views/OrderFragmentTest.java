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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 43: an order's details, opened from its row in the order history, and a delivery's driver. */
@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest extends OrdersTestCase {
    @Test
    public void moreDetailsShowsTheOrderWithNoStoreChosen() throws Exception {
        signIn();
        String id = pickupOrder("in-kitchen");
        assertNull(AppPreferences.getInstance().getCurrentStore());
        MainActivity main = launchSignedIn();
        openDetails(main, openOrders(main).getChildAt(0));
        waitFor(() -> ((TextView) main.findViewById(R.id.branchName)).length() > 0);
        assertEquals("Olaya", ((TextView) main.findViewById(R.id.branchName)).getText().toString());
        assertEquals(AppPreferences.getInstance().getTranslation("pickup"), ((TextView) main.findViewById(R.id.orderTypeValue)).getText().toString());
        RecyclerView statuses = main.findViewById(R.id.orderStatusRecyclerView);
        waitFor(() -> statuses.getAdapter().getItemCount() > 0);
        assertEquals("the status timeline lists the order's steps", 4, statuses.getAdapter().getItemCount());
        assertEquals("an order in the kitchen can't be cancelled", View.GONE, main.findViewById(R.id.cancelOrderButton).getVisibility());
        assertTrue(backend.requests().toString(), backend.requests().toString().contains("GET /orders/" + id + "?include="));
    }

    @Test
    public void aDeliveryShowsItsDriverWhoseNumberATapCalls() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CALL_PHONE");
        String customer = signIn();
        String address = post("customers/" + customer + "/addresses", "{\"label\":\"Home\",\"line1\":\"Tahlia Street\",\"lat\":\"24.70\",\"long\":\"46.69\"}");
        String id = placeOrder(2, "\"type\":\"deliver\",\"address\":\"" + address + "\"");
        while (!"delivery-in-progress".equals(backend.order(id).getAsJsonObject("attributes").get("status").getAsString())) backend.advanceOrder(id);
        MainActivity main = launchSignedIn();
        openDetails(main, openOrders(main).getChildAt(0));
        TextView driver = main.findViewById(R.id.progressUnit);
        waitFor(() -> driver.length() > 0);
        assertEquals("+966500000501", driver.getText().toString());
        assertNull("nothing is dialled before the number is tapped", shadowOf(main).getNextStartedActivity());
        tap(driver);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+966500000501", dial.getDataString());
    }
}
