package com.quadadex.account.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import com.quadadex.testing.AppTestCase;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 15: change the password; the backend then signs the customer in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest extends AppTestCase {
    @Test
    public void theNewPasswordSignsIn() throws Exception {
        signIn();
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        activity.currentPassword.setText("whatever1");
        activity.newPassword.setText("s3cret-pass");
        activity.confirmNewPassword.setText("s3cret-pass");
        activity.confirm.performClick();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(200, login("s3cret-pass"));
        assertEquals(401, login("whatever1"));
    }

    /** A password sign-in on the backend, as a plain client; returns the HTTP status. */
    private int login(String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url().replaceAll("/$", "") + "/customers/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"username\":\"" + MOBILE + "\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        return c.getResponseCode();
    }
}
