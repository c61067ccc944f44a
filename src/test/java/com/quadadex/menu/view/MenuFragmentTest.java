package com.quadadex.menu.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;
import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.main.NavigationActivity;
import com.quadadex.order.views.OrderCompleteActivity;
import com.quadadex.payment.CheckoutTestCase;
import com.quadadex.payment.views.PaymentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 18: a category card on the home opens the menu on that category; an item row opens the item's screen,
 * once, also on the main screen ORDER AGAIN opens over the one the order was placed from.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest extends CheckoutTestCase {
    @Test
    public void aCategoryOpensOnItsTabAndARowOpensItsItemOnce() throws Exception {
        MainActivity first = launchForPickup();
        addBurger(first);
        openCart(first);
        checkout(first);
        PaymentActivity payment = pay(first);
        covered(first);
        OrderCompleteActivity complete = payCash(payment);
        tap(complete, "ORDER AGAIN");
        // the order placed, the new main screen's home asks for the order type again
        MainActivity main = pickup(closePopup(next(complete, MainActivity.class)), "Olaya");
        waitFor(() -> shown(main, "Drinks") != null);
        tap(main, "Drinks");
        waitFor(() -> main.findViewById(R.id.tabLayout) != null && ((TabLayout) main.findViewById(R.id.tabLayout)).getSelectedTabPosition() == 2);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Drinks", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());

        tap(main, "Cola");
        NavigationActivity item = next(main, NavigationActivity.class);
        assertNull("the item screen started again", shadowOf(main).getNextStartedActivity());
        TextView title = item.findViewById(R.id.title);
        waitFor(() -> title.getText().length() > 0);
        assertEquals("Cola", title.getText().toString());
        assertEquals("Chilled cola", ((TextView) item.findViewById(R.id.description)).getText().toString());
    }
}
