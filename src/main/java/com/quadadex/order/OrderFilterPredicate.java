package com.quadadex.order;

import functions.Function2;
import streams.ModifierGroupStream;
import operators.BlockingSingle;
import operators.ExcludedLocationsSource;
import operators.FilterOperator;
import presenters.MenuListPresenterImpl4;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

/**
 * Serves both as a predicate and as a Gson ObjectConstructor. mode picks the behaviour in each,
 * and value is the string passed along.
 */
public final class OrderFilterPredicate implements Function2, ObjectConstructor {
    public final int mode;
    public final String value;

    public OrderFilterPredicate(String str, int i) {
        this.mode = i;
        this.value = str;
    }

    @Override
    public Object construct() {
        String str = this.value;
        int i = this.mode;
        switch (i) {
            case 5:
                return ConstructorConstructor.o(str);
            case 6:
                return ConstructorConstructor.n(str);
            case 7:
                return ConstructorConstructor.k(str);
            case 8:
                return ConstructorConstructor.q(str);
            case 9:
                return ConstructorConstructor.d(str);
            default:
                return ConstructorConstructor.u(str);
        }
    }

    @Override
    public boolean test(Object obj) {
        String str = this.value;
        switch (this.mode) {
            case 0:
                // obj must match the mode's element type, or the cast throws ClassCastException.
                MenuItem item = (MenuItem) obj;
                ExcludedLocationsSource stream = ModifierGroupStream.fromList(item.getModifierGroups());
                MenuListPresenterImpl4 impl = new MenuListPresenterImpl4(11);
                FilterOperator filterOperator = new FilterOperator(stream, impl, 0);
                OrderFilterPredicate orderFilterPredicate = new OrderFilterPredicate(str, 1);
                return (Boolean) new BlockingSingle(0, filterOperator, orderFilterPredicate).blockingGet();
            case 1:
                OrderFilterPredicate function2 = new OrderFilterPredicate(str, 2);
                ModifierGroup modifierGroup = (ModifierGroup) obj;
                ExcludedLocationsSource stream2 = ModifierGroupStream.fromList(modifierGroup.getAttributes().getExcludedLocations());
                MenuListPresenterImpl4 impl2 = new MenuListPresenterImpl4(10);
                FilterOperator filterOperator2 = new FilterOperator(stream2, impl2, 1);
                boolean booleanValue = ((Boolean) new BlockingSingle(0, filterOperator2, function2).blockingGet()).booleanValue();
                OrderFilterPredicate function22 = new OrderFilterPredicate(str, 3);
                ExcludedLocationsSource stream3 = ModifierGroupStream.fromList(modifierGroup.getModifierItems());
                FilterOperator filterOperator3 = new FilterOperator(stream3, new MenuListPresenterImpl4(13), 0);
                boolean booleanValue2 = ((Boolean) new BlockingSingle(0, filterOperator3, function22).blockingGet()).booleanValue();
                // The group matches if either its own excluded locations or its items' check is
                // true.
                if (booleanValue || booleanValue2) {
                    return true;
                }
                return false;
            case 2:
                // A null obj throws NullPointerException here.
                return ((String) obj).equals(str);
            case 3:
                OrderFilterPredicate function23 = new OrderFilterPredicate(str, 4);
                ExcludedLocationsSource stream4 = ModifierGroupStream.fromList(((ModifierItem) obj).getAttributes().getExcludedLocations());
                FilterOperator filterOperator4 = new FilterOperator(stream4, new MenuListPresenterImpl4(10), 1);
                return (Boolean) new BlockingSingle(0, filterOperator4, function23).blockingGet();
            default:
                return ((String) obj).equals(str);
        }
    }
}
