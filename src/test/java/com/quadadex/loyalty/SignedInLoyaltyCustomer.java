package com.quadadex.loyalty;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.quadadex.backend.Backend;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.BackendUrl;
import com.quadadex.utils.helper.SessionPrefs;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;

import api.ApiClient;

/** What the loyalty screens' tests start from: the backend's concept saved, a signed-in customer, online. */
public abstract class SignedInLoyaltyCustomer {
    protected Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        System.setProperty(BackendUrl.PROPERTY, backend.url());
        ApiClient.instance = null;
        try (InputStream in = new URL(backend.url() + "application").openStream()) {
            JSONArray included = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("included");
            for (int i = 0; i < included.length(); i++) {
                if (included.getJSONObject(i).optString("type").equalsIgnoreCase("concept")) {
                    AppPreferences.getInstance().saveConcept(new Concept().parse(included.getJSONObject(i)));
                }
            }
        }
        // The session a verified sign-in leaves: its token and the customer.
        String token = backend.signIn("966501234567");
        String id = backend.customerId("966501234567");
        SessionPrefs.getInstance().setToken(token);
        SessionPrefs.getInstance().setCustomer(new Gson().fromJson(backend.customer(id).toString(), Customer.class));
        backend.addPoints(id, 1234);
        // The device is online: its active network offers internet.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @After
    public void tearDown() {
        System.clearProperty(BackendUrl.PROPERTY);
        ApiClient.instance = null;
        backend.stop();
    }

}
