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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class).putExtra("navigation", R.id.destinationOrderType);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        RecyclerView stores = activity.findViewById(R.id.storesRecyclerView);
        activity.findViewById(R.id.currentLocation_orderType).performClick();
        waitFor(() -> stores.getAdapter() != null && stores.getAdapter().getItemCount() == 3);
        ViewGroup types = activity.findViewById(R.id.orderTypesContainer);
        for (int i = 0; i < types.getChildCount(); i++) {
            View button = types.getChildAt(i).findViewById(R.id.menuItemBottomButtons);
            if (button.getTag() == OrderType.PICKUP) button.performClick();
        }
        assertEquals(OrderType.PICKUP, AppPreferences.getInstance().getOrderType());
        stores.measure(0, 0);
        stores.layout(0, 0, 1000, 3000);
        RecyclerView.ViewHolder row = stores.findViewHolderForAdapterPosition(1);
        String name = ((TextView) row.itemView.findViewById(R.id.name)).getText().toString();
        row.itemView.findViewById(R.id.container).performClick();
        activity.findViewById(R.id.confirm).performClick();
        waitFor(() -> AppPreferences.getInstance().getOrderStore() != null);
        assertEquals(name, AppPreferences.getInstance().getOrderStore().getAttributes().getName());
        assertEquals(name, ((TextView) activity.findViewById(R.id.leftValue)).getText().toString());
    }
}
