package com.quadadex.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.android.material.tabs.TabLayout;
import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.testing.AppTestCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 25: the marketing popup the application carries shows on the home; its category action opens the menu on that category. */
@RunWith(RobolectricTestRunner.class)
public class PopupFragmentTest extends AppTestCase {
    @Test
    public void thePopupsButtonOpensTheMenuOnItsCategory() throws Exception {
        MainActivity main = launchMain();
        waitFor(() -> shown(main, "Welcome") != null);
        assertNotNull(shown(main, "Welcome"));
        tap(main, "See the combos");
        waitFor(() -> main.findViewById(R.id.tabLayout) != null && ((TabLayout) main.findViewById(R.id.tabLayout)).getSelectedTabPosition() == 3);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Meals", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        assertNotNull(shown(main, "Classic Meal"));
    }
}
