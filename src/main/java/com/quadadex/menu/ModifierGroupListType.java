/*
 * Gson type token for parsing a JSON array into an ArrayList of ModifierGroup.
 */
package com.quadadex.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;

import java.util.ArrayList;

class ModifierGroupListType extends TypeToken<ArrayList<ModifierGroup>> {
}
