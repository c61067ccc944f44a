/*
 * Supplies Gson with the type for deserializing a single modifier item.
 */
package com.quadadex.upsell;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

class ModifierItemTypeToken extends TypeToken<ModifierItem> {
    public ModifierItemTypeToken() {}
}
