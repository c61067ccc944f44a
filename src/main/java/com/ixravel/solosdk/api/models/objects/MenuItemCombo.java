/*
 * Holds one combo choice of a menu item: an id and the MenuItemComponents that make it up, which
 * Gson fills from the "id" and "components" keys.
 */
package com.ixravel.solosdk.api.models.objects;

import java.util.ArrayList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One combo choice of a menu item: the components it is made of.
 */
public class MenuItemCombo implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    public String id;

    /**
     * Starts as an empty list, and Gson runs the no-arg constructor, so a payload without
     * "components" gives an empty list rather than null.
     */
    @SerializedName("components")
    @Expose
    public List<MenuItemComponents> components = new ArrayList<>();

    public MenuItemCombo() {
    }

    public List<MenuItemComponents> getComponents() {
        return components;
    }

    public void setComponents(List<MenuItemComponents> components) {
        this.components = components;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
