/*
 * Gson model of a menu item offered inside a combo component. It nests its own modifier groups and
 * components, so one item can carry a further tree of choices. Fields are public as well as behind
 * getters and setters, so both routes read and write the same state.
 */
package com.ixravel.solosdk.api.models.objects;

import java.util.ArrayList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.HashMap;
import java.util.List;

/**
 * A menu item as a combo component offers it.
 */
public class ComponentModifierItem implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("name")
    @Expose
    public Translated name;

    @SerializedName("price")
    @Expose
    public double price;

    @SerializedName("image")
    @Expose
    public String image;

    /**
     * Absent in JSON reads as false. isSelected and getSelected return the same value.
     */
    @SerializedName("selected")
    @Expose
    public boolean selected;

    /**
     * Absent reads as 0; nothing here sorts by it, so ordering is left to callers.
     */
    @SerializedName("display-order")
    @Expose
    public int displayOrder;

    /**
     * The lists start empty so a missing key yields an empty list rather than null. Getters return
     * the live list, so a caller's changes alter this item, and setters keep the passed reference
     * without copying.
     */
    @SerializedName("modifier-groups")
    @Expose
    public ArrayList<ModifierGroup> modifierGroups = new ArrayList<>();

    @SerializedName("components")
    @Expose
    public List<MenuItemComponents> components = new ArrayList<>();

    /**
     * "modifier-groups-map" is read as a list of ModifierGroup just like "modifier-groups";
     * nothing here links the two lists.
     */
    @SerializedName("modifier-groups-map")
    @Expose
    public ArrayList<ModifierGroup> modifierGroupsMap = new ArrayList<>();

    public ComponentModifierItem() {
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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public ArrayList<ModifierGroup> getModifierGroups() {
        return modifierGroups;
    }

    public void setModifierGroups(ArrayList<ModifierGroup> modifierGroups) {
        this.modifierGroups = modifierGroups;
    }

    public List<MenuItemComponents> getComponents() {
        return components;
    }

    public void setComponents(List<MenuItemComponents> components) {
        this.components = components;
    }

    public ArrayList<ModifierGroup> getModifierGroupsMap() {
        return modifierGroupsMap;
    }

    public void setModifierGroupsMap(ArrayList<ModifierGroup> modifierGroupsMap) {
        this.modifierGroupsMap = modifierGroupsMap;
    }

}
