/*
 * The payload of a favourite: item and category ids, a display name, an image URI, a price and the
 * chosen modifiers, filled by Gson and changed through plain setters.
 */
package com.ixravel.solosdk.api.models.objects;

import java.util.List;
import java.util.ArrayList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The attributes of a Favorite resource.
 */
public class FavoriteAttributes implements java.io.Serializable {

    /**
     * A primitive double, so it reads as 0.0 when price is absent.
     */
    @SerializedName("price")
    @Expose
    private double price;

    @SerializedName("image-uri")
    @Expose
    private String imageUri;

    /**
     * Starts as an empty list, so a favourite saved without modifiers still returns a non-null
     * list.
     */
    @SerializedName("modifiers")
    @Expose
    private List<FavoriteModifier> modifiers = new ArrayList<>();

    /**
     * Kept together with category-id so that Favorite can hand both ids out through its own
     * getters.
     */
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

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public List<FavoriteModifier> getModifiers() {
        return modifiers;
    }

    public void setModifiers(List<FavoriteModifier> modifiers) {
        this.modifiers = modifiers;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

}
