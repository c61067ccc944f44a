package com.quadadex.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import com.quadadex.R;
import com.quadadex.main.NavigationActivity;
import com.quadadex.testing.AppTestCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 22: a signed-in customer with no favourites opens the favourites screen and sees the empty list. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesFragmentTest extends AppTestCase {
    @Test
    public void aCustomerWithNoFavouritesSeesTheEmptyList() throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class).putExtra("navigation", R.id.nav_favorites);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        View empty = activity.findViewById(R.id.empty_ll);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(backend.requests().toString(), backend.requests().toString().contains("favorites"));
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.favorites_recycler).getVisibility());
    }
}
