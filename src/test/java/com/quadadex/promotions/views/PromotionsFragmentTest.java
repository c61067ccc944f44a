package com.quadadex.promotions.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.testing.AppTestCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 23: the side menu's promotions ask the backend for the cart's campaigns. */
@RunWith(RobolectricTestRunner.class)
public class PromotionsFragmentTest extends AppTestCase {
    @Test
    public void anEmptyCartIsOfferedNoCampaignsAndTheEmptyLayoutShows() throws Exception {
        MainActivity activity = launchMain();
        sideMenu(activity, "Promotions");
        waitFor(() -> activity.findViewById(R.id.campaignsList) != null);
        RecyclerView list = activity.findViewById(R.id.campaignsList);
        View empty = activity.findViewById(R.id.emptyLayout);
        waitFor(() -> backend.requests().contains("POST /promotions"));
        assertTrue(backend.requests().toString(), backend.requests().contains("POST /promotions"));
        settle();
        // An empty cart meets no campaign's minimum amount, so the backend offers none.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
