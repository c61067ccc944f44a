/*
 * Gives Gson the MenuItem type for parsing "order-item" entries.
 */
package com.quadadex.history;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

class MenuItemTypeToken
extends TypeToken<MenuItem> {
    public MenuItemTypeToken() {
    }
}
