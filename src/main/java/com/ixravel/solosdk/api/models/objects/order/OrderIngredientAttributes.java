/*
 * Gson model of the values on an ordered ingredient: whether it is selected, the ingredient id,
 * its name and its quantity. The primitive fields keep Java defaults when the JSON omits them, so
 * a missing "selected" reads false and a missing "quantity" reads 0.
 */
package com.ixravel.solosdk.api.models.objects.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The attributes of a OrderIngredient resource.
 */
public class OrderIngredientAttributes implements java.io.Serializable {

    @SerializedName("selected")
    @Expose
    private boolean selected;

    /**
     * Filled from "ingredient-id", not "id", so it is separate from the id of the enclosing
     * OrderIngredient.
     */
    @SerializedName("ingredient-id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("quantity")
    @Expose
    private int quantity;

    public OrderIngredientAttributes() {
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

    public boolean isSelected() {
        return selected;
    }

    /**
     * Returns the same field as isSelected().
     */
    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
