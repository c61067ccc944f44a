/*
 * Gson type token that captures ModifierGroup as the type used for JSON conversion.
 */
package com.quadadex.favorites;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;

class ModifierGroupTypeToken extends TypeToken<ModifierGroup> {
    public ModifierGroupTypeToken() {}
}
