/*
 * Checks the orders page for a signed-in customer with two pickup orders, one finished and one
 * posted. It verifies the toolbar title, the request for the customer's orders, two rows and no
 * empty-state text, and that only the finished order's row offers reorder while the active one
 * shows a date.
 */
package com.quadadex.history.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.quadadex.R;
import com.quadadex.history.OrdersTestCase;
import com.quadadex.main.MainActivity;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 42: the side menu's orders row lists the signed-in customer's orders from the backend, under the page's title. */
@RunWith(RobolectricTestRunner.class)
public class OrdersFragmentTest extends OrdersTestCase {
    @Test
    public void theCustomersOrdersAreListedWithReorderOnTheFinishedOne() throws Exception {
        String customer = signIn();
        String finished = pickupOrder("finished");
        String active = pickupOrder("posted");
        MainActivity main = pickupHome();
        RecyclerView list = openOrders(main);
        // the toolbar's title is the page's (the graph's label, translated), as on the side menu's row
        TextView title = main.findViewById(R.id.tv_title);
        assertTrue(title.isShown());
        assertEquals("My Orders", title.getText().toString());
        assertTrue(backend.requests().toString(), backend.requests().toString().contains("GET /customers/" + customer + "/orders"));
        assertEquals(2, list.getAdapter().getItemCount());
        assertNull(shown(main, "No order found"));
        // Rows are keyed by order id, because the test does not fix the order in which the list
        // shows them.
        Map<String, View> rows = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The greedy pattern strips everything up to the last Q, so a label such as "#Q17"
            // becomes the key "17", matching the id pickupOrder returned.
            rows.put(((TextView) row.findViewById(R.id.id)).getText().toString().replaceAll(".*Q", ""), row);
        }
        // Two distinct keys show both rows were laid out with different ids; the keys are printed
        // if not.
        assertEquals(rows.keySet().toString(), 2, rows.size());
        assertTrue(rows.get(finished).findViewById(R.id.reorder).isShown());
        assertEquals(View.GONE, rows.get(active).findViewById(R.id.reorder).getVisibility());
        assertTrue(((TextView) rows.get(active).findViewById(R.id.date)).getText().length() > 0);
    }
}
