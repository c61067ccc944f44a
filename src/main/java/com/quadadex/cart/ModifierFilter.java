/*
 * Checks a modifier group's options against the current store through RxJava steps, which build
 * nested instances of this class with other type codes. apply maps a ModifierGroup to a list. It
 * returns an empty list when there is no store, and the group's full modifier list when the
 * group's excluded locations include the store id. Otherwise it returns only the modifier items
 * whose own excluded locations include that id. test supplies the id matches: Integer locations
 * are compared by their decimal text, String ones directly, and types 4 and 8 run such a match
 * over an item's excluded locations.
 */
package com.quadadex.cart;

import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.Store;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

public final class ModifierFilter implements Predicate, Function {
    // Selects which of the merged filter steps this instance performs
    public final int type;
    /**
     * apply checks this for null and then returns an empty list. test does not check it.
     */
    public final Store store;

    public ModifierFilter(Store store, int i) {
        this.type = i;
        this.store = store;
    }

    @Override
    public final Object apply(Object obj) {
        List list2;
        int i = this.type;
        ModifierGroup modifierGroup = (ModifierGroup) obj;
        // Type 1 and every other type run the same steps. They differ only in the nested type
        // codes (3 and 4 against 7 and 8), which test treats alike.
        switch (i) {
            case 1:
                Store store = this.store;
                if (store == null) {
                    list2 = new ArrayList();
                } else {
                    // The group's locations are turned into strings first, so type 3 can compare
                    // with String.equals. blockingGet waits for the result, so apply returns
                    // synchronously. Example: excluded locations [12, 40] with store id "40" give
                    // true.
                    boolean booleanValue = ((Boolean) Observable.fromIterable(modifierGroup.getExcludedLocations()).map(location -> String.valueOf(location)).any(new ModifierFilter(store, 3)).blockingGet()).booleanValue();
                    if (booleanValue) {
                        // The whole group excludes this store, so the group's getModifiers list is
                        // returned instead of a filtered item list.
                        list2 = modifierGroup.getModifiers();
                        break;
                    } else {
                        // Keeps an item only when the store id appears among that item's own
                        // excluded locations, checked by type 4 in test. An item with an empty
                        // exclusion list is dropped.
                        list2 = (List) Observable.fromIterable(modifierGroup.getModifierItems()).filter(new ModifierFilter(store, 4)).toList().blockingGet();
                        break;
                    }
                }
                break;
            default:
                Store store2 = this.store;
                if (store2 == null) {
                    list2 = new ArrayList();
                } else {
                    boolean booleanValue2 = ((Boolean) Observable.fromIterable(modifierGroup.getExcludedLocations()).map(location -> String.valueOf(location)).any(new ModifierFilter(store2, 7)).blockingGet()).booleanValue();
                    if (booleanValue2) {
                        list2 = modifierGroup.getModifiers();
                        break;
                    } else {
                        list2 = (List) Observable.fromIterable(modifierGroup.getModifierItems()).filter(new ModifierFilter(store2, 8)).toList().blockingGet();
                        break;
                    }
                }
                break;
        }
        return list2;
    }

    @Override
    public final boolean test(Object obj) {
        boolean equals;
        switch (this.type) {
            case 0:
                // An Integer location matches on its decimal text: 7 matches id "7", but 7 does
                // not match "07". A non-Integer obj throws ClassCastException.
                equals = ((Integer) obj).toString().equals(this.store.getId());
                break;
            case 2:
                equals = ((Integer) obj).toString().equals(this.store.getId());
                break;
            case 3:
                equals = ((String) obj).equals(this.store.getId());
                break;
            case 4:
                Store excludedLocation = this.store;
                ModifierItem modifierItem = (ModifierItem) obj;
                // True as soon as one of the item's excluded locations matches the store through
                // type 0. An empty list gives false.
                equals = ((Boolean) Observable.fromIterable(modifierItem.getAttributes().getExcludedLocations()).any(new ModifierFilter(excludedLocation, 0)).blockingGet()).booleanValue();
                break;
            case 6:
                equals = ((Integer) obj).toString().equals(this.store.getId());
                break;
            case 7:
                equals = ((String) obj).equals(this.store.getId());
                break;
            case 8:
                Store excludedLocation2 = this.store;
                ModifierItem modifierItem2 = (ModifierItem) obj;
                equals = ((Boolean) Observable.fromIterable(modifierItem2.getAttributes().getExcludedLocations()).any(new ModifierFilter(excludedLocation2, 9)).blockingGet()).booleanValue();
                break;
            default:
                // Covers type 9, used by case 8, and any code without its own case.
                equals = ((Integer) obj).toString().equals(this.store.getId());
                break;
        }
        return equals;
    }
}
