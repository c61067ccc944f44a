package com.quadadex.loyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import com.quadadex.R;
import com.quadadex.account.views.CompleteProfileActivity;
import com.quadadex.main.MainActivity;
import com.quadadex.newmenu.views.NewMenuHomePageFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Job 52: the home's points card lists the reward objectives; completing the profile claims its points and offers to collect them. */
@RunWith(RobolectricTestRunner.class)
public class RewardObjectivesTest extends LoyaltyTestCase {
    @Test
    public void completingTheProfileCollectsItsPoints() throws Exception {
        MainActivity main = signedInMain(0);
        NewMenuHomePageFragment home = home(main);
        waitFor(() -> home.binding.statusBinding.middleView.isShown());
        tap(home.binding.statusBinding.middleView);
        assertNotNull(shown(main, "+ 20 pts"));
        assertNotNull(shown(main, "+ 30 pts"));

        tap(main, "Complete your profile");
        Intent asked = shadowOf(main).peekNextStartedActivityForResult().intent;
        CompleteProfileActivity profile = next(main, CompleteProfileActivity.class);
        ((EditText) profile.findViewById(R.id.dp_full_name)).setText("Sara Ali");
        ((EditText) profile.findViewById(R.id.dp_email)).setText("sara@example.com");
        tap(profile.findViewById(R.id.dp_birthdate_frame));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        tap(profile.findViewById(R.id.btn_dp_done));
        waitFor(profile::isFinishing);
        assertTrue(backend.requests().toString(), backend.requests().contains("POST /reward-objectives/claim"));
        assertEquals(20, backend.loyaltyBalance(customerId));

        ShadowActivity finished = shadowOf(profile);
        shadowOf(main).receiveResult(asked, finished.getResultCode(), finished.getResultIntent());
        waitFor(() -> shown(main, "COLLECT NOW") != null);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
        assertEquals("You have completed the profile and earned 20 pts",
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        tap(main, "COLLECT NOW");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
