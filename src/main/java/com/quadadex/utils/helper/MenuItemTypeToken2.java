/*
 * Type token letting Gson decode one MenuItem object from JSON.
 */
package com.quadadex.utils.helper;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

class MenuItemTypeToken2 extends TypeToken<MenuItem> {
    public MenuItemTypeToken2() {
    }
}
