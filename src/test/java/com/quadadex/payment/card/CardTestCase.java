package com.quadadex.payment.card;

import android.view.View;
import android.widget.EditText;
import com.beldedor.android.sdk.creditcard.presentation.view.fragments.PaymentFragment;
import com.checkout.CheckoutStandIn;
import com.google.gson.JsonObject;
import com.quadadex.R;
import com.quadadex.payment.CheckoutTestCase;
import com.quadadex.payment.views.PaymentActivity;
import company.tap.gosellapi.TapStandIn;
import org.junit.After;

/**
 * The card jobs: a customer who chose a country (and so its application and card gateway) on the
 * app's first launch (AppTestCase.chooseCountry, by taps) takes the checkout route to the payment
 * screen and pays by card.
 */
abstract class CardTestCase extends CheckoutTestCase {
    @After
    public void declineAgain() {
        TapStandIn.setApprove(false);
        CheckoutStandIn.setApprove(false);
        PaymentFragment.setApprove(false);
    }

    /** The checkout route from the app's start (CheckoutTestCase), then the payment screen's card and PLACE ORDER NOW. */
    PaymentActivity placeCardOrder() throws Exception {
        PaymentActivity payment = payForBurger();
        tap(payment.findViewById(R.id.cardContainer));
        tap(payment.findViewById(R.id.placeOrder));
        return payment;
    }

    /** A user types a card into a card form whose fields are tagged prefix + field. */
    static void typeCard(View form, String prefix, String number) {
        ((EditText) form.findViewWithTag(prefix + "card_number")).setText(number);
        ((EditText) form.findViewWithTag(prefix + "mm")).setText("12");
        ((EditText) form.findViewWithTag(prefix + "yy")).setText("30");
        ((EditText) form.findViewWithTag(prefix + "cvv")).setText("123");
    }

    /** The one order on the stand-in. */
    JsonObject onlyOrder() {
        org.junit.Assert.assertEquals(1, backend.orders().size());
        return backend.orders().get(0).getAsJsonObject("attributes");
    }
}
