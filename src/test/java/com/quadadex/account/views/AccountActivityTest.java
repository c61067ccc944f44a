package com.quadadex.account.views;

import static org.junit.Assert.assertTrue;
import com.quadadex.testing.AppTestCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest extends AppTestCase {
    @Test
    public void theAccountShowsTheSignedInMobile() throws Exception {
        signIn();
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        waitFor(() -> activity.phoneNumber.getText().toString().replaceAll("\\D", "").endsWith("501234567"));
        assertTrue(activity.phoneNumber.getText().toString().replaceAll("\\D", "").endsWith("501234567"));
    }
}
