/*
 * Gson type token that keeps the ArrayList<MenuCategoryItemResponse> generic type available when
 * parsing JSON.
 */
package com.quadadex.splash;

import com.quadadex.database.responses.MenuCategoryItemResponse;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class MenuCategoryListType extends TypeToken<ArrayList<MenuCategoryItemResponse>> {
    public MenuCategoryListType() {
    }
}
