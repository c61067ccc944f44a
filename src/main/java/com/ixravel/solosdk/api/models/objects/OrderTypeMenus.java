/*
 * Pairs an order-type name with the id of the menu used for it, both kept as raw strings.
 * OrderType.fromString can turn type into an enum, giving NONE for null or unknown text.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The menu used for one order type.
 */
public class OrderTypeMenus implements java.io.Serializable {

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("menu-id")
    @Expose
    private String menuId;

    public OrderTypeMenus() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

}
