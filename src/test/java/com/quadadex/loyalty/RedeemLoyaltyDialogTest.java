package com.quadadex.loyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.quadadex.base.BaseActivity;
import com.quadadex.utils.helper.AppPreferences;
import android.widget.EditText;
import com.quadadex.R;
import com.quadadex.testing.AppTestCase;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 49: the customer redeems points in store; the backend takes them and the QR screen opens with the code. */
@RunWith(RobolectricTestRunner.class)
public class RedeemLoyaltyDialogTest extends AppTestCase {
    @Test
    public void redeemsPointsAndShowsTheQrCode() throws Exception {
        String id = signIn();
        backend.addPoints(id, 1234);
        LoyaltyActivity activity = Robolectric.buildActivity(LoyaltyActivity.class).setup().get();
        waitFor(() -> activity.btnRedeem.hasOnClickListeners());
        activity.btnRedeem.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.qrDialog.requireView().findViewById(R.id.amountInput)).setText("200");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.qrDialog.requireView().findViewById(R.id.applyButton_redeemLoyalty).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(backend.requests().toString(), LoyaltyQrActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(200, next.getIntExtra("points", 0));
        assertFalse(next.getStringExtra("code").isEmpty());
        assertEquals(1034, backend.loyaltyBalance(id));
    }

    @Test
    public void moreThanTheBalanceIsRefused() throws Exception {
        String id = signIn();
        backend.addPoints(id, 100);
        LoyaltyActivity activity = Robolectric.buildActivity(LoyaltyActivity.class).setup().get();
        waitFor(() -> activity.btnRedeem.hasOnClickListeners());
        activity.btnRedeem.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.qrDialog.requireView().findViewById(R.id.amountInput)).setText("500");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.qrDialog.requireView().findViewById(R.id.applyButton_redeemLoyalty).performClick();
        waitFor(() -> BaseActivity.getAlertDialog(activity) != null && BaseActivity.getAlertDialog(activity).isShowing());
        TextView message = BaseActivity.getAlertDialog(activity).findViewById(android.R.id.message);
        assertEquals(AppPreferences.getInstance().translate("an_error_occurred"), message.getText().toString());
        assertEquals(100, backend.loyaltyBalance(id));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
