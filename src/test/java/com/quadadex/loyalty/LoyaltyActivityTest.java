package com.quadadex.loyalty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 48: a signed-in customer opens the loyalty card and sees the balance the backend holds. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyActivityTest extends SignedInLoyaltyCustomer {
    @Test
    public void showsTheBalance() throws Exception {
        LoyaltyActivity activity = Robolectric.buildActivity(LoyaltyActivity.class).setup().get();
        for (int i = 0; i < 60 && !"1,234".equals(activity.tvPoints.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(backend.requests().toString(), "1,234", activity.tvPoints.getText().toString());
    }
}
