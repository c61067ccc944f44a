package com.ixravel.solosdk.api.models.objects;

import java.util.ArrayList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A menu category with its items. JSON: {"id","name","translated-name","image","display-order","enabled","excluded-locations","menu-items"}.
 */
public class MenuCategory implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("translated-name")
    @Expose
    private Translated translatedName;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("display-order")
    @Expose
    private int displayOrder;

    @SerializedName("enabled")
    @Expose
    private boolean enabled;

    @SerializedName("excluded-locations")
    @Expose
    private List<String> excludedLocations = new ArrayList<>();

    @SerializedName("menu-items")
    @Expose
    private List<MenuItem> menuItems = new ArrayList<>();

    public MenuCategory() {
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

    public Translated getTranslatedName() {
        return translatedName;
    }

    public void setTranslatedName(Translated translatedName) {
        this.translatedName = translatedName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<String> getExcludedLocations() {
        return excludedLocations;
    }

    public void setExcludedLocations(List<String> excludedLocations) {
        this.excludedLocations = excludedLocations;
    }

    public List<MenuItem> getMenuItems() {
        return menuItems;
    }

    public void setMenuItems(List<MenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    public String getName(String language) {
        return translatedName != null ? translatedName.getValue(language) : name;
    }

}
