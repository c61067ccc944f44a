package com.quadadex.payment.card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.quadadex.order.views.OrderCompleteActivity;
import com.quadadex.payment.views.PaymentActivity;
import com.quadadex.utils.helper.AppPreferences;
import company.tap.gosellapi.TapStandIn;
import company.tap.gosellapi.internal.activities.GoSellPaymentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 31: in the UAE application (gateway "tap") a card order is paid on Tap's payment screen, started with the country's Tap key. */
@RunWith(RobolectricTestRunner.class)
public class TapPaymentTest extends CardTestCase {
    @Test
    public void theCardOrderIsPaidOnTapsScreen() throws Exception {
        TapStandIn.setApprove(true);
        PaymentActivity payment = payOnTapsScreen();
        next(payment, OrderCompleteActivity.class);
        JsonObject order = onlyOrder();
        assertEquals("card", order.get("payment-method").getAsString());
        assertEquals("paid", order.get("payment-status").getAsString());
        assertEquals("posted", order.get("status").getAsString());
    }

    /** A declined card is confirmed as declined, and the payment screen offers cash for the order instead. */
    @Test
    public void aDeclinedCardOffersCash() throws Exception {
        PaymentActivity payment = payOnTapsScreen();
        tap(payment, "YES");
        assertEquals("declined", onlyOrder().get("payment-status").getAsString());
        assertEquals(PaymentType.CASH, AppPreferences.getInstance().getPaymentType());
        assertEquals(null, shadowOf(payment).getNextStartedActivity());
    }

    /** The UAE application's card order, and a card typed and paid on Tap's payment screen. */
    private PaymentActivity payOnTapsScreen() throws Exception {
        chooseCountry("United Arab Emirates");
        PaymentActivity payment = placeCardOrder();
        GoSellPaymentActivity tap = next(payment, GoSellPaymentActivity.class);
        View form = tap.getWindow().getDecorView();
        typeCard(form, "gosell_", "4242424242424242");
        tap(form.findViewWithTag("gosell_pay"));
        return payment;
    }
}
