/*
 * Links one menu item to one category by their ids and carries the item's display order there.
 * Gson fills the three fields from the hyphenated keys, and the class only stores values.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An item's place in a category.
 */
public class MenuCategoryItem implements java.io.Serializable {

    @SerializedName("category-id")
    @Expose
    private String categoryId;

    @SerializedName("item-id")
    @Expose
    private String itemId;

    /**
     * A primitive, so it reads as 0 when the key is absent.
     */
    @SerializedName("display-order")
    @Expose
    private int displayOrder;

    public MenuCategoryItem() {
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

}
