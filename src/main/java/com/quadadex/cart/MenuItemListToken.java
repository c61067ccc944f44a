/*
 * Gson TypeToken for ArrayList<MenuItem>, used by MenuLoadCallback to parse menu items.
 */
package com.quadadex.cart;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

class MenuItemListToken extends TypeToken<ArrayList<MenuItem>> {
    public MenuItemListToken() {}
}
