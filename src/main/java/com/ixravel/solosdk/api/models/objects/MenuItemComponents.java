package com.ixravel.solosdk.api.models.objects;

import java.util.ArrayList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A component of a combo and the items that may fill it.
 */
public class MenuItemComponents {

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("items")
    @Expose
    public List<ComponentModifierItem> items = new ArrayList<>();

    public MenuItemComponents() {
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

    public List<ComponentModifierItem> getItems() {
        return items;
    }

    public void setItems(List<ComponentModifierItem> items) {
        this.items = items;
    }

}
