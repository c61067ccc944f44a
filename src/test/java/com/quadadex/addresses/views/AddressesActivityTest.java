package com.quadadex.addresses.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.view.View;
import com.quadadex.main.MainActivity;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.SessionPrefs;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 16: the saved home address is listed; choosing it makes it the delivery address. */
@RunWith(RobolectricTestRunner.class)
public class AddressesActivityTest extends AppTestCase {
    @Test
    public void aSavedHomeAddressIsListedAndChosen() throws Exception {
        String id = signIn();
        post("customers/" + id + "/addresses", "{\"label\":\"Home\",\"line1\":\"12 Olaya Street\",\"city\":\"Riyadh\",\"lat\":\"24.7\",\"long\":\"46.6\"}");
        MainActivity main = launchMain();
        sideMenu(main, "My Addresses");
        AddressesActivity activity = next(main, AddressesActivity.class);
        waitFor(() -> activity.homeAddressesRecyclerView.getVisibility() == View.VISIBLE && activity.homeAddressesAdapter.getItemCount() == 1);
        activity.homeAddressesRecyclerView.measure(0, 0);
        activity.homeAddressesRecyclerView.layout(0, 0, 1000, 1000);
        tap(activity.homeAddressesRecyclerView.getChildAt(0).findViewById(2131362346)); // the row's container
        tap(activity.addressesContinue);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("AddAddressDialogFragment") != null);
        AddAddressDialogFragment dialog = (AddAddressDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AddAddressDialogFragment");
        dialog.phoneNumber.setText("+" + MOBILE);
        tap(dialog.submit);
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("12 Olaya Street", AppPreferences.getInstance().getOrderAddress().getAttributes().getLine1());
    }

    /** A signed-in POST on the backend stand-in, as a plain client. */
    private void post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url().replaceAll("/$", "") + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Bearer " + SessionPrefs.getInstance().getToken());
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }
}
