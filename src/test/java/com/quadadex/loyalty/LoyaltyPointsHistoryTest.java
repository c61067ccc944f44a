package com.quadadex.loyalty;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 50: from the loyalty card the customer opens the points history: points collected and points redeemed, each as what it is. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyPointsHistoryTest extends LoyaltyTestCase {
    @Test
    public void listsCollectedAndRedeemedPoints() throws Exception {
        LoyaltyActivity card = loyaltyCard(2750, -50);
        tap(card.btnHistory);
        LoyaltyPointsHistory history = next(card, LoyaltyPointsHistory.class);
        waitFor(() -> shown(history, "Collected 2,750 pts") != null);
        assertNotNull(backend.requests().toString(), shown(history, "Collected 2,750 pts"));
        assertNotNull(shown(history, "275 SAR"));
        assertNotNull(shown(history, "50 pts redeemed"));
        assertNull(shown(history, "No points history"));
    }
}
