package com.quadadex.cart.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;
import com.quadadex.R;
import com.quadadex.country.CountriesActivity;
import com.quadadex.main.MainActivity;
import com.quadadex.main.NavigationActivity;
import com.quadadex.payment.CheckoutTestCase;
import com.quadadex.splash.SplashActivity;
import com.quadadex.utils.helper.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CartFragmentTest extends CheckoutTestCase {
    /** Job 27: + and − change the burger's quantity in the cart; − at one asks first, and YES empties the cart. */
    @Test
    public void minusAtOneRemovesTheItemAfterAsking() throws Exception {
        MainActivity main = launchForPickup();
        addBurger(main);
        RecyclerView items = openCart(main);
        tap(items.getChildAt(0).findViewById(R.id.plus));
        waitFor(() -> "2".contentEquals(((TextView) items.getChildAt(0).findViewById(R.id.item_quantity)).getText()));
        assertEquals("2", ((TextView) items.getChildAt(0).findViewById(R.id.item_quantity)).getText().toString());
        assertEquals(2, AppPreferences.getInstance().getCartMenuItems().get(0).getAttributes().getQuantity());
        waitFor(() -> "46 SAR".contentEquals(((TextView) main.findViewById(R.id.total)).getText()));
        assertEquals("46 SAR", ((TextView) main.findViewById(R.id.total)).getText().toString());

        tap(items.getChildAt(0).findViewById(R.id.minus));
        assertEquals(1, AppPreferences.getInstance().getCartMenuItems().get(0).getAttributes().getQuantity());
        tap(items.getChildAt(0).findViewById(R.id.minus));
        assertEquals("Remove this item from your cart?", ((TextView) shownDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(1, AppPreferences.getInstance().getCartMenuItems().size());
        tapIn(shownDialog(), "YES");
        waitFor(() -> AppPreferences.getInstance().getCartMenuItems().isEmpty());
        assertTrue(AppPreferences.getInstance().getCartMenuItems().isEmpty());
        assertEquals(0, items.getAdapter().getItemCount());
        assertTrue(main.findViewById(R.id.emptyView).isShown());
    }

    /**
     * Jobs 20, 27: at Malqa the menu shows Water at that store's price (4 SAR; 3 elsewhere), and the item screen,
     * the cart and the order the stand-in holds charge that price.
     */
    @Test
    public void theStoresPriceShownOnTheMenuIsTheOneCharged() throws Exception {
        MainActivity main = launchForPickup("Malqa");
        tap(main, "Drinks");
        waitFor(() -> shown(main, "Cola") != null);
        // a swipe up brings the Drinks' second row, Water, under the first
        View list = shown(main, "Cola");
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        list.scrollBy(0, list.getHeight() / 2);
        waitFor(() -> shown(main, "Water") != null);
        View row = shown(main, "Water");
        while (row.findViewById(R.id.price_searchMenuItem) == null) row = (View) row.getParent();
        assertEquals("4 SAR", ((TextView) row.findViewById(R.id.price_searchMenuItem)).getText().toString());
        tap(main, "Water");
        NavigationActivity item = next(main, NavigationActivity.class);
        TextView quantity = item.findViewById(R.id.quantity_upsell);
        waitFor(() -> "1".contentEquals(quantity.getText()));
        assertEquals("4 SAR", ((TextView) item.findViewById(R.id.slantedText)).getText().toString());
        tap(item.findViewById(R.id.add));
        waitFor(item::isFinishing);

        tap(main.findViewById(R.id.iv_cart)); // no campaign offered for 4 SAR: no promo list
        waitFor(() -> main.findViewById(R.id.itemList) != null && ((RecyclerView) main.findViewById(R.id.itemList)).getChildCount() > 0);
        RecyclerView items = main.findViewById(R.id.itemList);
        assertEquals("4 SAR", ((TextView) items.getChildAt(0).findViewById(R.id.cart_menu_item_price)).getText().toString());
        waitFor(() -> "4.60 SAR".contentEquals(((TextView) main.findViewById(R.id.total)).getText()));
        assertEquals("4.60 SAR", ((TextView) main.findViewById(R.id.total)).getText().toString());
        checkout(main);
        payCash(pay(main));
        JsonObject order = lastOrder();
        assertEquals("2", order.get("location").getAsString());
        assertEquals(4.0, order.getAsJsonArray("items").get(0).getAsJsonObject().get("price").getAsDouble(), 0);
        assertEquals(4.6, order.get("total").getAsDouble(), 0.001);
    }

    /** Job 28: an unknown promo code is refused with the backend's error; a known one is kept and the quote's discount is shown. */
    @Test
    public void anUnknownCodeIsRefusedAndAKnownOneDiscounts() throws Exception {
        MainActivity main = launchForPickup();
        addBurger(main);
        openCart(main);
        EditText code = main.findViewById(R.id.promoInput);
        code.setText("NOPE");
        int toasts = ShadowToast.shownToastCount();
        tap(main.findViewById(R.id.applyButton));
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("The coupon nope is not valid", ShadowToast.getTextOfLatestToast());
        assertNull(AppPreferences.getInstance().getCouponCode());

        code.setText("WELCOME10");
        tap(main.findViewById(R.id.applyButton));
        waitFor(() -> "welcome10".equals(AppPreferences.getInstance().getCouponCode()));
        assertEquals("welcome10", AppPreferences.getInstance().getCouponCode());
        waitFor(() -> "20.70 SAR".contentEquals(((TextView) main.findViewById(R.id.total)).getText()));
        assertEquals("20.70 SAR", ((TextView) main.findViewById(R.id.total)).getText().toString());
    }

    /** Job 28: the promo list the cart opens with offers the campaign the cart qualifies for; picking it and ADD TO CART prices the cart with its discount. */
    @Test
    public void aCampaignPickedFromThePromoListDiscounts() throws Exception {
        MainActivity main = launchForPickup();
        addBurger(main);
        tap(main.findViewById(R.id.iv_cart));
        waitFor(() -> shownDialog() != null && shownDialog().findViewById(R.id.itemsRecyclerView) != null);
        RecyclerView campaigns = shownDialog().findViewById(R.id.itemsRecyclerView);
        waitFor(() -> campaigns.getChildCount() > 0);
        assertEquals(1, campaigns.getChildCount());
        assertEquals("10% off", ((TextView) campaigns.getChildAt(0).findViewById(R.id.digitalName)).getText().toString());
        tap(campaigns.getChildAt(0));
        tap(shownDialog().findViewById(R.id.addToCartPromoButton));
        waitFor(() -> "21 SAR".contentEquals(((TextView) main.findViewById(R.id.total)).getText()));
        settle(); // the prices the cart asked for as it opened, before the campaign, have answered too
        assertEquals("11", AppPreferences.getInstance().getCampaignPromo().getId());
        assertEquals("10% off", ((TextView) main.findViewById(R.id.promoLabel)).getText().toString());
        assertEquals("-2 SAR", ((TextView) main.findViewById(R.id.footerLabel)).getText().toString());
        assertEquals("21 SAR", ((TextView) main.findViewById(R.id.total)).getText().toString());
    }

    /** Jobs 2, 27: with multi-country switched on, the next start asks the country; NO on the warning that a change empties the cart keeps the country and the cart. */
    @Test
    public void noOnTheCountryChangesWarningKeepsTheCountryAndTheCart() throws Exception {
        addBurger(launchForPickup());
        FirebaseRemoteConfig.setServerValue("multi_country_enabled", "true");
        try {
            newProcess();
            // the splash that turns multi-country on starts itself again, and that one asks the country
            CountriesActivity countries = next(next(launch(), SplashActivity.class), CountriesActivity.class);
            tap(countries, "United Arab Emirates");
            tap(countries, "Continue");
            assertEquals("Changing the country empties your cart. Continue?", ((TextView) shownDialog().findViewById(android.R.id.message)).getText().toString());
            tapIn(shownDialog(), "NO");
            assertEquals("sa.quadadex", AppPreferences.getInstance().getCountry().applicationId);
            assertEquals(1, AppPreferences.getInstance().getCartMenuItems().size());
        } finally {
            FirebaseRemoteConfig.setServerValue("multi_country_enabled", null);
        }
    }
}
