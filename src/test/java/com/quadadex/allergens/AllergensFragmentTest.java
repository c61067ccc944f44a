package com.quadadex.allergens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.newmenu.views.NewMenuHomePageFragment;
import com.quadadex.testing.AppTestCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 21: an item favourited from the menu's heart shows in the home's favourites, whose "View all"
 * opens the allergens the menu sync stored.
 */
@RunWith(RobolectricTestRunner.class)
public class AllergensFragmentTest extends AppTestCase {
    @Test
    public void theFavouritesViewAllListsTheMenusAllergens() throws Exception {
        String customer = signIn();
        MainActivity main = launchMain();
        waitFor(() -> shown(main, "Welcome") != null); // the launch's popup, closed as a user closes it
        closeDialog();
        tap(main, "Burgers");
        waitFor(() -> shown(main, "Classic Burger") != null);
        View row = shown(main, "Classic Burger");
        while (row.findViewById(R.id.btnFavorite) == null) row = (View) row.getParent();
        tap(row.findViewById(R.id.btnFavorite));
        waitFor(() -> !backend.favorites(customer).isEmpty());
        assertEquals("101", backend.favorites(customer).get(0).getAsJsonObject("attributes").get("item-id").getAsString());

        tap(main.findViewById(R.id.iv_back));
        waitFor(() -> shown(main, "Welcome") != null); // the popup, shown again on the home, closed as a user closes it
        closeDialog();
        NewMenuHomePageFragment home = (NewMenuHomePageFragment) main.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
        waitFor(() -> home.getView() != null && home.binding.itemBinding.getViewAll().isShown());
        tap(home.binding.itemBinding.getViewAll());
        waitFor(() -> shown(main, "Milk") != null);
        assertNotNull(shown(main, "Gluten"));
        assertNotNull(shown(main, "Milk"));
    }
}
