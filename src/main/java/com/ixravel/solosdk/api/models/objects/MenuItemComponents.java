/*
 * Describes one slot of a combo: its id, a Translated name and the ComponentModifierItem entries
 * that can fill it, read by Gson from "id", "name" and "items"; MenuItemCombo keeps a list of
 * these.
 */
package com.ixravel.solosdk.api.models.objects;

import java.util.ArrayList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A component of a combo and the items that may fill it.
 */
public class MenuItemComponents implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("name")
    @Expose
    public Translated name;

    /**
     * Typed as ArrayList rather than List, so setItems takes only an ArrayList; it starts empty,
     * so a payload with no "items" key leaves an empty list, not null.
     */
    @SerializedName("items")
    @Expose
    public ArrayList<ComponentModifierItem> items = new ArrayList<>();

    public MenuItemComponents() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Translated getName() {
        return name;
    }

    public void setName(Translated name) {
        this.name = name;
    }

    public ArrayList<ComponentModifierItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<ComponentModifierItem> items) {
        this.items = items;
    }

}
