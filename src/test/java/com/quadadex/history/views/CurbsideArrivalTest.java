package com.quadadex.history.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quadadex.R;
import com.quadadex.history.OrdersTestCase;
import com.quadadex.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 40, the arrival: a curbside order's details offer I've arrived, which tells the branch the customer is at the store; the notice that the crew knows shows only then. */
@RunWith(RobolectricTestRunner.class)
public class CurbsideArrivalTest extends OrdersTestCase {
    private static final String ARRIVED = "We have notified our crew that you have arrived";

    @Test
    public void arrivingTellsTheBranch() throws Exception {
        String customerId = signIn();
        String car = create("customers/" + customerId + "/cars", "{\"color\":\"#000000\",\"car-maker-id\":1,\"plate-number\":\"ABC 1234\"}");
        // As the checkout sends a curbside order with the chosen car.
        String id = placeOrder(1, "\"type\":\"elvetro\",\"location\":\"2\",\"car-id\":\"" + car + "\"");
        MainActivity main = pickupHome();
        openDetails(main, openOrders(main).getChildAt(0));
        assertNull(shown(main, ARRIVED));
        tap(main, "I’ve arrived");
        waitFor(() -> main.findViewById(R.id.arrivedLayout).isShown());
        assertTrue(backend.requests().contains("POST /orders/" + id + "/arrived"));
        assertEquals("customer-arrived", backend.order(id).getAsJsonObject("attributes").getAsJsonObject("elvetro-status").get("code").getAsString());
        assertFalse(main.findViewById(R.id.arrivedButton).isShown());
        assertNotNull(shown(main, ARRIVED));
    }
}
