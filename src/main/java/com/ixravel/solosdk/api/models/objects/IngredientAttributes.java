/*
 * The fields of an ingredient, all filled by Gson: its name and translation, price, quantity and
 * selection state, display order, image, enabled flag, excluded locations, minimum and maximum
 * bounds, free modifier count and visibility settings. getName(Object) picks the name to show.
 */
package com.ixravel.solosdk.api.models.objects;

import java.util.ArrayList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The attributes of a Ingredient resource.
 */
public class IngredientAttributes implements java.io.Serializable {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("translated-name")
    @Expose
    private Translated translatedName;

    @SerializedName("price")
    @Expose
    private double price;

    @SerializedName("quantity")
    @Expose
    private int quantity;

    /**
     * A primitive boolean that reads as false when absent. isSelected and getSelected both return
     * it.
     */
    @SerializedName("selected")
    @Expose
    private boolean selected;

    @SerializedName("display-order")
    @Expose
    private int displayOrder;

    @SerializedName("image")
    @Expose
    private String image;

    /**
     * Held as an int rather than a boolean, so the JSON carries a number here and an absent key
     * reads as 0.
     */
    @SerializedName("enabled")
    @Expose
    private int enabled;

    /**
     * Starts as an empty list, so a lookup on it needs no null check when the key is absent.
     */
    @SerializedName("excluded-locations")
    @Expose
    private List<String> excludedLocations = new ArrayList<>();

    /**
     * Together with maximum, a primitive int that reads as 0 when missing. This class does not
     * compare or enforce the two bounds.
     */
    @SerializedName("minimum")
    @Expose
    private int minimum;

    @SerializedName("maximum")
    @Expose
    private int maximum;

    /**
     * Also an int that defaults to 0. Nothing in this class relates it to price or quantity.
     */
    @SerializedName("free-modifiers-count")
    @Expose
    private int freeModifiersCount;

    /**
     * Stays null when visibility-config is absent.
     */
    @SerializedName("visibility-config")
    @Expose
    private VisibilityConfig visibilityConfig;

    public IngredientAttributes() {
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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public int getMaximum() {
        return maximum;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public int getFreeModifiersCount() {
        return freeModifiersCount;
    }

    public void setFreeModifiersCount(int freeModifiersCount) {
        this.freeModifiersCount = freeModifiersCount;
    }

    public VisibilityConfig getVisibilityConfig() {
        return visibilityConfig;
    }

    public void setVisibilityConfig(VisibilityConfig visibilityConfig) {
        this.visibilityConfig = visibilityConfig;
    }

    /** The name in the given language. */
    public String getName(Object language) {
        // Returns the translation's value whenever translatedName is set. It returns name only
        // when no translation object was read.
        return translatedName != null ? translatedName.getValue(language) : name;
    }

}
