package com.quadadex.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        signIn();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.binding.nameInput.setText("Jo Doe");
        activity.binding.emailInput.setText("jo@example.com");
        activity.binding.messageInput.setText("The donuts were fresh");
        activity.binding.sendButton.performClick();
        waitFor(() -> !backend.feedback().isEmpty());
        assertEquals(backend.requests().toString(), 1, backend.feedback().size());
        assertTrue(backend.feedback().get(0).toString(), backend.feedback().get(0).toString().contains("The donuts were fresh"));
    }
}
