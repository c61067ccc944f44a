/*
 * Confirms that adding an item sets an alarm for CartExpiryBroadcastReceiver about 30 minutes
 * ahead. It also confirms that the alarm empties the cart kept in AppPreferences and resets the
 * toolbar count to "0". The alarm is found in Robolectric's shadow AlarmManager by the receiver
 * class in its saved intent. It is then fired by sending its PendingIntent directly, without
 * moving the clock.
 */
package com.quadadex.cart.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.widget.TextView;
import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.payment.CheckoutTestCase;
import com.quadadex.utils.helper.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Job 36: adding to the cart sets the concept's 30-minute expiry alarm; when it goes off the cart is emptied and the toolbar's count drops to 0. */
@RunWith(RobolectricTestRunner.class)
public class CartExpiryBroadcastReceiverTest extends CheckoutTestCase {
    @Test
    public void theExpiryAlarmEmptiesTheCart() throws Exception {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Lets the app schedule exact alarms, so its request is not refused.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        MainActivity main = launchForPickup();
        // Taken before the add, so the trigger time minus this is the delay: 30 × 60,000 =
        // 1,800,000 ms, within 5,000 ms.
        long before = System.currentTimeMillis();
        addBurger(main);
        assertEquals(1, AppPreferences.getInstance().getCartItemCount());
        // Other alarms may be scheduled, so the one whose intent targets the expiry receiver is
        // picked; null if none.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getScheduledAlarms().stream()
                .filter(a -> CartExpiryBroadcastReceiver.class.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName()))
                .findFirst().orElse(null);
        assertNotNull(alarm);
        assertEquals(30 * 60_000L, alarm.getTriggerAtMs() - before, 5_000L);
        // the alarm goes off
        alarm.operation.send();
        // The receiver's clearing may finish after send returns, so the empty cart is awaited.
        waitFor(() -> AppPreferences.getInstance().getCartItemCount() == 0);
        assertEquals(0, AppPreferences.getInstance().getCartItemCount());
        assertEquals("0", ((TextView) main.findViewById(R.id.header_store_status_label)).getText().toString());
    }
}
