/*
 * Gson type token whose captured type is a LinkedList of MenuItem.
 */
package com.quadadex.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.LinkedList;

class MenuItemListToken extends TypeToken<LinkedList<MenuItem>> {
}
