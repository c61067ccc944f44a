/*
 * Gives Gson the ModifierItem type for parsing the cart's "modifier" entries.
 */
package com.quadadex.history;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

class ModifierItemTypeToken
extends TypeToken<ModifierItem> {
    public ModifierItemTypeToken() {
    }
}
