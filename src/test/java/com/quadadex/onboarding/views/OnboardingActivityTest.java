package com.quadadex.onboarding.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.quadadex.main.MainActivity;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 4: the proceed button walks the two slides, then marks onboarding done and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest extends AppTestCase {
    @Test
    public void walksTheSlidesThenOpensMain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnboardingActivity.class).putExtra("forceLocation", false);
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class, intent).setup().get();
        assertEquals("Explore our menu", ((OnboardingFragment) activity.pagerAdapter.fragments.get(0)).title.getText().toString());
        activity.proceed.performClick();
        assertEquals(1, activity.viewPager.getCurrentItem());
        activity.proceed.performClick();
        assertTrue(AppPreferences.getInstance().isOnboarding());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("home", false));
    }
}
