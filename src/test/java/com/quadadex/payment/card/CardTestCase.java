package com.quadadex.payment.card;

import android.view.View;
import android.widget.EditText;
import com.beldedor.android.sdk.creditcard.presentation.view.fragments.PaymentFragment;
import com.checkout.CheckoutStandIn;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.Application;
import com.quadadex.R;
import com.quadadex.model.SupportedCountry;
import com.quadadex.model.SupportedCountryResponse;
import com.quadadex.payment.CheckoutTestCase;
import com.quadadex.payment.views.PaymentActivity;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.ApplicationTypeToken;
import company.tap.gosellapi.TapStandIn;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import json.GsonProvider;
import org.junit.After;
import org.robolectric.RuntimeEnvironment;

/**
 * The card jobs: a returning customer who chose a country (and so its application and card gateway)
 * on an earlier launch takes the checkout route to the payment screen and pays by card.
 */
abstract class CardTestCase extends CheckoutTestCase {
    @After
    public void declineAgain() {
        TapStandIn.setApprove(false);
        CheckoutStandIn.setApprove(false);
        PaymentFragment.setApprove(false);
    }

    /** The country screen's choice of the shipped country at index, as it leaves the preferences, with its application. */
    void chooseCountry(int index) throws Exception {
        SupportedCountry country;
        try (InputStreamReader in = new InputStreamReader(RuntimeEnvironment.getApplication().getAssets().open("SupportedCountry.json"), StandardCharsets.UTF_8)) {
            country = new Gson().fromJson(in, SupportedCountryResponse.class).data.get(index);
        }
        AppPreferences prefs = AppPreferences.getInstance();
        prefs.saveCountry(country);
        prefs.saveApplicationKey(country.applicationKey);
        prefs.saveConceptKey(country.applicationConcept);
        prefs.saveApplication((Application) GsonProvider.getGson().fromJson(get("applications/" + country.applicationId.replace('.', '_')).getJSONObject("data").toString(), new ApplicationTypeToken().getType()));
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
