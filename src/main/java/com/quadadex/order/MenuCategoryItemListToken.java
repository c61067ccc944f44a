/*
 * Gson type token capturing ArrayList<MenuCategoryItemResponse>, so Gson can build a typed list of
 * menu category items from JSON.
 */
package com.quadadex.order;

import com.quadadex.database.responses.MenuCategoryItemResponse;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class MenuCategoryItemListToken extends TypeToken<ArrayList<MenuCategoryItemResponse>> {
    public MenuCategoryItemListToken() {}
}
