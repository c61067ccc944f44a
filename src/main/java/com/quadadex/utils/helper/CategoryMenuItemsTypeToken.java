/*
 * Captures the nested map type, from string keys to a pair of MenuCategory and a set of strings,
 * for Gson.
 */
package com.quadadex.utils.helper;

import android.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuCategory;

import java.util.HashMap;
import java.util.Set;

class CategoryMenuItemsTypeToken extends TypeToken<HashMap<String, Pair<MenuCategory, Set<String>>>> {
    public CategoryMenuItemsTypeToken() {
    }
}
