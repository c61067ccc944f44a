/*
 * Gson type token that keeps the LinkedList of MenuItem generic type.
 */
package com.quadadex.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.LinkedList;

class MenuItemLinkedListToken extends TypeToken<LinkedList<MenuItem>> {
}
