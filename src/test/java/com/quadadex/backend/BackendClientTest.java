/*
 * Each test gets a fresh Backend and points BackendUrl's system property at it. The ApiClient
 * singleton is dropped, so getInstance builds a client only after that property is set; teardown
 * clears both and stops the backend. run enqueues a call through ApiClient, then pumps the main
 * looper until either callback fires. errorCode and success then unpack that result: errorCode
 * reads the backend's error code, and success requires no error. One test covers a failed
 * connection, the other covers HMAC signing with a right, a wrong and a missing shared string.
 */
package com.quadadex.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.ixravel.solosdk.api.models.objects.Application;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.BackendUrl;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.ApiClient;
import app.dispatch5.ApiCallback;
import headers.ApiHeaders;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * The project's own client (ApiClient, ApiHeaders, HmacHeaderInterceptor) against the backend
 * stand-in: error callbacks, and HMAC signing of the endpoints the application lists.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendClientTest {
    private Backend backend;
    private ApiClient client;

    @Before
    public void startBackend() {
        backend = Backend.start();
        System.setProperty(BackendUrl.PROPERTY, backend.url());
        // Dropped before getInstance, so the client is rebuilt after the property is set instead
        // of being reused from an earlier test.
        ApiClient.instance = null;
        client = ApiClient.getInstance();
    }

    @After
    public void stopBackend() {
        // Clearing the property and the singleton keeps the next test from inheriting this test's
        // URL or client.
        System.clearProperty(BackendUrl.PROPERTY);
        ApiClient.instance = null;
        backend.stop();
    }

    /** Runs a call through ApiClient.enqueue; returns {success, error}, one of them set. */
    private Object[] run(Call<ResponseBody> call) throws InterruptedException {
        // An array because the anonymous callback can only write through an effectively final
        // reference: slot 0 holds the success response, slot 1 the error.
        final Object[] outcome = new Object[2];
        client.enqueue(call, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                outcome[0] = response;
            }

            @Override
            public void onError(Object error) {
                // A null error is recorded as the string "null", so the wait loop still sees that
                // a callback arrived and stops.
                outcome[1] = error == null ? "null" : error;
            }
        });
        // Polls for up to 10 000 ms: idling the main looper runs any callback posted to it, and
        // the 10 ms sleep gives the network call time to finish.
        long end = System.currentTimeMillis() + 10_000;
        while (outcome[0] == null && outcome[1] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no callback", outcome[0] != null || outcome[1] != null);
        return outcome;
    }

    private static String errorCode(Object[] outcome) throws Exception {
        assertNull("expected an error callback", outcome[0]);
        assertTrue(outcome[1] instanceof JSONObject);
        // The backend's error body has the shape {"error":{"code":...}}; only the code is
        // returned.
        return ((JSONObject) outcome[1]).getJSONObject("error").getString("code");
    }

    private static JSONObject success(Object[] outcome) {
        assertNull("unexpected error " + outcome[1], outcome[1]);
        return (JSONObject) outcome[0];
    }

    @Test
    public void anUnreachableBackendGivesAnErrorCallback() throws Exception {
        backend.stop();
        Object[] outcome = run(client.service.getApplication(ApiHeaders.INSTANCE.getHeaders()));
        assertNull(outcome[0]);
        assertTrue(outcome[1] instanceof Throwable);
        // Restarted so the @After stop finds a running backend, as it does after every other test.
        backend = Backend.start();
    }

    @Test
    public void listedEndpointsAreSignedWithTheSharedString() throws Exception {
        String secret = "stand-in shared string";
        // From here the backend rejects POST /orders/quote unless it carries a valid signature
        // made with this shared string.
        backend.requireHmac(secret, "POST", "/orders/quote");
        JSONObject app = success(run(client.service.getApplication(ApiHeaders.INSTANCE.getHeaders())));
        // The saved application lists the endpoints the client must sign, so it has to be stored
        // before the order call.
        AppPreferences.getInstance().saveApplication(Application.parseApplication(app.getJSONObject("data")));
        // The shared string is stored Base64-encoded without line breaks; commit writes
        // synchronously, so the next request already reads it.
        AppPreferences.getInstance().prefs.edit()
                .putString("SharedStringConfig", Base64.encodeToString(secret.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)).commit();

        Map<String, Object> line = new HashMap<>();
        line.put("id", "103");
        line.put("quantity", 2);
        Map<String, Object> cart = new HashMap<>();
        cart.put("type", "pickup");
        cart.put("location", "1");
        cart.put("items", List.of(line));

        success(run(client.service.createOrder(ApiHeaders.INSTANCE.getHeaders(), cart)));
        String signature = backend.lastHeaders().get("X-FO-Signature");
        assertNotNull(signature);
        // The signature header must hold three pipe-separated parts, e.g. "a|b|c" splits into 3.
        assertEquals(3, signature.split("\\|").length);

        AppPreferences.getInstance().prefs.edit()
                .putString("SharedStringConfig", Base64.encodeToString("another string".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)).commit();
        // Signing the same request with a different shared string must be refused as
        // signature_invalid.
        assertEquals("signature_invalid", errorCode(run(client.service.createOrder(ApiHeaders.INSTANCE.getHeaders(), cart))));

        HashMap<String, String> unsigned = ApiHeaders.INSTANCE.getHeaders();
        // With noHmac set to "true" the request goes out unsigned, and the backend answers
        // signature_missing.
        unsigned.put("noHmac", "true");
        assertEquals("signature_missing", errorCode(run(client.service.createOrder(unsigned, cart))));
    }
}
