/*
 * Two Robolectric tests launch a returning user's main screen, tap the marketing popup's "See the
 * combos" action and check where it leads. With the backend's default popup, the action selects a
 * menu tab. The second test first sets the popup action to product 101, so the same button starts
 * a NavigationActivity for that item. Every step waits through AppTestCase's helpers, which run
 * the main looper until the condition holds.
 */
package com.quadadex.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.android.material.tabs.TabLayout;
import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.main.NavigationActivity;
import com.quadadex.testing.AppTestCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 25: the marketing popup the application carries shows on the home; its category action opens the menu on that category, its product action that item. */
@RunWith(RobolectricTestRunner.class)
public class PopupFragmentTest extends AppTestCase {
    @Test
    public void thePopupsButtonOpensTheMenuOnItsCategory() throws Exception {
        MainActivity main = launchMain();
        waitFor(() -> shown(main, "Welcome") != null);
        assertNotNull(shown(main, "Welcome"));
        tap(main, "See the combos");
        // The menu appears only after the popup's action navigates, so the wait needs the tab
        // layout present and index 3 selected before the tabs are read.
        waitFor(() -> main.findViewById(R.id.tabLayout) != null && ((TabLayout) main.findViewById(R.id.tabLayout)).getSelectedTabPosition() == 3);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // Four tabs, with the selected one titled Meals, tie index 3 to the category and not just
        // to a position.
        assertEquals(4, tabs.getTabCount());
        assertEquals("Meals", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        assertNotNull(shown(main, "Classic Meal"));
    }

    @Test
    public void aProductPopupsButtonOpensTheItem() throws Exception {
        // Set before launchMain, so the popup loaded during the launch already carries the product
        // action.
        backend.setPopupAction("product", "101");
        MainActivity main = launchMain();
        tap(main, "See the combos");
        NavigationActivity item = next(main, NavigationActivity.class);
        // The item id reaches the screen as the menu_item_id extra; the item's name shows only
        // once it loads, hence the wait below.
        assertEquals("101", item.getIntent().getStringExtra("menu_item_id"));
        waitFor(() -> shown(item, "Classic Burger") != null);
        assertNotNull(shown(item, "Classic Burger"));
    }
}
