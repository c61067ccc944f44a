/*
 * Supplies Gson with the generic List type for deserializing menu items.
 */
package com.quadadex.upsell;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.List;

class MenuItemListTypeToken extends TypeToken<List<MenuItem>> {
    public MenuItemListTypeToken() {}
}
