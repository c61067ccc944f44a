/*
 * Covers three redemption cases from a loyalty card opened with a known balance. Redeeming 200 of
 * 1234 shows the backend's code on the QR screen, and asking for a new code spends another 200.
 * USE ALL fills the field with the whole balance. An amount above the balance shows an error and
 * leaves the balance and the screen unchanged. The helper code() reads the first redemption the
 * backend lists for the customer.
 */
package com.quadadex.loyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import com.quadadex.R;
import com.quadadex.base.BaseActivity;
import com.quadadex.utils.helper.AppPreferences;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 49: from the loyalty card the customer redeems points in store; the QR screen shows the backend's code and can ask for a new one. */
@RunWith(RobolectricTestRunner.class)
public class RedeemLoyaltyDialogTest extends LoyaltyTestCase {
    /** Types the points into the redeem dialog and applies them. */
    private static void redeem(LoyaltyActivity card, String points) throws InterruptedException {
        tap(card.btnRedeem);
        ((EditText) card.qrDialog.requireView().findViewById(R.id.amountInput)).setText(points);
        // The looper is advanced three seconds after typing, so any delayed work the input starts
        // has run before APPLY is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        tap(card.qrDialog.requireView().findViewById(R.id.applyButton_redeemLoyalty));
    }

    private String code() {
        // Index 0 is the newest redemption; after a new code it differs from the first one read,
        // as the second test's checks require.
        return backend.redemptions(customerId).get(0).getAsJsonObject("attributes").get("code").getAsString();
    }

    @Test
    public void redeemsPointsShowsTheCodeAndMakesANewOne() throws Exception {
        LoyaltyActivity card = loyaltyCard(1234);
        redeem(card, "200");
        LoyaltyQrActivity qr = next(card, LoyaltyQrActivity.class);
        assertEquals(backend.requests().toString(), code(), qr.binding.codeText.getText().toString());
        // 1234 − 200 = 1034 once the first code is issued.
        assertEquals(1034, backend.loyaltyBalance(customerId));

        String first = code();
        tap(qr.binding.generateNewCode);
        waitFor(() -> !first.equals(qr.binding.codeText.getText().toString()));
        assertNotEquals(first, code());
        assertEquals(code(), qr.binding.codeText.getText().toString());
        // A new code redeems the amount again: 1034 − 200 = 834.
        assertEquals(834, backend.loyaltyBalance(customerId));
    }

    /** USE ALL over a partly typed amount puts the whole balance in the field; APPLY then redeems it all. */
    @Test
    public void useAllPutsTheWholeBalanceInTheFieldAndApplyRedeemsIt() throws Exception {
        LoyaltyActivity card = loyaltyCard(1234);
        tap(card.btnRedeem);
        EditText amount = card.qrDialog.requireView().findViewById(R.id.amountInput);
        amount.setText("200");
        tap(card.qrDialog.requireView().findViewById(R.id.useAllButton));
        // The 200 already typed is replaced by the balance, not added to it.
        assertEquals("1234", amount.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        tap(card.qrDialog.requireView().findViewById(R.id.applyButton_redeemLoyalty));
        next(card, LoyaltyQrActivity.class);
        // 1234 − 1234 = 0, so the whole balance was redeemed.
        assertEquals(0, backend.loyaltyBalance(customerId));
    }

    @Test
    public void moreThanTheBalanceIsRefused() throws Exception {
        LoyaltyActivity card = loyaltyCard(100);
        // 500 is more than the balance of 100, so the backend refuses the redemption.
        redeem(card, "500");
        // The error dialog appears only after the backend's reply, so the test waits until it is
        // showing.
        waitFor(() -> BaseActivity.getAlertDialog(card) != null && BaseActivity.getAlertDialog(card).isShowing());
        TextView message = BaseActivity.getAlertDialog(card).findViewById(android.R.id.message);
        assertEquals(AppPreferences.getInstance().translate("an_error_occurred"), message.getText().toString());
        assertEquals(100, backend.loyaltyBalance(customerId));
        // No QR screen was started for the refused amount.
        assertNull(shadowOf(card).getNextStartedActivity());
    }
}
