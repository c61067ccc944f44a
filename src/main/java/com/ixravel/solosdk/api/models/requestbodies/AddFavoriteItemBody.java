package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.MenuItem;

/**
 * Adds a menu item to the customer's favourites: {"item-id", "category-id", "name"}.
 */
public class AddFavoriteItemBody implements java.io.Serializable {

    private AddFavoriteItemBody() {
    }

    /** The body for the item, its name in the given language. */
    public static JsonObject getCdn(String language, MenuItem item) {
        JsonObject body = new JsonObject();
        body.addProperty("item-id", item.getId());
        body.addProperty("category-id", item.getAttributes().getCategoryId());
        body.addProperty("name", item.getName(language));
        return body;
    }
}
