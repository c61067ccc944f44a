package com.quadadex.account.views;

import static org.junit.Assert.assertTrue;
import android.content.Intent;
import com.quadadex.testing.AppTestCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest extends AppTestCase {
    @Test
    public void updatingTheProfileSavesTheNameOnTheBackend() throws Exception {
        String id = signIn();
        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditProfileActivity.class).putExtra("locations", "")).setup().get();
        activity.firstName.setText("Sara");
        activity.lastName.setText("Ali");
        activity.email.setText("sara@example.com");
        activity.update.performClick();
        waitFor(() -> backend.customer(id).toString().contains("\"first-name\":\"Sara\""));
        assertTrue(backend.customer(id).toString().contains("\"first-name\":\"Sara\""));
    }
}
