/*
 * Nested RxJava checks of whether a menu item conflicts with a location string. Each mode handles
 * a different object type, and the outer modes build inner predicates carrying the same value.
 * Mode 0 takes a MenuItem, mode 1 a ModifierGroup, mode 3 a ModifierItem, and mode 2 and the
 * default compare plain strings. All streams come from fromIterable and are read with blockingGet,
 * so each test runs synchronously on the calling thread. An empty list makes any emit false.
 */
package com.quadadex.order;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

/**
 * A predicate whose mode picks the behaviour (its Gson ObjectConstructor side is in OrderFilterPredicateLibraryCopies),
 * and value is the string passed along.
 */
public final class OrderFilterPredicate implements Predicate {
    public final int mode;
    public final String value;

    public OrderFilterPredicate(String value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public boolean test(Object obj) {
        // Kept so each nested predicate is built with the same value.
        String str = this.value;
        switch (this.mode) {
            case 0:
                MenuItem item = (MenuItem) obj;
                Observable stream = Observable.fromIterable(item.getModifierGroups());
                // A group passes only if at least one of its modifier items is selected.
                Predicate<ModifierGroup> impl = group -> Observable.fromIterable(group.getModifierItems()).any(modifier -> ((ModifierItem) modifier).getAttributes().isSelected()).blockingGet();
                Observable filterOperator = stream.filter(impl);
                OrderFilterPredicate orderFilterPredicate = new OrderFilterPredicate(str, 1);
                // True when any group with a selection also passes mode 1.
                return (Boolean) filterOperator.any(orderFilterPredicate).blockingGet();
            case 1:
                OrderFilterPredicate function2 = new OrderFilterPredicate(str, 2);
                ModifierGroup modifierGroup = (ModifierGroup) obj;
                // Excluded locations are turned into strings with String.valueOf so they compare
                // as text. For example, 12 becomes "12" and matches a value of "12".
                Observable stream2 = Observable.fromIterable(modifierGroup.getAttributes().getExcludedLocations());
                Function<Object, String> impl2 = String::valueOf;
                Observable filterOperator2 = stream2.map(impl2);
                // Both checks always run before the OR, since neither result is short-circuited.
                boolean booleanValue = ((Boolean) filterOperator2.any(function2).blockingGet()).booleanValue();
                OrderFilterPredicate function22 = new OrderFilterPredicate(str, 3);
                Observable stream3 = Observable.fromIterable(modifierGroup.getModifierItems());
                // Only selected items are checked against mode 3.
                Observable filterOperator3 = stream3.filter((Predicate<ModifierItem>) modifier -> modifier.getAttributes().isSelected());
                boolean booleanValue2 = ((Boolean) filterOperator3.any(function22).blockingGet()).booleanValue();
                if (booleanValue || booleanValue2) {
                    return true;
                }
                return false;
            case 2:
                // Exact, case-sensitive match of a location string.
                return ((String) obj).equals(str);
            case 3:
                OrderFilterPredicate function23 = new OrderFilterPredicate(str, 4);
                // A single item matches when any of its excluded locations, as text, equals value
                // through the default branch.
                Observable stream4 = Observable.fromIterable(((ModifierItem) obj).getAttributes().getExcludedLocations());
                Observable filterOperator4 = stream4.map((Function<Object, String>) String::valueOf);
                return (Boolean) filterOperator4.any(function23).blockingGet();
            default:
                // Reached by mode 4, which mode 3 builds, and by any other unknown mode.
                return ((String) obj).equals(str);
        }
    }
}
