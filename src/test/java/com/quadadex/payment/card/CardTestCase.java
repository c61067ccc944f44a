package com.quadadex.payment.card;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import app.menu2.OrderTypeDialog;
import android.widget.EditText;
import com.beldedor.android.sdk.creditcard.presentation.view.fragments.PaymentFragment;
import com.checkout.CheckoutStandIn;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.Application;
import com.quadadex.R;
import android.widget.TextView;
import com.quadadex.main.MainActivity;
import com.quadadex.main.NavigationActivity;
import com.quadadex.model.SupportedCountry;
import com.quadadex.model.SupportedCountryResponse;
import com.quadadex.payment.views.PaymentActivity;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.ApplicationTypeToken;
import company.tap.gosellapi.TapStandIn;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import json.GsonProvider;
import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The card jobs: a returning customer who chose a country (and so its application and card gateway)
 * on an earlier launch; from the main screen pickup at a store is chosen, a burger goes into the cart,
 * the cart's pickup order is confirmed, the upsell skipped, and the payment screen pays by card.
 */
abstract class CardTestCase extends AppTestCase {
    String customerId;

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

    /** From the app's start: a burger from the menu into the cart, the cart's order placed, then the payment screen's card. */
    PaymentActivity placeCardOrder() throws Exception {
        if (customerId == null) customerId = signIn();
        MainActivity main = launchMain();
        waitFor(() -> shown(main, "Welcome") != null); // the launch's popup, closed as a user closes it
        closeDialog();
        // the launch asks for the order type: pickup at Olaya, then back to the home
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.navHostFragment).getChildFragmentManager().getPrimaryNavigationFragment();
        waitFor(() -> home.getChildFragmentManager().findFragmentByTag(OrderTypeDialog.class.getName()) != null);
        tapText(((DialogFragment) home.getChildFragmentManager().findFragmentByTag(OrderTypeDialog.class.getName())).getDialog().getWindow().getDecorView(), "STORE PICKUP");
        NavigationActivity store = next(main, NavigationActivity.class);
        tap(store, "Olaya");
        tap(store.findViewById(R.id.confirm));
        waitFor(() -> AppPreferences.getInstance().getOrderStore() != null);
        store.getOnBackPressedDispatcher().onBackPressed();
        tap(main, "Burgers");
        tap(main, "Classic Burger");
        NavigationActivity item = next(main, NavigationActivity.class);
        TextView quantity = item.findViewById(R.id.quantity_upsell);
        waitFor(() -> "1".contentEquals(quantity.getText()));
        tap(item.findViewById(R.id.add));
        waitFor(item::isFinishing);
        tap(main.findViewById(R.id.iv_cart));
        tap(main, "PLACE ORDER");
        // the order confirmation (a dialog over the cart, which has a CONFIRM of its own)
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(main, "CONFIRM");
        tap(main, "SKIP");
        PaymentActivity payment = next(main, PaymentActivity.class);
        View card = payment.findViewById(R.id.cardContainer);
        waitFor(card::isShown);
        tap(card);
        tap(payment.findViewById(R.id.placeOrder));
        return payment;
    }

    /** Taps the shown view saying text (or the clickable view holding it) under root, a dialog's window. */
    static void tapText(View root, String text) {
        View view = find(root, text);
        while (view != null && !view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        assertNotNull("no shown view says " + text, view);
        tap(view);
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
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
