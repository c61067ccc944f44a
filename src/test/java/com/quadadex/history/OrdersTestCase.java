package com.quadadex.history;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.testing.AppTestCase;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;

/**
 * The order jobs: the signed-in customer's orders are placed on the stand-in's own API (as the app's
 * checkout would), then reached from the main screen the app starts with.
 */
public abstract class OrdersTestCase extends AppTestCase {
    /** POSTs json to the stand-in as the signed-in customer; returns the "data" id of what it made. */
    protected String create(String path, String json) throws Exception {
        return new JSONObject(new String(post(path, json).getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getString("id");
    }

    /** Places a cash order of item 101 (quantity, then the order's type and place, as JSON members); returns its id. */
    protected String placeOrder(int quantity, String typeAndPlace) throws Exception {
        return create("orders", "{" + typeAndPlace + ",\"items\":[{\"id\":\"101\",\"quantity\":" + quantity + "}],\"payment\":{\"method\":\"cash\"}}");
    }

    /** A pickup order at store 1 (Olaya), moved on by the store until it has status. */
    protected String pickupOrder(String status) throws Exception {
        String id = placeOrder(1, "\"type\":\"pickup\",\"location\":\"1\"");
        while (!status.equals(backend.order(id).getAsJsonObject("attributes").get("status").getAsString())) backend.advanceOrder(id);
        return id;
    }

    /** Opens the orders screen from the side menu and waits for its rows. */
    protected static RecyclerView openOrders(MainActivity main) throws InterruptedException {
        sideMenu(main, "My Orders");
        waitFor(() -> main.findViewById(R.id.emptyView_orders) != null && ((RecyclerView) main.findViewById(R.id.emptyView_orders)).getChildCount() > 0);
        return main.findViewById(R.id.emptyView_orders);
    }

    /** Taps MORE DETAILS on the row and waits for the order's details (its type shown). */
    protected static void openDetails(MainActivity main, View row) throws InterruptedException {
        tap(row.findViewById(R.id.details));
        waitFor(() -> main.findViewById(R.id.orderTypeValue) != null && ((TextView) main.findViewById(R.id.orderTypeValue)).length() > 0);
    }
}
