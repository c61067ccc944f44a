/*
 * Supplies Gson with the type for deserializing a single modifier group.
 */
package com.quadadex.upsell;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;

class ModifierGroupTypeToken extends TypeToken<ModifierGroup> {
    public ModifierGroupTypeToken() {}
}
