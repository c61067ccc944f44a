/*
 * Gson type token for reading JSON into an ArrayList<MenuCategoryItem>.
 */
package com.quadadex.main;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuCategoryItem;

import java.util.ArrayList;

class MenuCategoryItemListType extends TypeToken<ArrayList<MenuCategoryItem>> {
}
