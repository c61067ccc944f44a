/*
 * Maps the ordinal of each OrderType constant to a fixed case number used by switch statements:
 * PICKUP 1, DINE_IN 2, DELIVERY 3, ELVETRO 4. Every other constant keeps 0.
 */
package com.quadadex.payment;

import com.ixravel.solosdk.api.models.objects.OrderType;

public abstract /* synthetic */ class OrderTypeMapping {
    public static final int[] $SwitchMap$com$ixravel$solosdk$api$models$objects$OrderType = new int[OrderType.values().length];

    static {
        // Each assignment has its own try, so a constant missing from the enum at run time leaves
        // its slot at 0 without stopping the rest.
        try {
            $SwitchMap$com$ixravel$solosdk$api$models$objects$OrderType[OrderType.PICKUP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixravel$solosdk$api$models$objects$OrderType[OrderType.DINE_IN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixravel$solosdk$api$models$objects$OrderType[OrderType.DELIVERY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ixravel$solosdk$api$models$objects$OrderType[OrderType.ELVETRO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
