/*
 * Holds one menu category as Gson reads it, including its list of menu items. The getters and
 * setters store and return the same references, so callers share these lists rather than copies.
 * getName(Object) resolves the translated name and falls back to an empty string.
 */
package com.ixravel.solosdk.api.models.objects;

import java.util.ArrayList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A menu category with its items. JSON (as the menu lists it): {"id", "name": {"en","ar","fr"}, "image-uri",
 * "display-order", "enabled" (1/0), "excluded-locations", "excluded-apps", "custom-fields"}.
 */
public class MenuCategory implements java.io.Serializable {

    /**
     * Has no initializer, so it stays null when the key is absent, unlike excludedLocations and
     * menuItems.
     */
    @SerializedName("excluded-apps")
    @Expose
    private ArrayList<String> excludedApps;

    @SerializedName("custom-fields")
    @Expose
    private CustomFields customFields;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private Translated name;

    @SerializedName("image-uri")
    @Expose
    private String image;

    @SerializedName("display-order")
    @Expose
    private int displayOrder;

    /**
     * Gson runs the no-argument constructor, so a category without "enabled" stays at 1.
     */
    @SerializedName("enabled")
    @Expose
    private int enabled = 1;

    /**
     * Starts empty, but an explicit JSON null replaces it with null.
     */
    @SerializedName("excluded-locations")
    @Expose
    private List<String> excludedLocations = new ArrayList<>();

    /**
     * Each element is read through MenuItem's own adapter, so items may arrive in the resource
     * form or the flat published form.
     */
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

    public Translated getName() {
        return name;
    }

    public void setName(Translated name) {
        this.name = name;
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

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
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

    public String getName(Object language) {
        // A missing name object yields "" rather than a null dereference.
        return name != null ? name.getValue(language) : "";
    }

    public ArrayList<String> getExcludedApps() {
        return excludedApps;
    }

    public void setExcludedApps(ArrayList<String> excludedApps) {
        this.excludedApps = excludedApps;
    }

    public CustomFields getCustomFields() {
        return customFields;
    }

    public void setCustomFields(CustomFields customFields) {
        this.customFields = customFields;
    }

}
