/*
 * Gson type token that captures ModifierItem as the type used for JSON conversion.
 */
package com.quadadex.favorites;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

class ModifierItemTypeToken extends TypeToken<ModifierItem> {
    public ModifierItemTypeToken() {}
}
