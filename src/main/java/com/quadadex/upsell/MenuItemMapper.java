/*
 * Maps a value in one of three ways, chosen by kind. Kind 0 gives a menu item's id, kind 1 returns
 * the menu item unchanged, and any other kind upper-cases a string.
 */
package com.quadadex.upsell;

import com.ixravel.solosdk.api.models.objects.MenuItem;

public final class MenuItemMapper implements java.util.function.Function {
    // Selects which mapping apply performs
    public final int kind;

    public MenuItemMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        // The cast depends on kind, so passing a value of the wrong type throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return ((MenuItem) obj).getId();
            case 1:
                return (MenuItem) obj;
            default:
                return ((String) obj).toUpperCase();
        }
    }
}
