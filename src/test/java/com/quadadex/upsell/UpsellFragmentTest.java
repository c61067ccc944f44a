/*
 * Drives one pickup checkout through the inherited helpers in a fixed order: launch, add burger,
 * open cart, checkout (which returns the extras list), tap plus, pay, pay cash. It then checks
 * three places: the cart saved in AppPreferences, the payment screen's text, and the orders and
 * requests recorded by the backend.
 */
package com.quadadex.upsell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.payment.CheckoutTestCase;
import com.quadadex.payment.views.PaymentActivity;
import com.quadadex.utils.helper.AppPreferences;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 29: at checkout the store's extras are offered; the customer adds fries, which join the cart and the payment's
 * subtotal; the placed order holds them once, its total the one shown, and the upsell is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class UpsellFragmentTest extends CheckoutTestCase {
    @Test
    public void anAddedExtraJoinsTheCartAndIsPaidOnce() throws Exception {
        MainActivity main = launchForPickup();
        addBurger(main);
        openCart(main);
        RecyclerView extras = checkout(main);
        assertEquals("Fries", ((TextView) extras.getChildAt(0).findViewById(R.id.name)).getText().toString());
        tap(extras.getChildAt(0).findViewById(R.id.plus));
        // The skip button's changed label confirms the tap registered before paying.
        assertEquals("ADD AND CONTINUE", ((TextView) main.findViewById(R.id.skipButton)).getText().toString());
        PaymentActivity payment = pay(main);
        List<MenuItem> cart = AppPreferences.getInstance().getCartMenuItems();
        // The burger keeps index 0 and the extra is appended at index 1.
        assertEquals(2, cart.size());
        assertTrue(cart.get(1).getAttributes().isUpsell());
        assertEquals("Fries", cart.get(1).getAttributes().getName());
        // The subtotal is filled in asynchronously, so the test waits for it first. The total is
        // read before paying so it can be compared with the placed order.
        waitFor(() -> "28 SAR".contentEquals(((TextView) payment.findViewById(R.id.subtotalText)).getText()));
        assertEquals("28 SAR", ((TextView) payment.findViewById(R.id.subtotalText)).getText().toString());
        String shownTotal = ((TextView) payment.findViewById(R.id.total)).getText().toString();
        payCash(payment);
        JsonObject order = backend.orders().get(0);
        // The first order's id builds the upsell report path that must have been posted.
        assertTrue(backend.requests().contains("POST /orders/" + order.get("id").getAsString() + "/upsell"));
        assertEquals(2, order.getAsJsonObject("attributes").getAsJsonArray("items").size());
        assertEquals(32.2, order.getAsJsonObject("attributes").get("total").getAsDouble(), 0.005);
        // The shown total, with " SAR" stripped, must equal the order's total within 0.005.
        assertEquals(32.2, Double.parseDouble(shownTotal.replace(" SAR", "")), 0.005);
    }
}
