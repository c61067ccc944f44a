package com.quadadex.menu.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.main.NavigationActivity;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.AppPreferences;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 20: the item screen opens at one, the plus button raises the quantity and the price, and add puts the item in the cart. */
@RunWith(RobolectricTestRunner.class)
public class MenuItemFragmentTest extends AppTestCase {
    @Test
    public void addingTwoPutsTheItemInTheCart() throws Exception {
        signIn();
        MainActivity main = launchMain();
        waitFor(() -> shown(main, "Welcome") != null); // the launch's popup, closed as a user closes it
        closeDialog();
        tap(main, "Burgers");
        tap(main, "Classic Burger");
        NavigationActivity item = next(main, NavigationActivity.class);
        TextView quantity = item.findViewById(R.id.quantity_upsell);
        waitFor(() -> "1".contentEquals(quantity.getText()));
        assertEquals("1", quantity.getText().toString());
        assertEquals("20 SAR", ((TextView) item.findViewById(R.id.slantedText)).getText().toString());

        tap(item.findViewById(R.id.plus));
        assertEquals("2", quantity.getText().toString());
        assertEquals("40 SAR", ((TextView) item.findViewById(R.id.slantedText)).getText().toString());
        tap(item.findViewById(R.id.add));
        waitFor(item::isFinishing);
        List<MenuItem> cart = AppPreferences.getInstance().getCartMenuItems();
        assertEquals(1, cart.size());
        assertEquals("101", cart.get(0).getId());
        assertEquals(2, cart.get(0).getAttributes().getQuantity());
        assertEquals(2, AppPreferences.getInstance().getCartItemCount());
        assertTrue(item.isFinishing());
    }
}
