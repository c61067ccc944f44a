package com.quadadex.util.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import com.quadadex.feedback.FeedbackActivity;
import com.quadadex.testing.AppTestCase;
import com.quadadex.util.RatingState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** Job 57: the rating countdown's alarm fires while a screen is in front, which launches the in-app review flow. */
@RunWith(RobolectricTestRunner.class)
public class InAppRatingBroadcastReceiversTest extends AppTestCase {
    @Test
    public void theRatingAlarmLaunchesTheReview() throws Exception {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.startInAppRatingCountdown();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(InAppRatingBroadcastReceivers.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RatingState.INSTANCE.getHasShownRating());
    }
}
