package com.quadadex.order;

import com.google.gson.internal.ConstructorConstructor;

/**
 * Moved verbatim from OrderFilterPredicate (modes 5 to 9, its Gson ObjectConstructor side): only
 * Gson's own code builds these modes, and ConstructorConstructor's o/n/k/q/d/u are R8 outlines of
 * its private lambdas that no served jar exposes. Left out of the build.
 */
final class OrderFilterPredicateLibraryCopies {
    public final int mode = 0;
    public final String value = null;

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

}
