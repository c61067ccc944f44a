package com.quadadex.auth.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import com.quadadex.main.MainActivity;
import com.quadadex.testing.AppTestCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 10: continue as a guest with a name and a mobile number. */
@RunWith(RobolectricTestRunner.class)
public class GuestActivityTest extends AppTestCase {
    @Test
    public void aGuestWithNameAndNumberIsSignedInAndGoesHome() throws Exception {
        SignInActivityTest.startFacebookSdk();
        GuestActivity activity = Robolectric.buildActivity(GuestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuestActivity.class).putExtra("cart", false)).setup().get();
        activity.firstName.setText("Sara Ali");
        activity.phoneNumber.setText("501234567");
        activity.guest.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        String id = backend.customerId(MOBILE);
        assertEquals("guest", backend.customer(id).getAsJsonObject("attributes").get("account-type").getAsString());
        assertEquals("Sara", backend.customer(id).getAsJsonObject("attributes").get("first-name").getAsString());
    }
}
