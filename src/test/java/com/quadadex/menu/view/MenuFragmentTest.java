package com.quadadex.menu.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.quadadex.R;
import com.quadadex.main.NavigationActivity;
import com.quadadex.menu.MenuTestCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 18: after the launch has stored the menu, the menu screen shows its categories as tabs and their items. */
@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest extends MenuTestCase {
    @Test
    public void theMenuShowsItsCategoriesAndItems() throws Exception {
        launchAndSync();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class).putExtra("navigation", R.id.nav_menu);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> tabs.getTabCount() > 0);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Burgers", tabs.getTabAt(0).getText().toString());
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(11, list.getAdapter().getItemCount());
        tabs.getTabAt(2).view.performClick();
        waitFor(() -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 6);
        assertEquals(6, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals("Drinks", ((TextView) list.getLayoutManager().findViewByPosition(6)).getText().toString());
    }
}
