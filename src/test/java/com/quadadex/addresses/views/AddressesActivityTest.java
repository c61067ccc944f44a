/*
 * Signs in, saves a Home address for the customer directly on the backend, then opens My Addresses
 * from the side menu and waits for that one row. Continuing with no row chosen must show a toast
 * and leave no loading dialog. After the row is tapped, continuing opens AddAddressDialogFragment.
 * Submitting a phone number there closes the screen, and the posted address becomes the stored
 * order address.
 */
package com.quadadex.addresses.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import android.view.View;
import com.quadadex.main.MainActivity;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 16: the saved home address is listed; continue with none chosen asks for one; choosing it makes it the delivery address. */
@RunWith(RobolectricTestRunner.class)
public class AddressesActivityTest extends AppTestCase {
    @Test
    public void aSavedHomeAddressIsListedAndChosen() throws Exception {
        String id = signIn();
        // Posting over HTTP before the screen opens means the list already has one saved address
        // to load; anything but 200 stops the test here.
        assertEquals(200, post("customers/" + id + "/addresses", "{\"label\":\"Home\",\"line1\":\"12 Olaya Street\",\"city\":\"Riyadh\",\"lat\":\"24.7\",\"long\":\"46.6\"}").getResponseCode());
        MainActivity main = pickupHome();
        sideMenu(main, "My Addresses");
        AddressesActivity activity = next(main, AddressesActivity.class);
        // Both conditions are needed: the list can be visible before its adapter holds the loaded
        // row.
        waitFor(() -> activity.homeAddressesRecyclerView.getVisibility() == View.VISIBLE && activity.homeAddressesAdapter.getItemCount() == 1);
        // Without a layout pass the RecyclerView attaches no row views, and getChildAt(0) below
        // would return null; fixed 1000x1000 bounds give room for the single row.
        activity.homeAddressesRecyclerView.measure(0, 0);
        activity.homeAddressesRecyclerView.layout(0, 0, 1000, 1000);
        tap(activity.addressesContinue); // no row chosen yet: the error, and the loading dialog gone
        assertEquals("SELECT DELIVERY ADDRESS", ShadowToast.getTextOfLatestToast());
        assertNull(dialogOver(activity.addressesContinue));
        tap(activity.homeAddressesRecyclerView.getChildAt(0).findViewById(2131362346)); // the row's container
        tap(activity.addressesContinue);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("AddAddressDialogFragment") != null);
        AddAddressDialogFragment dialog = (AddAddressDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AddAddressDialogFragment");
        // The dialog takes the full mobile with a leading plus, the same form the backend keys
        // customers by.
        dialog.phoneNumber.setText("+" + MOBILE);
        tap(dialog.submit);
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // The stored order address is the row that was tapped, so its first line is the one posted
        // at the start.
        assertEquals("12 Olaya Street", AppPreferences.getInstance().getOrderAddress().getAttributes().getLine1());
    }
}
