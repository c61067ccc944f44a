package com.quadadex.loyalty;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 50: a signed-in customer opens the points history and sees the transactions the backend holds. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyPointsHistoryTest extends SignedInLoyaltyCustomer {
    @Test
    public void listsTheTransactions() throws Exception {
        LoyaltyPointsHistory activity = Robolectric.buildActivity(LoyaltyPointsHistory.class).setup().get();
        for (int i = 0; i < 60 && (activity.recyclerView.getAdapter() == null || activity.recyclerView.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(backend.requests().toString(), activity.recyclerView.getAdapter().getItemCount() > 0);
    }
}
