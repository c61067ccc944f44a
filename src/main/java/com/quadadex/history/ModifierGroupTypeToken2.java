/*
 * Captures the ModifierGroup type as a Gson TypeToken with a public no-argument constructor.
 */
package com.quadadex.history;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;

class ModifierGroupTypeToken2 extends TypeToken<ModifierGroup> {
    public ModifierGroupTypeToken2() {}
}
