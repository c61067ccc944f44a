/*
 * Lookup table for switch statements over CurrencyFormat: it maps each constant's ordinal to a
 * case number from 1 to 4.
 */
package com.quadadex.utils.helper;

import com.ixravel.solosdk.api.models.objects.CurrencyFormat;

public abstract class CurrencyFormatMapping {
    public static final int[] $SwitchMap$com$ixravel$solosdk$api$models$objects$CurrencyFormat;

    static {
        // Sized by the enum's current constant count; constants not listed below stay 0, which
        // falls to a switch's default branch.
        int[] ordinals = new int[CurrencyFormat.values().length];
        try {
            // NoSuchFieldError is swallowed so a CurrencyFormat without this constant still loads;
            // that entry just stays unset.
            ordinals[CurrencyFormat.currencySymbolAmount.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[CurrencyFormat.currencyCodeAmount.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[CurrencyFormat.amountCurrencySymbol.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[CurrencyFormat.amountCurrencyCode.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$ixravel$solosdk$api$models$objects$CurrencyFormat = ordinals;
    }
}
