package com.quadadex.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.quadadex.backend.Backend;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.ApplicationTypeToken;
import com.quadadex.utils.helper.BackendUrl;
import com.quadadex.utils.helper.SessionPrefs;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import json.GsonProvider;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * What a job's test starts from: the backend stand-in running, the app pointed at it, the device online,
 * and the concept and application settings saved as the splash's load leaves them.
 * {@link #signIn()} adds the session a verified sign-in leaves.
 */
public abstract class AppTestCase {
    public static final String MOBILE = "966501234567";
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        System.setProperty(BackendUrl.PROPERTY, backend.url());
        AppPreferences.getInstance().saveConcept(new Concept().parse(get("concepts/quadadex").getJSONObject("data")));
        AppPreferences.getInstance().saveApplication((Application) GsonProvider.getGson().fromJson(get("application").getJSONObject("data").toString(), new ApplicationTypeToken().getType()));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @After
    public void stopBackend() {
        System.clearProperty(BackendUrl.PROPERTY);
        backend.stop();
    }

    /** Signs {@link #MOBILE} in on the backend and saves its token and customer; returns the customer's id. */
    protected String signIn() {
        SessionPrefs.getInstance().setToken(backend.signIn(MOBILE));
        String id = backend.customerId(MOBILE);
        SessionPrefs.getInstance().setCustomer(new Gson().fromJson(backend.customer(id).toString(), Customer.class));
        return id;
    }

    /** A GET on the backend stand-in, as a plain client. */
    protected JSONObject get(String path) throws Exception {
        try (InputStream in = new URL(backend.url().replaceAll("/$", "") + "/" + path).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Runs the main looper (and lets the network threads work) until done holds, for at most about 8 s. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 80 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
