/*
 * Gson model of the values on a chosen modifier: the modifier id, name, price, quantity and the id
 * of its modifier group, each read from the hyphenated JSON key on its annotation. When the
 * "price" or "quantity" key is missing, the field keeps 0.0 or 0.
 */
package com.ixravel.solosdk.api.models.objects.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The attributes of a OrderModifierItem resource.
 */
public class OrderModifierItemAttributes implements java.io.Serializable {

    /**
     * Filled from "modifier-id", so getId() gives the modifier's id, not the id of the enclosing
     * OrderModifierItem resource.
     */
    @SerializedName("modifier-id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("price")
    @Expose
    private double price;

    @SerializedName("quantity")
    @Expose
    private int quantity;

    /**
     * Stays null when the JSON has no "modifier-group-id" key.
     */
    @SerializedName("modifier-group-id")
    @Expose
    private String modifierGroupId;

    public OrderModifierItemAttributes() {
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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getModifierGroupId() {
        return modifierGroupId;
    }

    public void setModifierGroupId(String modifierGroupId) {
        this.modifierGroupId = modifierGroupId;
    }

}
