package com.quadadex.loyalty;

import static org.junit.Assert.assertEquals;
import com.quadadex.testing.AppTestCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 48: a signed-in customer opens the loyalty card and sees the balance the backend holds. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyActivityTest extends AppTestCase {
    @Test
    public void showsTheBalance() throws Exception {
        backend.addPoints(signIn(), 1234);
        LoyaltyActivity activity = Robolectric.buildActivity(LoyaltyActivity.class).setup().get();
        waitFor(() -> "1,234".equals(activity.tvPoints.getText().toString()));
        assertEquals(backend.requests().toString(), "1,234", activity.tvPoints.getText().toString());
    }
}
