package com.quadadex.selection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 6: picking subscriptions saves mode 2 (opening the screen saved quick order, 1) and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SelectionActivityTest extends AppTestCase {
    @Test
    public void pickingSubscriptionsSavesTheModeAndOpensMain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectionActivity.class).putExtra("forceLocation", false);
        SelectionActivity activity = Robolectric.buildActivity(SelectionActivity.class, intent).setup().get();
        assertEquals(1, AppPreferences.getInstance().prefs.getInt("MODE_KEY", 0));
        assertEquals("Subscriptions", activity.subscriptionText.getText().toString());
        activity.findViewById(R.id.subsView).performClick();
        assertEquals(2, AppPreferences.getInstance().prefs.getInt("MODE_KEY", 0));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
