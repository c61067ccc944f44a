package com.quadadex.loyalty;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 48: a signed-in customer opens the loyalty card from the side menu and sees the balance, its worth and the tier the backend holds. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyActivityTest extends LoyaltyTestCase {
    @Test
    public void showsTheBalanceAndTier() throws Exception {
        LoyaltyActivity card = loyaltyCard(1234);
        assertEquals(backend.requests().toString(), "1,234", card.tvPoints.getText().toString());
        assertEquals("123", card.tvSarValue.getText().toString());
        assertEquals("Silver", card.tier.getText().toString());
    }
}
