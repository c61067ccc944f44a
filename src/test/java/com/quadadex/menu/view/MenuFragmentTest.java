package com.quadadex.menu.view;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;
import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.main.NavigationActivity;
import com.quadadex.menu.MenuTestCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 18: a category card on the home opens the menu on that category; an item row opens the item's screen. */
@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest extends MenuTestCase {
    @Test
    public void aCategoryOpensOnItsTabAndARowOpensItsItem() throws Exception {
        signIn();
        MainActivity main = home();
        tap(main, "Drinks");
        waitFor(() -> main.findViewById(R.id.tabLayout) != null && ((TabLayout) main.findViewById(R.id.tabLayout)).getSelectedTabPosition() == 2);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Drinks", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());

        tap(main, "Cola");
        NavigationActivity item = next(main, NavigationActivity.class);
        TextView title = item.findViewById(R.id.title);
        waitFor(() -> title.getText().length() > 0);
        assertEquals("Cola", title.getText().toString());
        assertEquals("Chilled cola", ((TextView) item.findViewById(R.id.description)).getText().toString());
    }
}
