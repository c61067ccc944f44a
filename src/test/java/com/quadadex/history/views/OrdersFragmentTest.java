package com.quadadex.history.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.quadadex.R;
import com.quadadex.backend.Backend;
import com.quadadex.main.NavigationActivity;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.SessionPrefs;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/** Job 42: a signed-in customer who placed an order opens the order history and sees it. */
@RunWith(RobolectricTestRunner.class)
public class OrdersFragmentTest extends AppTestCase {
    /** Places a cash pickup order of one item at store 1 for the signed-in customer, on the backend's own API; returns its id. */
    public static String placeOrder(Backend backend, String itemId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "orders").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Bearer " + SessionPrefs.getInstance().getToken());
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"type\":\"pickup\",\"location\":\"1\",\"items\":[{\"id\":\"" + itemId + "\",\"quantity\":1}],\"payment\":{\"method\":\"cash\"}}").getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getString("id");
    }

    @Test
    public void aPlacedOrderIsListedInTheHistory() throws Exception {
        signIn();
        String id = placeOrder(backend, "101");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class).putExtra("navigation", R.id.nav_orders);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.emptyView_orders);
        waitFor(() -> list.getChildCount() > 0);
        assertTrue(backend.requests().toString(), backend.requests().toString().contains("orders"));
        assertEquals(1, list.getAdapter().getItemCount());
        String label = ((TextView) list.getChildAt(0).findViewById(R.id.id)).getText().toString();
        assertTrue(label, label.contains("Q" + id));
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.date)).getText().length() > 0);
    }
}
