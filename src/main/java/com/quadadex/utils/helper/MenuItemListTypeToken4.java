/*
 * Subclass that keeps the generic type ArrayList of MenuItem visible to Gson at runtime.
 */
package com.quadadex.utils.helper;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

class MenuItemListTypeToken4 extends TypeToken<ArrayList<MenuItem>> {
    public MenuItemListTypeToken4() {
    }
}
