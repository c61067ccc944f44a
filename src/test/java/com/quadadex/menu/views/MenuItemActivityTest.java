package com.quadadex.menu.views;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.quadadex.R;
import com.quadadex.menu.MenuPresenter;
import com.quadadex.menu.MenuTestCase;
import com.quadadex.utils.helper.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 20: the item screen, opened as a menu row opens it, adds the item to the cart. */
@RunWith(RobolectricTestRunner.class)
public class MenuItemActivityTest extends MenuTestCase {
    @Test
    public void addingTheItemPutsItInTheCart() throws Exception {
        launchAndSync();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuItemActivity.class).putExtra("menu_category_id", "10").putExtra("menu_item_id", "101");
        MenuItemActivity activity = Robolectric.buildActivity(MenuItemActivity.class, intent).setup().get();
        waitFor(() -> ((MenuPresenter) activity.presenter).currentItem != null);
        activity.findViewById(R.id.totalContainer).performClick();
        waitFor(() -> AppPreferences.getInstance().getCartMenuItems().size() > 0);
        assertEquals(1, AppPreferences.getInstance().getCartMenuItems().size());
        assertEquals("101", AppPreferences.getInstance().getCartMenuItems().get(0).getId());
    }
}
