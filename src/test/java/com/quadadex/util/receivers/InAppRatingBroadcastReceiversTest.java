package com.quadadex.util.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import com.quadadex.main.MainActivity;
import com.quadadex.testing.AppTestCase;
import com.quadadex.util.RatingState;
import com.quadadex.utils.helper.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Job 57: the main screen starts the in-app review countdown (the concept's prompt-rating seconds);
 * when it ends while the app is in the background the flag is set, and the next resume launches the review.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppRatingBroadcastReceiversTest extends AppTestCase {
    @Test
    public void theCountdownEndingInTheBackgroundShowsTheReviewOnReturn() throws Exception {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        RatingState.INSTANCE.setHasShownRating(false); // a new process
        // A returning user's main screen as the splash opens it, kept by its controller so the user can leave and come back.
        ActivityController<MainActivity> main = launchMain(null);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) main.get().getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        assertEquals(InAppRatingBroadcastReceivers.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        long seconds = AppPreferences.getInstance().getConcept().getPromptRatingSeconds();
        assertTrue(Math.abs(alarm.triggerAtTime - System.currentTimeMillis() - seconds * 1000) < 5000);
        main.pause().stop();
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppPreferences.getInstance().prefs.getBoolean("AppReview", false));
        assertFalse(RatingState.INSTANCE.getHasShownRating());
        main.restart().resume();
        assertFalse(AppPreferences.getInstance().prefs.getBoolean("AppReview", true));
        assertTrue(RatingState.INSTANCE.getHasShownRating());
    }
}
