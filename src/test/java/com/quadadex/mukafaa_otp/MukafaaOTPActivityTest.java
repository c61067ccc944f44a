package com.quadadex.mukafaa_otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.quadadex.payment.CheckoutTestCase;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 34: the customer pays with bank points: the provider texts a code, the customer enters it, the amount is redeemed. */
@RunWith(RobolectricTestRunner.class)
public class MukafaaOTPActivityTest extends CheckoutTestCase {
    @Test
    public void theTextedCodeRedeemsTheAmount() throws Exception {
        signInWithBurgerInCart();
        backend.setPaymentOutcome("paid");
        // as PlaceOrderClickListener opens it from the payment screen
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MukafaaOTPActivity.class)
                .putExtra("number", MOBILE).putExtra("total", "23.0").putExtra("cart", "{}").putExtra("delivery_charge", 0.0);
        MukafaaOTPActivity activity = Robolectric.buildActivity(MukafaaOTPActivity.class, intent).setup().get();
        waitFor(() -> backend.lastOtp(MOBILE) != null);
        activity.otp.setText(backend.lastOtp(MOBILE));
        activity.submit.performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        JSONObject transaction = get("loyalty-transactions/" + result.getStringExtra("transaction_id")).getJSONObject("data");
        assertEquals("approved", transaction.getString("status"));
        assertEquals(23.0, transaction.getDouble("amount"), 0.001);
        assertTrue(result.getStringExtra("alrajhi_amount").startsWith("23"));
    }
}
