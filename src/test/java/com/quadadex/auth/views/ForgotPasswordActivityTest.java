package com.quadadex.auth.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import com.quadadex.testing.AppTestCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 12: a forgotten password sends a reset code to the account's number and says so; acknowledging closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest extends AppTestCase {
    @Test
    public void theAccountsNumberGetsAResetCode() throws Exception {
        signIn();
        int sent = backend.smsLog().size();
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        activity.email.setText("+" + MOBILE);
        activity.findViewById(com.quadadex.R.id.submit_button).performClick();
        waitFor(() -> backend.smsLog().size() > sent && ShadowDialog.getLatestDialog() != null);
        assertEquals(sent + 1, backend.smsLog().size());
        AlertDialog message = (AlertDialog) ShadowDialog.getLatestDialog();
        message.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
