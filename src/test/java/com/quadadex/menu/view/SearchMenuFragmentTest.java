package com.quadadex.menu.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;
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

/** Job 19: from the menu screen the search field finds the items whose name holds the typed text. */
@RunWith(RobolectricTestRunner.class)
public class SearchMenuFragmentTest extends MenuTestCase {
    @Test
    public void typingANameListsTheMatchingItems() throws Exception {
        NavigationActivity activity = openSearch();
        ((EditText) activity.findViewById(R.id.searchEditText)).setText("burger");
        RecyclerView results = activity.findViewById(R.id.recyclerView);
        waitFor(() -> results.getAdapter().getItemCount() == 2);
        assertEquals(2, results.getAdapter().getItemCount());
    }

    @Test
    public void emptyingTheFieldHidesTheResults() throws Exception {
        NavigationActivity activity = openSearch();
        EditText field = activity.findViewById(R.id.searchEditText);
        field.setText("fries");
        RecyclerView results = activity.findViewById(R.id.recyclerView);
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        field.setText("");
        assertEquals(View.GONE, results.getVisibility());
        field.setText("rings");
        waitFor(() -> results.getVisibility() == View.VISIBLE);
        assertEquals("Onion Rings", ((TextView) results.getLayoutManager().findViewByPosition(0).findViewById(R.id.name_searchMenuItem)).getText().toString());
    }

    /** From a launched app, opens the menu screen and, once its tabs show, its search field. */
    private NavigationActivity openSearch() throws Exception {
        launchAndSync();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class).putExtra("navigation", R.id.nav_menu);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        waitFor(() -> tabs.getTabCount() > 0);
        activity.findViewById(R.id.searchButton).performClick();
        waitFor(() -> activity.findViewById(R.id.searchEditText) != null);
        return activity;
    }
}
