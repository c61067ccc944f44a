/*
 * Gives Gson the ModifierGroup type for parsing "modifier-group" cart entries.
 */
package com.quadadex.history;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;

class ModifierGroupTypeToken
extends TypeToken<ModifierGroup> {
    public ModifierGroupTypeToken() {
    }
}
