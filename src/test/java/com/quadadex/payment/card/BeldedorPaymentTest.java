package com.quadadex.payment.card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.beldedor.android.sdk.creditcard.data.models.request.PaymentRequest;
import com.beldedor.android.sdk.creditcard.presentation.view.fragments.PaymentFragment;
import com.quadadex.R;
import com.quadadex.order.views.OrderCompleteActivity;
import com.quadadex.payment.views.BeldedorActivity;
import com.quadadex.payment.views.PaymentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 32: in the Bahrain application (gateway "beldedor") a card order is paid on the in-app card
 * form, asked for with the gateway's public key, the order and its amount, and the cart's items.
 */
@RunWith(RobolectricTestRunner.class)
public class BeldedorPaymentTest extends CardTestCase {
    @Test
    public void theCardOrderIsPaidOnTheInAppForm() throws Exception {
        chooseCountry("Bahrain");
        PaymentFragment.setApprove(true);
        PaymentActivity payment = placeCardOrder();
        BeldedorActivity form = next(payment, BeldedorActivity.class);
        ShadowActivity.IntentForResult started = shadowOf(payment).getNextStartedActivityForResult();
        while (!started.intent.getComponent().getClassName().equals(BeldedorActivity.class.getName())) started = shadowOf(payment).getNextStartedActivityForResult();
        PaymentRequest request = ((PaymentFragment) form.getSupportFragmentManager().findFragmentById(R.id.mainContainer)).getRequest();
        assertEquals("pk_test_placeholder_beldedor", request.getApiKey());
        assertEquals(2300, request.getAmount());
        assertEquals("Classic Burger", request.getMetadata().get("items"));
        tap(form, "PAY");
        // the system hands the finished form's result back to the payment screen
        shadowOf(payment).receiveResult(started.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        next(payment, OrderCompleteActivity.class);
        assertEquals(request.getMetadata().get("reference"), onlyOrder().get("id").getAsString());
        assertEquals("paid", onlyOrder().get("payment-status").getAsString());
    }
}
