/*
 * Captures the generic type ArrayList<MenuItem> so Gson can deserialise lists of menu items.
 */
package com.quadadex.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

class MenuItemListToken2 extends TypeToken<ArrayList<MenuItem>> {

    public MenuItemListToken2() {
        super();
    }
}
