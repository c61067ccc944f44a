package com.quadadex.order.views;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.quadadex.R;
import com.quadadex.main.NavigationActivity;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 37: the customer chooses pickup and a store from the backend's list; type and store are saved and shown. */
@RunWith(RobolectricTestRunner.class)
public class OrderTypeFragmentTest extends AppTestCase {
    @Test
    public void pickupFromAChosenStore() throws Exception {
        NavigationActivity activity = choosePickupAndConfirm();
        String name = AppPreferences.getInstance().getOrderStore().getAttributes().getName();
        assertEquals(name, ((TextView) activity.findViewById(R.id.leftValue)).getText().toString());
        assertEquals(1, backend.requests().stream().filter(r -> r.startsWith("GET /locations?")).count());
    }

    /** A table number is kept only for dine-in at a store that asks for one: choosing pickup drops it. */
    @Test
    public void pickupDropsATableNumberSavedForDineIn() throws Exception {
        AppPreferences.getInstance().saveDineInTableNumber("12");
        choosePickupAndConfirm();
        assertEquals("", AppPreferences.getInstance().getDineInTableNumber());
    }

    /** Opens the order-type screen, chooses pickup and the second listed store, confirms; returns when the store is saved. */
    private NavigationActivity choosePickupAndConfirm() throws Exception {
        NavigationActivity activity = openAndChoose(R.id.destinationOrderType, OrderType.PICKUP);
        assertEquals(OrderType.PICKUP, AppPreferences.getInstance().getOrderType());
        RecyclerView stores = activity.findViewById(R.id.storesRecyclerView);
        View row = stores.findViewHolderForAdapterPosition(1).itemView;
        String name = ((TextView) row.findViewById(R.id.name)).getText().toString();
        row.findViewById(R.id.container).performClick();
        activity.findViewById(R.id.confirm).performClick();
        waitFor(() -> AppPreferences.getInstance().getOrderStore() != null);
        assertEquals(name, AppPreferences.getInstance().getOrderStore().getAttributes().getName());
        return activity;
    }

    /** Opens the order-type screen at that destination, waits for the backend's three stores, chooses the order type and lays the store list out. */
    static NavigationActivity openAndChoose(int destination, Object orderType) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class).putExtra("navigation", destination);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        RecyclerView stores = activity.findViewById(R.id.storesRecyclerView);
        activity.findViewById(R.id.currentLocation_orderType).performClick();
        waitFor(() -> stores.getAdapter() != null && stores.getAdapter().getItemCount() == 3);
        ViewGroup types = activity.findViewById(R.id.orderTypesContainer);
        for (int i = 0; i < types.getChildCount(); i++) {
            View button = types.getChildAt(i).findViewById(R.id.menuItemBottomButtons);
            if (button.getTag() == orderType) button.performClick();
        }
        stores.measure(0, 0);
        stores.layout(0, 0, 1000, 3000);
        return activity;
    }
}
