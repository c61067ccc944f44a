/*
 * Orders menu items, ingredients, modifier items or modifier groups by their display order
 * attribute, ascending. The constructor's type selects which class both arguments are cast to, so
 * one comparator instance sorts one kind of element.
 */
package com.quadadex.cart;

import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import java.util.Comparator;

public final class DisplayOrderComparator implements Comparator<Object> {
    // 0 = Menu item
    // 1 = Ingredient
    // 2 = Modifier item
    // other = Modifier group
    private final int type;

    public DisplayOrderComparator(int type) {
        this.type = type;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Both objects must belong to the class chosen by type, or the cast throws
        // ClassCastException. Any value other than 0, 1 or 2 treats them as modifier groups.
        switch (type) {
            case 0: {
                MenuItem item1 = (MenuItem) o1;
                MenuItem item2 = (MenuItem) o2;

                // The difference gives the sign Comparator expects. Display orders 3 and 5 return
                // -2, so the first item sorts earlier; equal orders return 0.
                return item1.getAttributes().getDisplayOrder() - item2.getAttributes().getDisplayOrder();
            }
            case 1: {
                Ingredient ingredient1 = (Ingredient) o1;
                Ingredient ingredient2 = (Ingredient) o2;

                return ingredient1.getAttributes().getDisplayOrder() - ingredient2.getAttributes().getDisplayOrder();
            }
            case 2: {
                ModifierItem item1 = (ModifierItem) o1;
                ModifierItem item2 = (ModifierItem) o2;

                return item1.getAttributes().getDisplayOrder() - item2.getAttributes().getDisplayOrder();
            }
            default: {
                ModifierGroup group1 = (ModifierGroup) o1;
                ModifierGroup group2 = (ModifierGroup) o2;

                return group1.getAttributes().getDisplayOrder() - group2.getAttributes().getDisplayOrder();
            }
        }
    }
}
