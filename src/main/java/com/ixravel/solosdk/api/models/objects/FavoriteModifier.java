/*
 * One modifier entry of a favourite, holding an id, a name and how many of it were chosen.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A modifier of a favourite item.
 */
public class FavoriteModifier implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * A primitive int, so it reads as 0 when the JSON omits quantity.
     */
    @SerializedName("quantity")
    @Expose
    private int quantity;

    public FavoriteModifier() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

}
