package com.quadadex.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.menu.MenuTestCase;
import com.quadadex.utils.helper.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 22: an item favourited from the menu's heart is listed on the favourites screen (side menu);
 * its "Add to bag" puts it in the cart and its heart removes the favourite on the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesFragmentTest extends MenuTestCase {
    @Test
    public void aFavouriteIsListedAddedToTheBagAndRemoved() throws Exception {
        String customer = signIn();
        MainActivity main = home();
        favouriteClassicBurger(main, customer);
        waitFor(() -> shown(main, "YOUR FAVOURITES") != null);

        sideMenu(main, "Favorites");
        waitFor(() -> shown(main, "Add to bag") != null);
        assertEquals("Classic Burger", ((android.widget.TextView) main.findViewById(R.id.name_popularMenuItemAdapterViewHolderData)).getText().toString());
        tap(main, "Add to bag");
        waitFor(() -> AppPreferences.getInstance().getCartItemCount() > 0);
        assertEquals(1, AppPreferences.getInstance().getCartMenuItems().size());
        assertEquals("101", AppPreferences.getInstance().getCartMenuItems().get(0).getId());

        tap(main.findViewById(R.id.favoriteContainer));
        waitFor(() -> backend.favorites(customer).isEmpty());
        assertTrue(backend.requests().toString(), backend.favorites(customer).isEmpty());
    }
}
