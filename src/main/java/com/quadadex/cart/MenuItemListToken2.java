/*
 * Gson TypeToken capturing List<MenuItem>, for deserializing arrays of menu items.
 */
package com.quadadex.cart;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.List;

class MenuItemListToken2 extends TypeToken<List<MenuItem>> {
    public MenuItemListToken2() {}
}
