/*
 * Gson type token for parsing a JSON array into an ArrayList of MenuItemComponents objects.
 */
package com.quadadex.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;

import java.util.ArrayList;

class MenuItemComponentsListType extends TypeToken<ArrayList<MenuItemComponents>> {
    public MenuItemComponentsListType() {}
}
