package com.quadadex.menu.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.main.NavigationActivity;
import com.quadadex.payment.CheckoutTestCase;
import com.quadadex.utils.helper.AppPreferences;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 20: the item screen shows the item's sizes and extras from the menu the splash stored; a size, an extra
 * and the quantity set the price as the app prices it, and add puts the line in the cart with its choices, which
 * the cart's row lists and prices once.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuItemFragmentTest extends CheckoutTestCase {
    @Test
    public void aSizeAnExtraAndTwoPutTheLineInTheCart() throws Exception {
        MainActivity main = launchForPickup();
        tap(main, "Burgers");
        tap(main, "Classic Burger");
        NavigationActivity item = next(main, NavigationActivity.class);
        TextView quantity = item.findViewById(R.id.quantity_upsell);
        TextView price = item.findViewById(R.id.slantedText);
        waitFor(() -> "1".contentEquals(quantity.getText()) && shown(item, "Double") != null && shown(item, "Cheese +2 SAR") != null);
        assertEquals("1", quantity.getText().toString());
        assertEquals("20 SAR", price.getText().toString());
        assertEquals("[Single, 20 SAR, Double, 28 SAR]", texts(item.findViewById(R.id.sizesRecyclerView)).toString());
        assertEquals("the sizes card is shown for an item with two sizes", View.VISIBLE, own(item, R.id.meal_deal_btn).getVisibility());
        assertEquals("[Extras, 0/3, (Select up to 3), Cheese +2 SAR, Bacon +4 SAR]", texts(item.findViewById(R.id.modifierGroupsRecyclerView)).toString());

        tap(item, "Double"); // the chosen size's price is the item's price
        assertEquals("28 SAR", price.getText().toString());
        tap(item, "Cheese +2 SAR");
        assertEquals("30 SAR", price.getText().toString());
        assertNotNull(shown(item, "1/3"));
        tap(own(item, R.id.plus));
        assertEquals("2", quantity.getText().toString());
        assertEquals("60 SAR", price.getText().toString());
        tap(own(item, R.id.add));
        waitFor(item::isFinishing);
        assertTrue(item.isFinishing());
        List<MenuItem> cart = AppPreferences.getInstance().getCartMenuItems();
        assertEquals(1, cart.size());
        MenuItem line = cart.get(0);
        assertEquals("101", line.getId());
        assertEquals(2, line.getAttributes().getQuantity());
        assertEquals("[302]", selected(line.getSizes().getModifierItems()).toString());
        assertEquals("[303]", selected(line.getModifierGroups().get(0).getModifierItems()).toString());
        assertEquals(2, AppPreferences.getInstance().getCartItemCount());
        View row = openCart(main).getChildAt(0);
        assertEquals("Double(1), Cheese(1)", ((TextView) row.findViewById(R.id.cart_item_modifiers)).getText().toString());
        assertEquals("60 SAR", ((TextView) row.findViewById(R.id.cart_menu_item_price)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.cart_item_ingredients).getVisibility()); // no ingredient removed
    }

    /** The store's excluded modifiers are not offered: Bacon is excluded at Corniche. */
    @Test
    public void aModifierExcludedAtTheChosenStoreIsNotOffered() throws Exception {
        signIn();
        MainActivity main = closePopup(launchMain());
        tapIn(chooser(main).getDialog(), "STORE PICKUP");
        NavigationActivity stores = next(main, NavigationActivity.class);
        scrollTo(stores, stores.findViewById(R.id.storesRecyclerView), "Corniche");
        tap(stores, "Corniche");
        tap(stores.findViewById(R.id.confirm));
        waitFor(() -> AppPreferences.getInstance().getOrderStore() != null);
        assertEquals("Corniche", AppPreferences.getInstance().getOrderStore().getAttributes().getName());

        tap(main, "Burgers");
        tap(main, "Classic Burger");
        NavigationActivity item = next(main, NavigationActivity.class);
        waitFor(() -> shown(item, "Cheese +2 SAR") != null);
        assertEquals("[Extras, 0/3, (Select up to 3), Cheese +2 SAR]", texts(item.findViewById(R.id.modifierGroupsRecyclerView)).toString());
        assertNull(shown(item, "Bacon +4 SAR"));
    }

    /** A meal (combo) opens on its item screen with its side and drink choices; its size and side set the price, and add puts it in the cart with the chosen size, side and drink, listed and priced once on its row. */
    @Test
    public void aMealGoesToTheCartWithItsChosenSizeSideAndDrink() throws Exception {
        MainActivity main = launchForPickup();
        tap(main, "Classic Meal");
        NavigationActivity item = next(main, NavigationActivity.class);
        TextView price = item.findViewById(R.id.slantedText);
        waitFor(() -> shown(item, "Large meal") != null);
        assertEquals("Classic Meal", ((TextView) item.findViewById(R.id.title)).getText().toString());
        assertEquals("28 SAR", price.getText().toString());
        tap(item, "Large meal");
        assertEquals("33 SAR", price.getText().toString());
        assertEquals("[Side, Fries, Onion Rings, Drink, Cola, Water]", texts(item.findViewById(R.id.categories_titles)).toString());
        tap(item, "Onion Rings");
        assertEquals("35 SAR", price.getText().toString());
        tap(item, "Water");
        tap(own(item, R.id.add));
        waitFor(item::isFinishing);
        MenuItem line = AppPreferences.getInstance().getCartMenuItems().get(0);
        assertEquals("107", line.getId());
        assertEquals("[312]", selected(line.getSizes().getModifierItems()).toString());
        List<String> chosen = new ArrayList<>();
        for (MenuItemComponents component : line.combo.get(1).components) for (ComponentModifierItem c : component.items) if (c.selected) chosen.add(c.id);
        assertEquals("[104, 106]", chosen.toString());
        View row = openCart(main).getChildAt(0);
        assertEquals("Large meal(1), Onion Rings(1), Water(1)", ((TextView) row.findViewById(R.id.cart_item_modifiers)).getText().toString());
        assertEquals("35 SAR", ((TextView) row.findViewById(R.id.cart_menu_item_price)).getText().toString());
    }

    /** An extra that may be taken twice (Bacon) shows its count once picked; at 1 its minus takes no tap, so the extra stays picked. */
    @Test
    public void aPickedExtrasMinusTakesNoTapAtOne() throws Exception {
        MainActivity main = launchForPickup();
        tap(main, "Burgers");
        tap(main, "Classic Burger");
        NavigationActivity item = next(main, NavigationActivity.class);
        TextView price = item.findViewById(R.id.slantedText);
        waitFor(() -> shown(item, "Bacon +4 SAR") != null);
        tap(item, "Bacon +4 SAR");
        assertEquals("24 SAR", price.getText().toString());
        View row = shown(item, "Bacon +4 SAR");
        while (row.findViewById(R.id.quantityDown) == null) row = (View) row.getParent();
        View minus = row.findViewById(R.id.quantityDown);
        assertEquals("1", ((TextView) row.findViewById(R.id.quantity)).getText().toString());
        assertTrue(minus.isShown());
        touch(minus, minus.getWidth() / 2f, minus.getHeight() / 2f, 0, 0); // a finger on the minus
        assertEquals("24 SAR", price.getText().toString());
        assertNotNull(shown(item, "1/3"));
    }

    /** The item screen's own view with that id (the rows of its lists hold views with the same ids). */
    private static View own(Activity item, int id) {
        ViewGroup column = (ViewGroup) item.findViewById(R.id.quantity_upsell).getParent();
        for (int i = 0; i < column.getChildCount(); i++) if (column.getChildAt(i).getId() == id) return column.getChildAt(i);
        throw new AssertionError("no view " + id);
    }

    private static List<String> selected(List<ModifierItem> items) {
        List<String> ids = new ArrayList<>();
        for (ModifierItem m : items) if (m.getAttributes().isSelected()) ids.add(m.getId());
        return ids;
    }

    /** The non-empty texts shown under view, in order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (!view.isShown()) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }
}
