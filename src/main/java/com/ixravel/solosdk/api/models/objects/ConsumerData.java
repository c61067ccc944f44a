/*
 * Gson model of a customer's order summary: two lists of strings and an order count, stored
 * without further processing.
 */
package com.ixravel.solosdk.api.models.objects;

import java.util.ArrayList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The customer's order summary used to personalise the menu.
 */
public class ConsumerData implements java.io.Serializable {

    /**
     * Both lists start empty so a missing key yields an empty list. Getters hand out the live
     * list, and setters keep the passed reference.
     */
    @SerializedName("favorite-items")
    @Expose
    private List<String> favoriteItems = new ArrayList<>();

    @SerializedName("last-ordered-items")
    @Expose
    private List<String> lastOrderedItems = new ArrayList<>();

    /**
     * Absent reads as 0, the same value as a customer with no orders.
     */
    @SerializedName("orders-count")
    @Expose
    private int ordersCount;

    public ConsumerData() {
    }

    public List<String> getFavoriteItems() {
        return favoriteItems;
    }

    public void setFavoriteItems(List<String> favoriteItems) {
        this.favoriteItems = favoriteItems;
    }

    public List<String> getLastOrderedItems() {
        return lastOrderedItems;
    }

    public void setLastOrderedItems(List<String> lastOrderedItems) {
        this.lastOrderedItems = lastOrderedItems;
    }

    public int getOrdersCount() {
        return ordersCount;
    }

    public void setOrdersCount(int ordersCount) {
        this.ordersCount = ordersCount;
    }

}
