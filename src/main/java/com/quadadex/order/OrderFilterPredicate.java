package com.quadadex.order;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;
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
public final class OrderFilterPredicate implements Predicate, ObjectConstructor {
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
                Observable stream = Observable.fromIterable(item.getModifierGroups());
                MenuListPresenterImpl4 impl = new MenuListPresenterImpl4(11);
                Observable filterOperator = stream.filter(impl);
                OrderFilterPredicate orderFilterPredicate = new OrderFilterPredicate(str, 1);
                return (Boolean) filterOperator.any(orderFilterPredicate).blockingGet();
            case 1:
                OrderFilterPredicate function2 = new OrderFilterPredicate(str, 2);
                ModifierGroup modifierGroup = (ModifierGroup) obj;
                Observable stream2 = Observable.fromIterable(modifierGroup.getAttributes().getExcludedLocations());
                MenuListPresenterImpl4 impl2 = new MenuListPresenterImpl4(10);
                Observable filterOperator2 = stream2.map(impl2);
                boolean booleanValue = ((Boolean) filterOperator2.any(function2).blockingGet()).booleanValue();
                OrderFilterPredicate function22 = new OrderFilterPredicate(str, 3);
                Observable stream3 = Observable.fromIterable(modifierGroup.getModifierItems());
                Observable filterOperator3 = stream3.filter(new MenuListPresenterImpl4(13));
                boolean booleanValue2 = ((Boolean) filterOperator3.any(function22).blockingGet()).booleanValue();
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
                Observable stream4 = Observable.fromIterable(((ModifierItem) obj).getAttributes().getExcludedLocations());
                Observable filterOperator4 = stream4.map(new MenuListPresenterImpl4(10));
                return (Boolean) filterOperator4.any(function23).blockingGet();
            default:
                return ((String) obj).equals(str);
        }
    }
}
