package com.quadadex.order.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import app.menu2.OrderTypeDialog;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.main.NavigationActivity;
import com.quadadex.utils.helper.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 37: on the first run the home asks for the order type; the customer picks store pickup, then a store from the backend's list. */
@RunWith(RobolectricTestRunner.class)
public class OrderTypeFragmentTest extends OrderTestCase {
    @Test
    public void pickupAtAStoreChosenOnTheFirstRun() throws Exception {
        MainActivity main = home();
        DialogFragment chooser = (DialogFragment) homePage(main).getChildFragmentManager().findFragmentByTag(OrderTypeDialog.class.getName());
        tapIn(chooser.getDialog(), "STORE PICKUP");
        NavigationActivity screen = next(main, NavigationActivity.class);
        assertFalse(chooser.isAdded());
        tap(screen, "Malqa");
        tap(screen.findViewById(R.id.confirm));
        waitFor(() -> AppPreferences.getInstance().getOrderStore() != null);
        assertEquals(OrderType.PICKUP, AppPreferences.getInstance().getOrderType());
        assertEquals("Malqa", AppPreferences.getInstance().getOrderStore().getAttributes().getName());
        assertEquals("Malqa", ((TextView) screen.findViewById(R.id.leftValue)).getText().toString());
    }
}
