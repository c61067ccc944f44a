/*
 * Supplies Gson with the concrete ArrayList type for deserializing menu items.
 */
package com.quadadex.upsell;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

class MenuItemArrayTypeToken extends TypeToken<ArrayList<MenuItem>> {
    public MenuItemArrayTypeToken() {}
}
