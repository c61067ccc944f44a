package com.quadadex.newmenu.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.quadadex.main.MainActivity;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 17: a signed-in customer opens the app's main screen; the home shows the reward points and the slides the backend serves. */
@RunWith(RobolectricTestRunner.class)
public class NewMenuHomePageFragmentTest extends AppTestCase {
    @Test
    public void homeShowsPointsAndSlides() throws Exception {
        backend.addPoints(signIn(), 1234);
        AppPreferences.getInstance().saveString("Home Page Top Banner", "2");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewMenuHomePageFragment home = (NewMenuHomePageFragment) activity.getSupportFragmentManager()
                .getPrimaryNavigationFragment().getChildFragmentManager().getFragments().get(0);
        waitFor(() -> home.binding.statusBinding.firstLabel.getText().length() > 0 && home.binding.pager.getAdapter() != null);
        assertTrue(backend.requests().toString(), backend.requests().toString().contains("sliders"));
        assertEquals("1234", home.binding.statusBinding.firstLabel.getText().toString());
        assertEquals(View.VISIBLE, home.binding.pager.getVisibility());
        assertTrue(home.binding.pager.getAdapter().getItemCount() > 0);
    }
}
