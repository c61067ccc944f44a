/*
 * Type token letting Gson decode one MenuCategory object from JSON.
 */
package com.quadadex.utils.helper;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuCategory;

class MenuCategoryTypeToken extends TypeToken<MenuCategory> {
    public MenuCategoryTypeToken() {
    }
}
