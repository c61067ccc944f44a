/*
 * Uses the menu fixtures of MenuTestCase: signs in, favourites the Classic Burger from the menu,
 * then finds the home page fragment and taps its favourites' View all. The test passes once the
 * allergens the menu sync stored, Gluten and Milk, are both shown.
 */
package com.quadadex.allergens;

import static org.junit.Assert.assertNotNull;

import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.newmenu.views.NewMenuHomePageFragment;
import com.quadadex.menu.MenuTestCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 21: an item favourited from the menu's heart shows in the home's favourites, whose "View all"
 * opens the allergens the menu sync stored.
 */
@RunWith(RobolectricTestRunner.class)
public class AllergensFragmentTest extends MenuTestCase {
    @Test
    public void theFavouritesViewAllListsTheMenusAllergens() throws Exception {
        String customer = signIn();
        MainActivity main = home();
        favouriteClassicBurger(main, customer);
        // The home page is two levels down: the primary navigation fragment of the child fragment
        // manager of the activity's own primary navigation fragment; the cast fails if another
        // fragment is showing there.
        NewMenuHomePageFragment home = (NewMenuHomePageFragment) main.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // Favourites load asynchronously, so View all is tapped only after the fragment has a view
        // and the link is shown.
        waitFor(() -> home.getView() != null && home.binding.infoBinding.getViewAll().isShown());
        tap(home.binding.infoBinding.getViewAll());
        waitFor(() -> shown(main, "Milk") != null);
        assertNotNull(shown(main, "Gluten"));
        assertNotNull(shown(main, "Milk"));
    }
}
