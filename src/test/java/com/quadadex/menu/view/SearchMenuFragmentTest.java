/*
 * Drives the menu's search: it opens the Sides category, opens search, types a query and waits for
 * exactly two results. It then taps one result and checks that the item screen it starts shows
 * that item's title. Each step waits on a view or a count before acting, because the screens and
 * the result list fill in after the previous tap or text change.
 */
package com.quadadex.menu.view;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.main.NavigationActivity;
import com.quadadex.menu.MenuTestCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 19: the menu's search field lists the items whose name holds the typed text; a result opens its item. */
@RunWith(RobolectricTestRunner.class)
public class SearchMenuFragmentTest extends MenuTestCase {
    @Test
    public void typingANameListsTheMatchesAndAResultOpensItsItem() throws Exception {
        signIn();
        MainActivity main = home();
        tap(main, "Sides");
        // The search button exists only once the tapped category's screen is shown, so the tap
        // waits for it.
        waitFor(() -> main.findViewById(R.id.searchButton) != null);
        tap(main.findViewById(R.id.searchButton));
        waitFor(() -> main.findViewById(R.id.searchEditText) != null);
        ((EditText) main.findViewById(R.id.searchEditText)).setText("burger");
        RecyclerView results = main.findViewById(R.id.recyclerView);
        // The adapter fills after the text change. Waiting for exactly 2 keeps the assertion from
        // reading the list before it reflects the query.
        waitFor(() -> results.getAdapter().getItemCount() == 2);
        assertEquals(2, results.getAdapter().getItemCount());

        tap(main, "Chicken Burger");
        // The tapped result opens the item in a new NavigationActivity, which next hands back.
        NavigationActivity item = next(main, NavigationActivity.class);
        TextView title = item.findViewById(R.id.title);
        // The title is filled after the screen starts, so an empty title means the item has not
        // loaded yet.
        waitFor(() -> title.getText().length() > 0);
        assertEquals("Chicken Burger", title.getText().toString());
    }
}
