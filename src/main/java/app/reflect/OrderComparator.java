/*
 * Sorts many kinds of elements with one Comparator class. The kind, fixed in the constructor,
 * picks both the element type and the sort key in compare; elements of any other type fail with
 * ClassCastException. Kinds cover reflection objects by name or visibility, int arrays by their
 * first element, byte arrays by length, stores by rounded distance, and menu, modifier, ingredient
 * and order-status objects by display order or sequence. Kinds 3, 4, 12 to 14, negative values and
 * anything above 28 all reach the default branch.
 */
package app.reflect;

import kotlin.comparisons.ComparisonsKt;
import kotlin.reflect.KCallable;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.Store;

import java.lang.reflect.Method;
import java.util.Comparator;

public final class OrderComparator implements Comparator
{
    /**
     * Read on every compare call. Only the values handled in the switch have their own branch;
     * every other value orders Ingredient elements.
     */
    public final int kind;

    public OrderComparator(int kind)
    {
        this.kind = kind;
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        switch (kind)
        {
            case 0:
            {
                // compareValues orders the two names as Comparable strings and places a null name
                // before a non-null one, so "get" sorts before "set".
                return ComparisonsKt.compareValues(((Method) o1).getName(), ((Method) o2).getName());
            }
            case 1:
            {
                // Kind 1 applies the same name ordering to Kotlin callables instead of Java
                // methods.
                return ComparisonsKt.compareValues(((KCallable) o1).getName(), ((KCallable) o2).getName());
            }
            case 2:
            {
                Integer compareResult = DescriptorVisibilities.compare((DescriptorVisibility) o1, (DescriptorVisibility) o2);
                // A null result from DescriptorVisibilities.compare counts as equal.
                return Integer.valueOf(compareResult == null ? 0 : compareResult).intValue();
            }
            case 5:
            {
                int[] leftPair = (int[]) o1;
                int[] rightPair = (int[]) o2;
                // Only index 0 of each array is read, so {3, 9} against {7, 1} gives 3 - 7 = -4
                // and the first array sorts first; later elements never affect the order.
                return leftPair[0] - rightPair[0];
            }
            case 6:
            {
                // Kinds 6 to 10 are identical and order by display order through compareValues, while
                // kind 23 subtracts directly.
                return ComparisonsKt.compareValues(((MenuItem) o1).getDisplayOrder(), ((MenuItem) o2).getDisplayOrder());
            }
            case 7:
            {
                return ComparisonsKt.compareValues(((MenuItem) o1).getDisplayOrder(), ((MenuItem) o2).getDisplayOrder());
            }
            case 8:
            {
                return ComparisonsKt.compareValues(((MenuItem) o1).getDisplayOrder(), ((MenuItem) o2).getDisplayOrder());
            }
            case 9:
            {
                return ComparisonsKt.compareValues(((MenuItem) o1).getDisplayOrder(), ((MenuItem) o2).getDisplayOrder());
            }
            case 10:
            {
                return ComparisonsKt.compareValues(((MenuItem) o1).getDisplayOrder(), ((MenuItem) o2).getDisplayOrder());
            }
            case 11:
            {
                // Kind 11 uses the elements' own natural ordering, so both elements must be
                // mutually comparable.
                return ((Comparable) o1).compareTo((Comparable) o2);
            }
            case 15:
            {
                byte[] leftA = (byte[]) o1;
                byte[] rightA = (byte[]) o2;
                // Contents are not compared: arrays of length 4 and 6 give -2, and any two arrays
                // of equal length compare equal.
                return leftA.length - rightA.length;
            }
            case 16:
            {
                Store leftStore = (Store) o1;
                Store rightStore = (Store) o2;
                double leftDistance = leftStore.getAttributes().getDistance().doubleValue();
                double rightDistance = rightStore.getAttributes().getDistance().doubleValue();
                // Each distance is rounded to the nearest whole number before subtracting, so 0.6
                // and 1.4 both become 1 and compare equal, while 2.5 rounds to 3.
                return (int) Math.round(leftDistance) - (int) Math.round(rightDistance);
            }
            case 17:
            {
                ModifierGroup leftGroup = (ModifierGroup) o1;
                ModifierGroup rightGroup = (ModifierGroup) o2;
                // Kinds 17, 20 and 21 are identical and order modifier groups by the display order
                // held in their attributes.
                return leftGroup.getAttributes().getDisplayOrder() - rightGroup.getAttributes().getDisplayOrder();
            }
            case 18:
            {
                Ingredient leftIngredient = (Ingredient) o1;
                Ingredient rightIngredient = (Ingredient) o2;
                // Kind 18 uses the same key as the default branch.
                return leftIngredient.getAttributes().getDisplayOrder() - rightIngredient.getAttributes().getDisplayOrder();
            }

            case 19:
            {
                ModifierItem item1 = (ModifierItem) o1;
                ModifierItem item2 = (ModifierItem) o2;
                // Modifier items are ordered by the display order in their attributes, the lower
                // value first.
                return item1.getAttributes().getDisplayOrder() - item2.getAttributes().getDisplayOrder();
            }
            case 20:
            {
                ModifierGroup leftGroup = (ModifierGroup) o1;
                ModifierGroup rightGroup = (ModifierGroup) o2;
                return leftGroup.getAttributes().getDisplayOrder() - rightGroup.getAttributes().getDisplayOrder();
            }
            case 21:
            {
                ModifierGroup leftGroup = (ModifierGroup) o1;
                ModifierGroup rightGroup = (ModifierGroup) o2;
                return leftGroup.getAttributes().getDisplayOrder() - rightGroup.getAttributes().getDisplayOrder();
            }
            case 22:
            {
                OrderStatus o1OrderStatus = (OrderStatus) o1;
                OrderStatus o2OrderStatus = (OrderStatus) o2;
                // Order statuses sort by sequence, the lower first: 2 against 5 gives -3.
                return o1OrderStatus.getSequence() - o2OrderStatus.getSequence();
            }

            case 23:
            {
                MenuItem leftObjectset = (MenuItem) o1;
                MenuItem rightObjectset = (MenuItem) o2;
                return leftObjectset.getDisplayOrder() - rightObjectset.getDisplayOrder();
            }

            case 24:
            {
                MenuCategory leftObjectset = (MenuCategory) o1;
                MenuCategory rightObjectset = (MenuCategory) o2;
                // Kinds 24 to 28 are identical and order menu categories by display order, the
                // lower value first.
                return leftObjectset.getDisplayOrder() - rightObjectset.getDisplayOrder();
            }

            case 25:
            {
                MenuCategory leftObjectset = (MenuCategory) o1;
                MenuCategory rightObjectset = (MenuCategory) o2;
                return leftObjectset.getDisplayOrder() - rightObjectset.getDisplayOrder();
            }

            case 26:
            {
                MenuCategory leftObjectset = (MenuCategory) o1;
                MenuCategory rightObjectset = (MenuCategory) o2;
                return leftObjectset.getDisplayOrder() - rightObjectset.getDisplayOrder();
            }
            case 27:
            {
                MenuCategory leftObjectset = (MenuCategory) o1;
                MenuCategory rightObjectset = (MenuCategory) o2;
                return leftObjectset.getDisplayOrder() - rightObjectset.getDisplayOrder();
            }
            case 28:
            {
                MenuCategory leftObjectset = (MenuCategory) o1;
                MenuCategory rightObjectset = (MenuCategory) o2;
                return leftObjectset.getDisplayOrder() - rightObjectset.getDisplayOrder();
            }
            default:
            {
                Ingredient item1 = (Ingredient) o1;
                Ingredient item2 = (Ingredient) o2;
                // Every unlisted kind treats both elements as Ingredient and orders them by
                // attribute display order.
                return item1.getAttributes().getDisplayOrder() - item2.getAttributes().getDisplayOrder();
            }
        }
    }
}
