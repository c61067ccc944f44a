package com.quadadex.history;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.quadadex.R;
import com.quadadex.history.views.OrdersFragmentTest;
import com.quadadex.main.NavigationActivity;
import com.quadadex.menu.MenuTestCase;
import com.quadadex.utils.helper.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/** Job 45: REORDER THIS on a finished order in the history puts its item back in the cart. */
@RunWith(RobolectricTestRunner.class)
public class OrderCartPresenterTest extends MenuTestCase {
    @Test
    public void reorderPutsTheOrdersItemInTheCart() throws Exception {
        launchAndSync();
        signIn();
        String id = OrdersFragmentTest.placeOrder(backend, "101");
        while (!"finished".equals(backend.order(id).getAsJsonObject("attributes").get("status").getAsString())) backend.advanceOrder(id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class).putExtra("navigation", R.id.nav_orders);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.emptyView_orders);
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.reorder).performClick();
        waitFor(() -> AppPreferences.getInstance().getCartMenuItems().size() > 0);
        assertEquals(1, AppPreferences.getInstance().getCartMenuItems().size());
        assertEquals("101", AppPreferences.getInstance().getCartMenuItems().get(0).getId());
    }
}
