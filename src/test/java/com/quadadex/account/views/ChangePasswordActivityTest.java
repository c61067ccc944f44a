package com.quadadex.account.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.SessionPrefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 15: change the password; the backend then signs the customer in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest extends AppTestCase {
    @Test
    public void theNewPasswordSignsIn() throws Exception {
        signIn();
        // The password an earlier version's sign-in kept (the splash moves it into SessionPrefs); the account offers CHANGE PASSWORD only then.
        SessionPrefs.getInstance().setPassword("whatever1");
        AccountActivity account = AccountActivityTest.openAccount();
        tap(account, "CHANGE PASSWORD");
        ChangePasswordActivity activity = next(account, ChangePasswordActivity.class);
        activity.currentPassword.setText("whatever1");
        activity.newPassword.setText("s3cret-pass");
        activity.confirmNewPassword.setText("s3cret-pass");
        tap(activity.confirm);
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(200, login("s3cret-pass"));
        assertEquals(401, login("whatever1"));
    }

    /** A password sign-in on the backend, as a plain client; returns the HTTP status. */
    private int login(String password) throws Exception {
        return post("customers/login", "{\"username\":\"" + MOBILE + "\",\"password\":\"" + password + "\"}").getResponseCode();
    }
}
