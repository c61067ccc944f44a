/*
 * Drives the app from a returning user's home with Robolectric. It picks store pickup in the
 * chooser, backs out, reopens the order type screen from the toolbar, and chooses dine-in at
 * Olaya. It then enters a padded table number and confirms both the dialog and the screen. Finally
 * it reads the stored order type, store and table number from AppPreferences.
 */
package com.quadadex.order.views;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.main.NavigationActivity;
import com.quadadex.utils.helper.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 39: after choosing pickup, the customer reopens the order type with the toolbar's order-type tap, switches to
 * dine-in at a store that asks for a table and enters the table number; it is kept with the store.
 */
@RunWith(RobolectricTestRunner.class)
public class DineInTableNumberDialogFragmentTest extends OrderTestCase {
    @Test
    public void theTableNumberIsKeptForAStoreThatAsksForIt() throws Exception {
        MainActivity main = home();
        tapIn(chooser(main).getDialog(), "STORE PICKUP");
        // Backing out of the first order type screen returns to the home, so the toolbar tap below
        // opens a fresh one.
        next(main, NavigationActivity.class).getOnBackPressedDispatcher().onBackPressed();
        tap(main.findViewById(R.id.order_type_layout));
        NavigationActivity screen = next(main, NavigationActivity.class);
        tap(screen, "Dine in");
        tap(screen, "Olaya");
        // The table dialog can appear some time after the store tap, so the test waits for its tag
        // before reading it.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("DineInTableNumberDialogFragment") != null);
        DialogFragment table = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("DineInTableNumberDialogFragment");
        ((EditText) table.getDialog().findViewById(R.id.table_number)).setText(" 12 ");
        tap(table.getDialog().findViewById(R.id.confirm));
        tap(screen.findViewById(R.id.confirm));
        // The store is saved only after the screen's confirm, so the assertions wait until it is
        // no longer null.
        waitFor(() -> AppPreferences.getInstance().getOrderStore() != null);
        assertEquals(OrderType.DINE_IN, AppPreferences.getInstance().getOrderType());
        assertEquals("Olaya", AppPreferences.getInstance().getOrderStore().getAttributes().getName());
        // The dialog got " 12 ", so the stored value comes back trimmed.
        assertEquals("12", AppPreferences.getInstance().getDineInTableNumber());
    }
}
