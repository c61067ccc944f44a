/*
 * Places a pickup order through the backend API and moves it on to "posted". It then opens the
 * order's details from My Orders and cancels through the confirm dialog. Finally it checks the
 * backend's status and that the cancel button hides.
 */
package com.quadadex.history.views;

import static org.junit.Assert.assertEquals;

import android.view.View;
import com.quadadex.R;
import com.quadadex.history.OrdersTestCase;
import com.quadadex.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 44: on an order's details, CANCEL ORDER and then "Yes, cancel" cancels the order on the backend. */
@RunWith(RobolectricTestRunner.class)
public class CancelOrderDialogTest extends OrdersTestCase {
    @Test
    public void confirmingTheDialogCancelsTheOrder() throws Exception {
        signIn();
        String id = pickupOrder("posted");
        MainActivity main = pickupHome();
        openDetails(main, openOrders(main).getChildAt(0));
        View cancel = main.findViewById(R.id.cancelOrderButton);
        waitFor(cancel::isShown);
        tap(cancel);
        tap(main, "Yes, cancel");
        // Any status starting with "cancel" ends the wait, so a different cancel status fails on
        // the exact assertion below and not on a timeout.
        waitFor(() -> backend.order(id).getAsJsonObject("attributes").get("status").getAsString().startsWith("cancel"));
        assertEquals("cancelled-by-customer", backend.order(id).getAsJsonObject("attributes").get("status").getAsString());
        // The button hides only once the screen learns of the cancel, so this is awaited.
        waitFor(() -> cancel.getVisibility() == View.GONE);
        assertEquals(View.GONE, cancel.getVisibility());
    }
}
