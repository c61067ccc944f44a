package com.quadadex.cart.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.quadadex.order.views.OrderCompleteActivity;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.AppPreferences;
import java.util.ArrayList;
import json.GsonProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CartExpiryBroadcastReceiverTest extends AppTestCase {
    @Test
    public void anExpiredCartIsClearedThroughTheScreenInFront() {
        AppPreferences prefs = AppPreferences.getInstance();
        ArrayList<MenuItem> cart = new ArrayList<>();
        cart.add(GsonProvider.getGson().fromJson("{\"id\":\"1\",\"type\":\"menu-items\",\"attributes\":{\"quantity\":2}}", MenuItem.class));
        prefs.saveCartMenuItems(cart);
        prefs.saveCouponCode("SAVE10");
        assertEquals(2, prefs.getCartItemCount());
        Robolectric.buildActivity(OrderCompleteActivity.class).setup();

        new CartExpiryBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent());

        assertEquals(0, prefs.getCartItemCount());
        assertNull(prefs.getCouponCode());
    }
}
