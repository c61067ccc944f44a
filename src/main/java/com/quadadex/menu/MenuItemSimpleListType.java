/*
 * Gson type token for parsing JSON arrays into an ArrayList of MenuItem.
 */
package com.quadadex.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

class MenuItemSimpleListType extends TypeToken<ArrayList<MenuItem>> {
}
