/*
 * Captures ArrayList of ModifierGroup as a Gson TypeToken for deserializing group lists.
 */
package com.quadadex.history;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;

import java.util.ArrayList;

class ModifierGroupListTypeToken extends TypeToken<ArrayList<ModifierGroup>> {
}
