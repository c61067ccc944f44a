/*
 * Pays for a burger order with loyalty points through a code screen. The payment screen requests a
 * code for MOBILE, and the started code screen is filled with the code the backend recorded for
 * that number. Its OK result is then handed back to the payment screen by hand, because
 * Robolectric does not deliver activity results itself. The total dropping to 0 SAR shows that the
 * redemption applied. The order is then placed with cash, and the last order's loyalty block and
 * total are checked.
 */
package com.quadadex.mukafaa_otp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.quadadex.R;
import com.quadadex.payment.CheckoutTestCase;
import com.quadadex.payment.views.PaymentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 34: on the payment screen the customer pays with bank points: the provider texts a code, the customer enters it, the amount is redeemed and the order placed. */
@RunWith(RobolectricTestRunner.class)
public class MukafaaOTPActivityTest extends CheckoutTestCase {
    @Test
    public void theTextedCodeRedeemsTheOrdersAmount() throws Exception {
        // The backend's payment outcome is fixed before any payment request is made.
        backend.setPaymentOutcome("paid");
        PaymentActivity payment = payForBurger();
        tap(payment.findViewById(R.id.cardMukafaaContainer));
        ((EditText) payment.findViewById(R.id.phoneNumber)).setText(MOBILE);
        tap(payment.findViewById(R.id.requestOTP));
        // peek leaves the intent queued for next to take. The intent is kept because receiveResult
        // matches the returned result to this request.
        Intent request = shadowOf(payment).peekNextStartedActivity();
        MukafaaOTPActivity otp = next(payment, MukafaaOTPActivity.class);
        // The code arrives asynchronously, so the test waits until the backend has recorded one
        // for MOBILE before typing it.
        waitFor(() -> backend.lastOtp(MOBILE) != null);
        ((EditText) otp.findViewById(R.id.otp)).setText(backend.lastOtp(MOBILE));
        tap(otp.findViewById(R.id.submit));
        waitFor(otp::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
        // the system hands the code screen's result back to the payment screen
        shadowOf(payment).receiveResult(request, shadowOf(otp).getResultCode(), shadowOf(otp).getResultIntent());
        waitFor(() -> "0 SAR".contentEquals(((TextView) payment.findViewById(R.id.total)).getText()));
        assertEquals("0 SAR", ((TextView) payment.findViewById(R.id.total)).getText().toString());
        payCash(payment);
        JsonObject order = lastOrder();
        assertEquals("alrajhi", order.getAsJsonObject("loyalty").get("provider").getAsString());
        // The redeemed amount of 23 covers the whole order, so the order's own total is 0.
        assertEquals(23.0, order.getAsJsonObject("loyalty").get("amount").getAsDouble(), 0.001);
        assertEquals(0.0, order.get("total").getAsDouble(), 0.001);
    }
}
