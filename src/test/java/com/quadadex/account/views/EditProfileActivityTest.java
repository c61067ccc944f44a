package com.quadadex.account.views;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.quadadex.backend.Backend;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.ApplicationTypeToken;
import com.quadadex.utils.helper.SessionPrefs;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import json.GsonProvider;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {
    private Backend backend;

    private JSONObject get(String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url().replaceAll("/$", "") + "/" + path).openConnection();
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
        }
    }

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        System.setProperty("quadadex.backend", backend.url());
        // What the splash and the sign-in leave behind: application, concept, token and customer.
        AppPreferences.getInstance().saveConcept(new Concept().parse(get("concepts/quadadex", null)));
        AppPreferences.getInstance().saveApplication((Application) GsonProvider.getGson().fromJson(get("application", null).toString(), new ApplicationTypeToken().getType()));
        String token = backend.signIn("966501234567");
        SessionPrefs.getInstance().setToken(token);
        SessionPrefs.getInstance().setCustomer(Customer.parseCustomer(get("customers/" + backend.customerId("966501234567"), token)));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void updatingTheProfileSavesTheNameOnTheBackend() throws Exception {
        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class, new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), EditProfileActivity.class).putExtra("locations", "")).setup().get();
        activity.firstName.setText("Sara");
        activity.lastName.setText("Ali");
        activity.email.setText("sara@example.com");
        activity.update.performClick();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(backend.customer(backend.customerId("966501234567")).toString().contains("\"first-name\":\"Sara\""));
    }
}
