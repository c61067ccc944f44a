package com.quadadex.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quadadex.main.MainActivity;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: quick order or subscriptions, as the side menu offers them. */
@RunWith(RobolectricTestRunner.class)
public class SelectionActivityTest extends AppTestCase {
    /** The mode chooser saves quick order (1) on opening; picking subscriptions saves 2 and opens the main screen. */
    @Test
    public void pickingSubscriptionsSavesTheModeAndOpensMain() throws Exception {
        MainActivity main = pickupHome();
        sideMenu(main, "Order mode");
        assertTrue(main.isFinishing());
        SelectionActivity selection = next(main, SelectionActivity.class);
        assertEquals(1, AppPreferences.getInstance().prefs.getInt("MODE_KEY", 0));
        tap(selection, "Subscriptions");
        assertEquals(2, AppPreferences.getInstance().prefs.getInt("MODE_KEY", 0));
        assertTrue(next(selection, MainActivity.class).getIntent().getBooleanExtra("home", false));
    }
}
