/*
 * Captures the MenuItem type as a Gson TypeToken with a public no-argument constructor.
 */
package com.quadadex.history;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

class MenuItemDuplicateTypeToken extends TypeToken<MenuItem> {
    public MenuItemDuplicateTypeToken() {}
}
