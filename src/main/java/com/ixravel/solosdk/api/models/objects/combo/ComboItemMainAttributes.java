/*
 * Holds an ordered combo's item id, its name and the combo items inside it.
 */
package com.ixravel.solosdk.api.models.objects.combo;

import java.util.ArrayList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The attributes of an ordered combo.
 */
public class ComboItemMainAttributes implements java.io.Serializable {

    @SerializedName("item-id")
    @Expose
    public String itemId;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Starts empty, so a combo without "combo-items" yields an empty list. It is public, and
     * setComboItems stores the list passed in rather than copying it.
     */
    @SerializedName("combo-items")
    @Expose
    public List<ComboItem> comboItems = new ArrayList<>();

    public ComboItemMainAttributes() {
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ComboItem> getComboItems() {
        return comboItems;
    }

    public void setComboItems(List<ComboItem> comboItems) {
        this.comboItems = comboItems;
    }

}
