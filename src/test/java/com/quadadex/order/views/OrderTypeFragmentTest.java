package com.quadadex.order.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.main.NavigationActivity;
import com.quadadex.utils.helper.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 37: on a start the home asks for the order type over itself (the splash cleared it); the user picks store
 * pickup, then a store from the backend's list, and back on the home its toolbar shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTypeFragmentTest extends OrderTestCase {
    @Test
    public void pickupAtAStoreChosenOnTheFirstRun() throws Exception {
        MainActivity main = home();
        DialogFragment chooser = chooser(main);
        tapIn(chooser.getDialog(), "STORE PICKUP");
        NavigationActivity screen = next(main, NavigationActivity.class);
        covered(main);
        assertFalse(chooser.isAdded());
        tap(screen, "Malqa");
        tap(screen.findViewById(R.id.confirm));
        waitFor(() -> AppPreferences.getInstance().getOrderStore() != null);
        assertEquals(OrderType.PICKUP, AppPreferences.getInstance().getOrderType());
        assertEquals("Malqa", AppPreferences.getInstance().getOrderStore().getAttributes().getName());
        assertEquals("Malqa", ((TextView) screen.findViewById(R.id.leftValue)).getText().toString());

        tap(screen.findViewById(R.id.iv_back));
        assertTrue(screen.isFinishing());
        backInFront(main);
        assertEquals("Pickup", ((TextView) main.findViewById(R.id.order_type_label)).getText().toString());
        assertEquals("Malqa", ((TextView) main.findViewById(R.id.order_type_value)).getText().toString());
    }

    /** The phone turned while the chooser shows: the screen is built anew with one chooser, which still takes the order type. */
    @Test
    public void theChooserStillChoosesAfterThePhoneTurns() throws Exception {
        ActivityController<MainActivity> screen = launchMain(null);
        closePopup(screen.get());
        waitFor(() -> chooser(screen.get()) != null && chooser(screen.get()).getDialog() != null);
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        MainActivity main = pickup(screen.get(), "Malqa");
        assertEquals("Malqa", ((TextView) main.findViewById(R.id.order_type_value)).getText().toString());
        closePopup(main); // shown again with the home
        uncovered(main.findViewById(R.id.order_type_value));
    }
}
