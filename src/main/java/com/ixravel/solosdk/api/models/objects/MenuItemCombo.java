package com.ixravel.solosdk.api.models.objects;

import java.util.ArrayList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One combo choice of a menu item: the components it is made of.
 */
public class MenuItemCombo {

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

}
