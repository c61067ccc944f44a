package com.quadadex.newmenu.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.ixravel.solosdk.api.models.objects.Facility;
import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.main.NavigationActivity;
import com.quadadex.menu.MenuTestCase;
import com.quadadex.menu.view.MenuFragment;
import com.quadadex.utils.helper.AppPreferences;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 17: a signed-in customer's home shows the reward points, the slides the backend serves, the
 * menu's categories and the combos; a combo card opens the item screen on that combo. Signed out, the
 * home still lists the best sellers and the categories (HomePageUpdater 0 hides only the rewards card and the
 * favourites), and its MENU View all opens the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMenuHomePageFragmentTest extends MenuTestCase {
    @Test
    public void homeShowsPointsSlidesCategoriesAndCombos() throws Exception {
        // The install's first launch: the country's application, loaded as the country is chosen, names the home's top banner.
        firstLaunch("Saudi Arabia");
        // a later start, signed in
        backend.addPoints(signIn(), 1234);
        MainActivity main = home();
        waitFor(() -> shown(main, "1234") != null && shown(main, "Drinks") != null && shown(main, "Classic Meal") != null);
        assertNotNull("points", shown(main, "1234"));
        assertNotNull("menu row", shown(main, "Drinks"));
        assertTrue(backend.requests().toString(), backend.requests().toString().contains("sliders"));
        ViewPager2 pager = ((NewMenuHomePageFragment) main.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getFragments().get(0)).binding.pager;
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertTrue(pager.getAdapter().getItemCount() > 0);

        tap(main, "Classic Meal");
        Intent item = started(main);
        assertEquals(NavigationActivity.class.getName(), item.getComponent().getClassName());
        assertEquals(R.id.destinationAddOnDetails, item.getIntExtra("navigation", 0));
        assertEquals("107", item.getStringExtra("menu_item_id"));
        assertEquals("13", item.getStringExtra("menu_category_id"));
    }

    /**
     * Signed out: the best sellers the stand-in serves (its menu's items, most ordered first) and the categories
     * are listed, the favourites show neither title nor View all, and the MENU View all opens the menu.
     */
    @Test
    public void signedOutHomeListsBestSellersAndCategoriesAndItsMenuViewAllOpensTheMenu() throws Exception {
        MainActivity main = home();
        NewMenuHomePageFragment page = (NewMenuHomePageFragment) main.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getFragments().get(0);
        waitFor(() -> shown(main, "Burgers") != null && shown(main, "Chicken Burger") != null);
        assertNotNull("menu row", shown(main, "Burgers"));
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(r -> r.startsWith("GET /menus/1/items")));
        assertTrue(page.binding.header.getTitle().isShown());
        assertEquals(7, page.binding.header.getRecyclerView().getAdapter().getItemCount());
        assertNotNull("best seller", shown(main, "Chicken Burger"));
        assertFalse(page.binding.infoBinding.getTitle().isShown());
        assertFalse(page.binding.infoBinding.getViewAll().isShown());

        tap(page.binding.footer.getViewAll());
        waitFor(() -> main.findViewById(R.id.tabLayout) != null && ((TabLayout) main.findViewById(R.id.tabLayout)).getTabCount() == 4);
        assertTrue(main.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager()
                .getPrimaryNavigationFragment() instanceof MenuFragment);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals("Burgers", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        assertNotNull(shown(main, "Classic Burger"));
    }

    /** An application with store pickup only and a single store (Olaya): the home picks that store, with each facility it lists. */
    @Test
    public void theOnlyStoreIsPickedWithEveryFacilityItLists() throws Exception {
        backend.setOrderTypes("pickup");
        backend.keepStores("1");
        launchMain();
        waitFor(() -> AppPreferences.getInstance().getOrderStore() != null);
        List<String> facilities = new ArrayList<>();
        for (Facility facility : AppPreferences.getInstance().getOrderStore().getFacilities()) facilities.add(facility.getId());
        assertEquals("1", AppPreferences.getInstance().getOrderStore().getId());
        assertEquals(Arrays.asList("1", "2"), facilities);
    }
}
