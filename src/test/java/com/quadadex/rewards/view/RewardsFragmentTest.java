/*
 * Tests open the rewards catalogue from the side menu of a signed-in main screen holding a given
 * balance. They read it through the fragment's binding, adapter and listener getters. catalogue
 * finds the RewardsFragment as the current page of the nav host, and row finds a list row by its
 * name text. The first test redeems Cola on 60 points, matches the QR code to the backend's
 * redemption, then sees the backend refuse a second one. The second stores a reward in the cart
 * first and checks that the conflict dialog's keep spends nothing while change redeems.
 */
package com.quadadex.rewards.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import app.rewards.RewardConflictDialog;
import app.rewards.RewardQrFragment;
import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.quadadex.R;
import com.quadadex.loyalty.LoyaltyTestCase;
import com.quadadex.main.MainActivity;
import com.quadadex.utils.helper.AppPreferences;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 51: the rewards catalogue, from the side menu's REWARDS row. */
@RunWith(RobolectricTestRunner.class)
public class RewardsFragmentTest extends LoyaltyTestCase {
    /** The catalogue once open: Cola (50 points) and Fries (80 points). */
    private static RewardsFragment catalogue(MainActivity main) throws InterruptedException {
        // Two levels: the activity's primary navigation fragment is the nav host, and its child
        // manager's primary one is the page shown, valid only while rewards is the current
        // destination.
        RewardsFragment rewards = (RewardsFragment) main.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // waitFor returns without failing on timeout, so a catalogue that never reaches two items
        // shows up later as a row lookup error.
        waitFor(() -> rewards.getRewardsAdapter().getItemCount() == 2);
        return rewards;
    }

    private static View row(RewardsFragment rewards, String name) {
        // Only the list's laid-out children are searched, so a row scrolled out of view is not
        // found.
        for (int i = 0; i < rewards.getBinding().getRvMyRewards().getChildCount(); i++) {
            View row = rewards.getBinding().getRvMyRewards().getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.name)).getText())) return row;
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void redeemsARewardThePointsCoverShowsItsCodeThenRefusesWhatIsLeft() throws Exception {
        MainActivity main = signedInMain(60);
        sideMenu(main, "REWARDS");
        RewardsFragment rewards = catalogue(main);
        // With 60 points, Cola (50) is affordable and shows its add icon, while Fries (80) hides
        // it and its card is dimmed to half alpha.
        assertEquals("60", rewards.getBinding().getTvPoints().getText().toString());
        assertTrue(row(rewards, "Cola").findViewById(R.id.ivAdd).isShown());
        assertEquals(View.GONE, row(rewards, "Fries").findViewById(R.id.ivAdd).getVisibility());
        assertEquals(0.5f, row(rewards, "Fries").findViewById(R.id.clRewards).getAlpha(), 0);

        tap(row(rewards, "Cola").findViewById(R.id.clRewards));
        // The QR fragment is reachable as the fragment's rewards listener once the redemption
        // answers and it becomes visible.
        waitFor(() -> rewards.getRewardsListener() != null && rewards.getRewardsListener().isVisible());
        RewardQrFragment qr = rewards.getRewardsListener();
        // The code comes from the backend's first redemption for the customer, so the screen must
        // show what the backend issued; 60 − 50 leaves the balance at 10.
        String code = backend.redemptions(customerId).get(0).getAsJsonObject("attributes").getAsJsonObject("qr-data").get("reward-code").getAsString();
        assertEquals(backend.requests().toString(), code, qr.binding.getTvCode().getText().toString());
        assertEquals(10, backend.loyaltyBalance(customerId));

        // The screen still counts 60 points; the backend holds 10 and refuses a second Cola.
        tap(qr.binding.getBtnClose());
        tap(row(rewards, "Cola").findViewById(R.id.clRewards));
        waitFor(() -> shown(main, "Not enough loyalty points") != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The message must sit in the latest dialog's window, so the refusal is shown as a dialog
        // and not in the activity.
        assertEquals(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown(main, "Not enough loyalty points").getRootView());
        assertEquals(10, backend.loyaltyBalance(customerId));
        // After the refusal the balance and the single redemption are unchanged.
        assertEquals(1, backend.redemptions(customerId).size());
    }

    @Test
    public void aRewardAlreadyInTheCartIsReplacedOnlyWhenConfirmed() throws Exception {
        // No app code puts a reward in the cart (AppPreferences.addRewardItem has no caller): the test stores one.
        MenuItem fries = new Gson().fromJson("{\"id\": \"103\", \"attributes\": {\"name\": \"Fries\", \"quantity\": 1}}", MenuItem.class);
        // Stored before the main screen launches, so the cart already holds Fries when Cola is
        // tapped and the tap opens the conflict dialog.
        AppPreferences.getInstance().saveRewardMenuItems(new ArrayList<>(java.util.List.of(fries)));
        MainActivity main = signedInMain(60);
        sideMenu(main, "REWARDS");
        RewardsFragment rewards = catalogue(main);
        tap(row(rewards, "Cola").findViewById(R.id.clRewards));
        RewardConflictDialog dialog = rewards.getItemClickListener();
        assertTrue(dialog.isVisible());
        tap(dialog.binding.btnKeep);
        // Keeping the cart's reward redeems nothing: the balance stays 60.
        assertEquals(60, backend.loyaltyBalance(customerId));

        tap(row(rewards, "Cola").findViewById(R.id.clRewards));
        // The second tap builds a new dialog, read again from the fragment; changing redeems Cola,
        // 60 − 50 = 10.
        tap(rewards.getItemClickListener().binding.btnChange);
        waitFor(() -> rewards.getRewardsListener() != null);
        assertEquals(10, backend.loyaltyBalance(customerId));
    }
}
