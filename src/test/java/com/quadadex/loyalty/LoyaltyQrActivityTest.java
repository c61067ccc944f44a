package com.quadadex.loyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import com.quadadex.testing.AppTestCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 49, QR screen: "generate new code" redeems the same points again and shows the backend's new code. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyQrActivityTest extends AppTestCase {
    @Test
    public void generatesANewCode() throws Exception {
        String id = signIn();
        backend.addPoints(id, 1000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoyaltyQrActivity.class)
                .putExtra("points", 200).putExtra("code", "000000").putExtra("qr-data", "{}");
        LoyaltyQrActivity activity = Robolectric.buildActivity(LoyaltyQrActivity.class, intent).setup().get();
        assertEquals("000000", activity.binding.codeText.getText().toString());
        activity.binding.generateNewCode.performClick();
        waitFor(() -> !"000000".equals(activity.binding.codeText.getText().toString()));
        assertNotEquals(backend.requests().toString(), "000000", activity.binding.codeText.getText().toString());
        assertEquals(800, backend.loyaltyBalance(id));
    }
}
