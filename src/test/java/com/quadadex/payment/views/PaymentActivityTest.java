package com.quadadex.payment.views;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.gson.JsonObject;
import com.quadadex.R;
import com.quadadex.auth.views.SignInActivity;
import com.quadadex.auth.views.SignInActivityTest;
import com.quadadex.cart.views.ScheduleText;
import com.quadadex.main.MainActivity;
import com.quadadex.order.views.OrderCompleteActivity;
import com.quadadex.payment.CheckoutTestCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest extends CheckoutTestCase {
    /**
     * Job 30: signed out, the customer picks store pickup at Olaya and puts a Double burger with Bacon in the cart; PLACE ORDER and the
     * order confirmation's CONFIRM ask to log in first, OK opens the sign-in, and the mobile number and its texted code
     * sign in. The sign-in returns to the cart, from which the customer checks out, picks cash and places the pickup
     * order at Olaya; the backend holds it, with the size and the extra once each, and the order-complete screen opens.
     */
    @Test
    public void payingCashPlacesThePickupOrder() throws Exception {
        post("customers", SignInActivityTest.ACCOUNT);
        MainActivity signedOut = pickup(home(), "Olaya");
        addBurger(signedOut, "Double", "Bacon +4 SAR");
        openCart(signedOut);
        tap(signedOut.findViewById(R.id.placeOrder));
        waitFor(() -> shownDialog() != null && shownDialog().findViewById(R.id.btnConfirmOrder) != null);
        tap(shownDialog().findViewById(R.id.btnConfirmOrder));
        waitFor(() -> shown(signedOut, "OK") != null);
        tap(signedOut, "OK");
        SignInActivity signIn = next(signedOut, SignInActivity.class);
        tap(SignInActivityTest.codeSent(signIn, backend).getBinding().submitButton);
        MainActivity main = next(signIn, MainActivity.class);
        customerId = backend.customerId(MOBILE);
        cart(main);
        checkout(main);
        PaymentActivity payment = pay(main);
        waitFor(() -> "36.80 SAR".contentEquals(((TextView) payment.findViewById(R.id.total)).getText()));
        assertEquals("36.80 SAR", ((TextView) payment.findViewById(R.id.total)).getText().toString());
        payCash(payment);
        assertEquals(1, backend.orders().size());
        JsonObject order = lastOrder();
        assertEquals(customerId, order.get("customer").getAsString());
        assertEquals("1", order.get("location").getAsString());
        assertEquals("101", order.getAsJsonArray("items").get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("[{\"id\":\"302\",\"price\":28,\"quantity\":1},{\"id\":\"304\",\"price\":4,\"quantity\":1}]", order.getAsJsonArray("items").get(0).getAsJsonObject().get("modifiers").toString());
        assertEquals("[]", order.getAsJsonArray("items").get(0).getAsJsonObject().get("ingredients").toString());
        assertEquals("cash", order.get("payment-method").getAsString());
        assertEquals(36.8, order.get("total").getAsDouble(), 0.001);
    }

    /** Card on pickup (paid at the counter) is its own payment method: the order is placed with it and waits for no online charge. */
    @Test
    public void cardOnPickupPlacesTheOrder() throws Exception {
        PaymentActivity payment = payForBurger();
        assertEquals("Card on pickup", ((TextView) payment.findViewById(R.id.codLabel)).getText().toString());
        tap(payment.findViewById(R.id.codContainer));
        tap(payment.findViewById(R.id.placeOrder));
        next(payment, OrderCompleteActivity.class);
        JsonObject order = lastOrder();
        assertEquals("card-on-pickup", order.get("payment-method").getAsString());
        assertEquals("pending", order.get("payment-status").getAsString());
    }

    /** Points pay part of the order: USE ALL spends the customer's 100 points (10 SAR), the rest is paid in cash. */
    @Test
    public void pointsPayPartOfTheOrder() throws Exception {
        points = 100;
        PaymentActivity payment = payForBurger();
        assertEquals("100 Points (10 SAR)", ((TextView) payment.findViewById(R.id.loyaltyLabel)).getText().toString());
        tap(payment.findViewById(R.id.loyaltyPointsPayment));
        tap(payment.findViewById(R.id.btnUseAll));
        waitFor(() -> "11.50 SAR".contentEquals(((TextView) payment.findViewById(R.id.total)).getText()));
        assertEquals("11.50 SAR", ((TextView) payment.findViewById(R.id.total)).getText().toString());
        payCash(payment);
        JsonObject order = lastOrder();
        assertEquals(100, order.get("points").getAsInt());
        assertEquals(11.5, order.get("total").getAsDouble(), 0.001);
        assertEquals(0, backend.loyaltyBalance(customerId));
    }

    /** SCHEDULE ORDER, the hour wheel a step on (an hour ahead), CONFIRM: the payment screen shows the order scheduled for that time. */
    @Test
    public void aTimeAnHourAheadIsScheduled() throws Exception {
        PaymentActivity payment = payForBurger();
        tap(payment.findViewById(R.id.cashContainer));
        tap(payment.findViewById(R.id.noSchedLayout));
        SingleDateAndTimePicker picker = payment.findViewById(R.id.datePicker);
        touch(picker, picker.getWidth() / 6f, picker.getHeight() - 1, 0, 0); // below the hour wheel's middle
        tap(payment.findViewById(R.id.confirmButton));
        String scheduled = ((TextView) payment.findViewById(R.id.schedTime)).getText().toString();
        assertEquals("Order scheduled for: " + ScheduleText.day(null) + " at " + ScheduleText.time(picker.getDate()), scheduled);
    }
}
