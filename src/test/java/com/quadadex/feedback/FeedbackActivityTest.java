package com.quadadex.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.quadadex.utils.helper.AppPreferences;

import com.quadadex.testing.AppTestCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 53: a signed-in customer writes a comment on the feedback screen and sends it; the backend stores it. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest extends AppTestCase {
    @Test
    public void sendsTheFeedback() throws Exception {
        FeedbackActivity activity = send("jo@example.com");
        waitFor(() -> !backend.feedback().isEmpty());
        assertEquals(backend.requests().toString(), 1, backend.feedback().size());
        assertTrue(backend.feedback().get(0).toString(), backend.feedback().get(0).toString().contains("The donuts were fresh"));
    }

    @Test
    public void anInvalidEmailIsShownUnderTheEmailAndNothingIsSent() throws Exception {
        FeedbackActivity activity = send("jo.example.com");
        assertEquals(View.VISIBLE, activity.binding.emailErrorText.getVisibility());
        assertEquals(AppPreferences.getInstance().translate("email_address_invalid"), activity.binding.emailErrorText.getText().toString());
        assertEquals(View.GONE, activity.binding.phoneErrorText.getVisibility());
        assertEquals(View.GONE, activity.binding.descriptionErrorText.getVisibility());
        assertTrue(backend.feedback().isEmpty());
    }

    /** A signed-in customer fills the feedback form with that email and taps send. */
    private FeedbackActivity send(String email) {
        signIn();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.binding.nameInput.setText("Jo Doe");
        activity.binding.emailInput.setText(email);
        activity.binding.messageInput.setText("The donuts were fresh");
        activity.binding.sendButton.performClick();
        return activity;
    }
}
