package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The attributes of a Favorite resource.
 */
public class FavoriteAttributes {

    @SerializedName("item-id")
    @Expose
    private String itemId;

    @SerializedName("category-id")
    @Expose
    private String categoryId;

    @SerializedName("name")
    @Expose
    private String name;

    public FavoriteAttributes() {
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
