package com.quadadex.payment.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.google.gson.JsonObject;
import com.quadadex.order.views.OrderCompleteActivity;
import com.quadadex.payment.CheckoutTestCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 30: a signed-in customer with a burger in the cart picks cash and places a pickup order. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest extends CheckoutTestCase {
    @Test
    public void payingCashPlacesThePickupOrder() throws Exception {
        signInWithBurgerInCart();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtra("totalPrice", 23.0);
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        waitFor(() -> backend.requests().toString().contains("orders/quote"));
        activity.cashContainer.performClick();
        activity.placeOrder.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(1, backend.orders().size());
        JsonObject order = backend.orders().get(0).getAsJsonObject("attributes");
        assertEquals(customerId, order.get("customer").getAsString());
        assertEquals("cash", order.get("payment-method").getAsString());
        assertEquals(23.0, order.get("total").getAsDouble(), 0.001);
        assertEquals(OrderCompleteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
