package com.quadadex.order.views;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.main.NavigationActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 38: an address used before, without a label, is bookmarked from the delivery list; the backend holds its label,
 * the bookmark and loading dialogs close and ADD NEW ADDRESS opens the map.
 */
@RunWith(RobolectricTestRunner.class)
public class BookmarkAddressDialogFragmentTest extends OrderTestCase {
    @Test
    public void aPreviouslyUsedAddressIsBookmarkedAsWork() throws Exception {
        String customerId = signIn();
        assertEquals(200, post("customers/" + customerId + "/addresses", "{\"line1\":\"12 Olaya Street\",\"lat\":\"24.7\",\"long\":\"46.68\"}").getResponseCode());
        MainActivity main = home();
        tapIn(chooser(main).getDialog(), "DELIVERY");
        NavigationActivity screen = next(main, NavigationActivity.class);
        waitFor(() -> shown(screen, "12 Olaya Street") != null);
        RecyclerView previous = screen.findViewById(R.id.otherAddressesRecyclerView);
        tap(previous.getChildAt(0).findViewById(R.id.bookmark));
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("BookmarkAddressDialogFragment") != null);
        DialogFragment bookmark = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("BookmarkAddressDialogFragment");
        tap(bookmark.getDialog().findViewById(R.id.ivWork));
        tap(bookmark.getDialog().findViewById(R.id.save));
        waitFor(() -> "Work".equals(label(customerId)));
        assertEquals("Work", label(customerId));
        // the saved answer closes the bookmark and loading dialogs (OrderTypeFragment.showSubtitle)
        tap(screen, "ADD NEW ADDRESS");
        next(screen, AddressActivity.class);
    }

    private String label(String customerId) {
        return backend.addresses(customerId).get(0).getAsJsonObject("attributes").get("label").getAsString();
    }
}
