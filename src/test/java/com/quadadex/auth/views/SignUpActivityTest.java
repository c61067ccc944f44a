package com.quadadex.auth.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import com.quadadex.testing.AppTestCase;
import com.quadadex.verification.views.CodeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 9: registering creates the customer on the backend, which texts a code, and the code screen opens. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest extends AppTestCase {
    @Test
    public void registeringCreatesTheCustomerAndAsksForTheCode() throws Exception {
        SignInActivityTest.startFacebookSdk();
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        activity.firstName.setText("Sara Ali");
        activity.phoneNumber.setText("501234567");
        activity.email.setText("sara@example.com");
        activity.password.setText("s3cret-pass");
        activity.register.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CodeActivity.class.getName(), next.getComponent().getClassName());
        String id = backend.customerId(MOBILE);
        assertEquals(id, next.getStringExtra("customer_id"));
        assertEquals("Sara", backend.customer(id).getAsJsonObject("attributes").get("first-name").getAsString());
    }
}
