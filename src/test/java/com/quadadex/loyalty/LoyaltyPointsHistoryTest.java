package com.quadadex.loyalty;

import static org.junit.Assert.assertTrue;
import com.quadadex.testing.AppTestCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 50: a signed-in customer opens the points history and sees the transactions the backend holds. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyPointsHistoryTest extends AppTestCase {
    @Test
    public void listsTheTransactions() throws Exception {
        backend.addPoints(signIn(), 1234);
        LoyaltyPointsHistory activity = Robolectric.buildActivity(LoyaltyPointsHistory.class).setup().get();
        waitFor(() -> activity.recyclerView.getAdapter() != null && activity.recyclerView.getAdapter().getItemCount() > 0);
        assertTrue(backend.requests().toString(), activity.recyclerView.getAdapter().getItemCount() > 0);
    }
}
