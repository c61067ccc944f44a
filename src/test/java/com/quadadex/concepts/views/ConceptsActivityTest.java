package com.quadadex.concepts.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.quadadex.R;
import com.quadadex.splash.SplashActivity;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 5: on the express brand, the user switches to Quadadex; the app loads that concept, keeps its key and restarts from the splash. */
@RunWith(RobolectricTestRunner.class)
public class ConceptsActivityTest extends AppTestCase {
    @Test
    public void switchingTheConceptSavesItAndRestartsTheApp() throws Exception {
        AppPreferences.getInstance().saveConceptKey("quadadex-express");
        ConceptsActivity activity = Robolectric.buildActivity(ConceptsActivity.class).setup().get();
        assertTrue(!activity.save.isEnabled());
        activity.stores.measure(0, 0);
        activity.stores.layout(0, 0, 1080, 1920);
        activity.stores.getChildAt(0).findViewById(R.id.container).performClick();
        activity.save.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(backend.requests().toString(), SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("concepts", false));
        assertEquals("quadadex", AppPreferences.getInstance().getConceptKey());
    }
}
