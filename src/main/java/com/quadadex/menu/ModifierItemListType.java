/*
 * Gson type token for parsing a JSON array into an ArrayList of ModifierItem.
 */
package com.quadadex.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import java.util.ArrayList;

class ModifierItemListType extends TypeToken<ArrayList<ModifierItem>> {
}
