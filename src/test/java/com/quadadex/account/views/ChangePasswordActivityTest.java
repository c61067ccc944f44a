package com.quadadex.account.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import com.quadadex.auth.views.SignUpActivityTest;
import com.quadadex.main.MainActivity;
import com.quadadex.testing.AppTestCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 15: change the password; the backend then signs the customer in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest extends AppTestCase {
    @Test
    public void theNewPasswordSignsIn() throws Exception {
        // registered with a password and verified by taps: the sign-in that follows keeps the password, so the account offers CHANGE PASSWORD
        MainActivity main = SignUpActivityTest.verify(SignUpActivityTest.register("s3cret-pass"), backend.lastOtp(MOBILE));
        sideMenu(main, "Account");
        AccountActivity account = next(main, AccountActivity.class);
        tap(account, "CHANGE PASSWORD");
        ChangePasswordActivity activity = next(account, ChangePasswordActivity.class);
        activity.currentPassword.setText("s3cret-pass");
        activity.newPassword.setText("n3w-s3cret");
        activity.confirmNewPassword.setText("n3w-s3cret");
        tap(activity.confirm);
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(200, login("n3w-s3cret"));
        assertEquals(401, login("s3cret-pass"));
    }

    /** A password sign-in on the backend, as a plain client; returns the HTTP status. */
    private int login(String password) throws Exception {
        return post("customers/login", "{\"username\":\"" + MOBILE + "\",\"password\":\"" + password + "\"}").getResponseCode();
    }
}
