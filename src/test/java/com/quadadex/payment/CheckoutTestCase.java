package com.quadadex.payment;

import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.SessionPrefs;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import json.GsonProvider;
import org.json.JSONObject;

/**
 * What the cart and payment jobs start from: a signed-in customer (with the loyalty data the splash
 * saves), a pickup order at store 1, and one Classic Burger in the cart, as the item screen leaves it.
 */
public abstract class CheckoutTestCase extends AppTestCase {
    protected String customerId;

    protected void signInWithBurgerInCart() throws Exception {
        customerId = signIn();
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url().replaceAll("/$", "") + "/customers/" + customerId + "/consumer-data").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + SessionPrefs.getInstance().getToken());
        try (InputStream in = c.getInputStream()) {
            String data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").toString();
            SessionPrefs.getInstance().setLoyalty(GsonProvider.getGson().fromJson(data, Loyalty.class));
        }
        AppPreferences prefs = AppPreferences.getInstance();
        prefs.saveOrderType(OrderType.PICKUP);
        prefs.saveOrderStore(GsonProvider.getGson().fromJson(get("locations/1").getJSONObject("data").toString(), Store.class));
        MenuItem burger = GsonProvider.getGson().fromJson(get("menu-items/101").getJSONObject("data").toString(), MenuItem.class);
        burger.getAttributes().setQuantity(1);
        burger.getAttributes().setNotes("");
        burger.setSizes(new ModifierGroup());
        burger.setDrinks(new ModifierGroup());
        burger.setFries(new ModifierGroup());
        prefs.addToCart(burger);
    }
}
