package com.quadadex.loyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import app.menu2.RewardCollectDialogFragment;
import com.quadadex.R;
import com.quadadex.account.views.CompleteProfileActivity;
import com.quadadex.main.MainActivity;
import com.quadadex.newmenu.views.NewMenuHomePageFragment;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Job 52: the home's points card lists the reward objectives; the profile form, opened from either row, claims the profile's points, which the collect dialog shows and the card then holds. */
@RunWith(RobolectricTestRunner.class)
public class RewardObjectivesTest extends LoyaltyTestCase {
    @Test
    public void theProfileFormOpenedFromTheFirstOrderRowCollectsTheProfilesPoints() throws Exception {
        MainActivity main = signedInMain(0);
        NewMenuHomePageFragment home = home(main);
        waitFor(() -> home.binding.statusBinding.middleView.isShown());
        assertEquals("0", home.binding.statusBinding.firstLabel.getText().toString());
        tap(home.binding.statusBinding.middleView);
        assertNotNull(shown(main, "+ 20 pts"));
        assertNotNull(shown(main, "+ 30 pts"));

        // both rows open the profile form (RewardsBottomSheet.onRewardClick); the home is left for it
        tap(main, "Place your first order");
        Intent asked = shadowOf(main).peekNextStartedActivityForResult().intent;
        mainScreen.pause();
        CompleteProfileActivity profile = next(main, CompleteProfileActivity.class);
        mainScreen.stop();
        ((EditText) profile.findViewById(R.id.dp_full_name)).setText("Sara Ali");
        ((EditText) profile.findViewById(R.id.dp_email)).setText("sara@example.com");
        tap(profile.findViewById(R.id.dp_birthdate_frame));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        tap(profile.findViewById(R.id.btn_dp_done));
        waitFor(profile::isFinishing);
        List<String> requests = backend.requests();
        int claim = requests.indexOf("POST /reward-objectives/claim");
        assertTrue(requests.toString(), claim >= 0);
        assertEquals(20, backend.loyaltyBalance(customerId));

        // the home comes back as the system brings it back: restarted, handed the form's result, resumed
        ShadowActivity finished = shadowOf(profile);
        mainScreen.restart();
        shadowOf(main).receiveResult(asked, finished.getResultCode(), finished.getResultIntent());
        mainScreen.resume();
        // the collect dialog, over the home (the order type chosen on the chooser at the start stays)
        waitFor(() -> home.getParentFragmentManager().findFragmentByTag(RewardCollectDialogFragment.class.getName()) != null);
        Dialog collect = ((DialogFragment) home.getParentFragmentManager().findFragmentByTag(RewardCollectDialogFragment.class.getName())).getDialog();
        assertEquals("You have completed the profile and earned 20 pts", ((TextView) collect.findViewById(R.id.message)).getText().toString());
        tapIn(collect, "COLLECT NOW");
        assertFalse(collect.isShowing());

        // the card shows what the backend holds since the claim: the balance, and no objective left to get (none is qualified)
        waitFor(() -> "20".contentEquals(home.binding.statusBinding.firstLabel.getText()));
        assertEquals("20", home.binding.statusBinding.firstLabel.getText().toString());
        List<String> since = backend.requests().subList(claim, backend.requests().size());
        assertTrue(since.toString(), since.stream().anyMatch(r -> r.startsWith("GET /reward-objectives")));
        assertFalse(home.binding.statusBinding.actionButton.isShown());
        assertFalse(home.binding.statusBinding.middleView.isShown());
    }
}
