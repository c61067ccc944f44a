package com.quadadex.history;

import static org.junit.Assert.assertEquals;

import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.utils.helper.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 45: REORDER THIS on a finished order in the history puts its item back in the cart. */
@RunWith(RobolectricTestRunner.class)
public class OrderCartPresenterTest extends OrdersTestCase {
    @Test
    public void reorderPutsTheOrdersItemInTheCart() throws Exception {
        signIn();
        String id = pickupOrder("finished");
        // Rated on an earlier launch, so the main screen doesn't ask for its rating.
        create("orders/" + id + "/ratings", "{\"topic\":\"Food\",\"rating\":5}");
        MainActivity main = pickupHome();
        tap(openOrders(main).getChildAt(0).findViewById(R.id.reorder));
        waitFor(() -> AppPreferences.getInstance().getCartMenuItems().size() > 0);
        assertEquals(1, AppPreferences.getInstance().getCartMenuItems().size());
        assertEquals("101", AppPreferences.getInstance().getCartMenuItems().get(0).getId());
    }
}
