package com.quadadex.history.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.quadadex.R;
import com.quadadex.main.NavigationActivity;
import com.ixravel.solosdk.api.models.objects.Store;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.AppPreferences;
import json.GsonProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/** Job 43: from the order history, MORE DETAILS opens the order's details with its store. */
@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest extends AppTestCase {
    /** Opens the order history from the navigation host and taps MORE DETAILS on its first row; waits for the details. */
    public static NavigationActivity openDetails() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class).putExtra("navigation", R.id.nav_orders);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.emptyView_orders);
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.details).performClick();
        waitFor(() -> activity.findViewById(R.id.branchName) != null && ((TextView) activity.findViewById(R.id.branchName)).length() > 0);
        return activity;
    }

    @Test
    public void moreDetailsShowsTheOrdersStore() throws Exception {
        signIn();
        // The store the customer ordered from, as choosing it for the order left it.
        AppPreferences.getInstance().saveOrderStore(GsonProvider.getGson().fromJson(get("locations/1").getJSONObject("data").toString(), Store.class));
        String id = OrdersFragmentTest.placeOrder(backend, "101");
        NavigationActivity activity = openDetails();
        RecyclerView statuses = activity.findViewById(R.id.orderStatusRecyclerView);
        waitFor(() -> statuses.getAdapter().getItemCount() > 0);
        assertEquals("the status timeline lists the order's steps", 4, statuses.getAdapter().getItemCount());
        assertEquals("Olaya", ((TextView) activity.findViewById(R.id.branchName)).getText().toString());
        assertTrue(backend.requests().toString(), backend.requests().toString().contains("orders/" + id));
    }
}
