package com.quadadex.order.views;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.menu2.OrderTypeDialog;
import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.main.NavigationActivity;
import com.quadadex.utils.helper.SessionPrefs;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 38: an address used before, without a label, is bookmarked from the delivery list; the backend holds its label. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkAddressDialogFragmentTest extends OrderTestCase {
    @Test
    public void aPreviouslyUsedAddressIsBookmarkedAsHome() throws Exception {
        String customerId = signedIn();
        post("customers/" + customerId + "/addresses", "{\"line1\":\"12 Olaya Street\",\"lat\":\"24.7\",\"long\":\"46.68\"}");
        MainActivity main = home();
        DialogFragment chooser = (DialogFragment) homePage(main).getChildFragmentManager().findFragmentByTag(OrderTypeDialog.class.getName());
        tapIn(chooser.getDialog(), "DELIVERY");
        NavigationActivity screen = next(main, NavigationActivity.class);
        waitFor(() -> shown(screen, "12 Olaya Street") != null);
        RecyclerView previous = screen.findViewById(R.id.otherAddressesRecyclerView);
        tap(previous.getChildAt(0).findViewById(R.id.bookmark));
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("BookmarkAddressDialogFragment") != null);
        DialogFragment bookmark = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("BookmarkAddressDialogFragment");
        tap(bookmark.getDialog().findViewById(R.id.save));
        waitFor(() -> "Home".equals(label(customerId)));
        assertEquals("Home", label(customerId));
    }

    private String label(String customerId) {
        return backend.addresses(customerId).get(0).getAsJsonObject("attributes").get("label").getAsString();
    }

    /** A signed-in POST on the backend stand-in, as the app made it on an earlier order. */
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
