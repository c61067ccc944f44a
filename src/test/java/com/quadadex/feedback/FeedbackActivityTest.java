package com.quadadex.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.quadadex.utils.helper.AppPreferences;

import com.quadadex.main.MainActivity;
import com.quadadex.testing.AppTestCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 53: a signed-in customer opens feedback from the side menu, writes a comment and sends it; the backend stores it. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest extends AppTestCase {
    @Test
    public void sendsTheFeedback() throws Exception {
        send("jo@example.com");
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

    /** The name typed, then UPLOAD IMAGE, Gallery: the screen covered by the gallery and back in front with no image picked keeps the typed name. */
    @Test
    public void aNameTypedBeforeTheGalleryOpensIsKeptOnReturn() throws Exception {
        signIn();
        MainActivity main = pickupHome();
        sideMenu(main, "Feedback");
        FeedbackActivity activity = next(main, FeedbackActivity.class);
        activity.binding.nameInput.setText("Sam Lee");
        tap(activity.binding.uploadButton);
        tap(activity, "Gallery");
        Intent pick = started(activity);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        covered(activity);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        backInFront(activity);
        assertEquals("Sam Lee", activity.binding.nameInput.getText().toString());
    }

    /** A signed-in customer fills the feedback form with that email and taps send. */
    private FeedbackActivity send(String email) throws Exception {
        signIn();
        MainActivity main = pickupHome();
        sideMenu(main, "Feedback");
        FeedbackActivity activity = next(main, FeedbackActivity.class);
        activity.binding.nameInput.setText("Jo Doe");
        activity.binding.emailInput.setText(email);
        activity.binding.messageInput.setText("The donuts were fresh");
        tap(activity.binding.sendButton);
        return activity;
    }
}
