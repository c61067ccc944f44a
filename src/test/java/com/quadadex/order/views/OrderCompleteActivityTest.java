package com.quadadex.order.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.payment.CheckoutTestCase;
import com.quadadex.payment.views.PaymentActivity;
import com.quadadex.utils.helper.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 35: once the order is placed the order-complete screen says so, the cart is empty, and ORDER AGAIN goes back to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class OrderCompleteActivityTest extends CheckoutTestCase {
    @Test
    public void orderAgainGoesBackToTheMainScreen() throws Exception {
        PaymentActivity payment = payForBurger();
        OrderCompleteActivity complete = payCash(payment);
        assertEquals("ORDER COMPLETE", ((TextView) complete.findViewById(R.id.message)).getText().toString());
        assertEquals(0, AppPreferences.getInstance().getCartItemCount());
        tap(complete, "ORDER AGAIN");
        next(complete, MainActivity.class);
        assertTrue(complete.isFinishing());
    }
}
