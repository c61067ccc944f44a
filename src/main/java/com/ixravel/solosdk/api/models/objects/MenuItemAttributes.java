/*
 * Holds a menu item's attribute values as Gson reads them under hyphenated keys, whether they came
 * in the resource form's "attributes" or were moved there by MenuItem's flat-form reader. Gson
 * runs the no-argument constructor, so initialized fields keep their starting values when a key is
 * absent: quantity 1, notes "" and empty lists, while other primitives read as zero or false.
 * getName(Object) resolves a name per language and getPrice(String) resolves a price per store;
 * MenuItem forwards many of its accessors here.
 */
package com.ixravel.solosdk.api.models.objects;

import java.util.ArrayList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The attributes of a MenuItem resource.
 */
public class MenuItemAttributes implements java.io.Serializable {

    @SerializedName("must-be-customized")
    @Expose
    private boolean mustBeCustomized;

    /**
     * Single-language name; for flat items it holds the "en" entry taken from the name object.
     */
    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Wins over name in getName(Object) whenever present.
     */
    @SerializedName("translated-name")
    @Expose
    private Translated translatedName;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("image")
    @Expose
    private String image;

    /**
     * Base price, used when no store entry matches; MenuItem.toCdn overwrites it with a store
     * price.
     */
    @SerializedName("price")
    @Expose
    private double price;

    @SerializedName("list-price")
    @Expose
    private double listPrice;

    @SerializedName("final-price")
    @Expose
    private double finalPrice;

    /**
     * Stays 1 when the key is absent; an explicit 0 is kept.
     */
    @SerializedName("quantity")
    @Expose
    private int quantity = 1;

    @SerializedName("upsell-quantity")
    @Expose
    private int upsellQuantity;

    /**
     * MenuItem.compareIngredients sorts by the ingredients' version of this value, not this one.
     */
    @SerializedName("display-order")
    @Expose
    private int displayOrder;

    @SerializedName("calorie-count")
    @Expose
    private int calorieCount;

    @SerializedName("calories")
    @Expose
    private String calories;

    /**
     * Starts empty, but an explicit JSON null would set it to null.
     */
    @SerializedName("notes")
    @Expose
    private String notes = "";

    @SerializedName("selected")
    @Expose
    private boolean selected;

    @SerializedName("upsell")
    @Expose
    private boolean upsell;

    @SerializedName("reorder")
    @Expose
    private boolean reorder;

    /**
     * Boxed so an absent value (null) can be told apart from false; getIsPromotion folds null into
     * false.
     */
    @SerializedName("is-promotion")
    @Expose
    private Boolean promotion;

    @SerializedName("item-id")
    @Expose
    private String itemId;

    /**
     * An int, unlike the string ids; a flat item's "menu-category-id" is copied here.
     */
    @SerializedName("category-id")
    @Expose
    private int categoryId;

    /**
     * Defaults to 0 when absent, unlike MenuCategory's enabled, which starts at 1.
     */
    @SerializedName("enabled")
    @Expose
    private int enabled;

    @SerializedName("active")
    @Expose
    private boolean active;

    /**
     * Never set from a flat item, because resourceForm moves "combo" out of the attributes first.
     */
    @SerializedName("combo")
    @Expose
    private boolean combo;

    @SerializedName("loyalty-point-price")
    @Expose
    private double loyaltyPointPrice;

    @SerializedName("minimum")
    @Expose
    private int minimum;

    @SerializedName("excluded-locations")
    @Expose
    private List<String> excludedLocations = new ArrayList<>();

    @SerializedName("out-of-stock-locations")
    @Expose
    private List<String> outOfStockLocations = new ArrayList<>();

    /**
     * Read from "location-prices"; resourceForm renames a flat item's "prices" to this key before
     * reading.
     */
    @SerializedName("location-prices")
    @Expose
    private List<LocationPrice> prices = new ArrayList<>();

    public MenuItemAttributes() {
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getListPrice() {
        return listPrice;
    }

    public void setListPrice(double listPrice) {
        this.listPrice = listPrice;
    }

    public double getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(double finalPrice) {
        this.finalPrice = finalPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getUpsellQuantity() {
        return upsellQuantity;
    }

    public void setUpsellQuantity(int upsellQuantity) {
        this.upsellQuantity = upsellQuantity;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public int getCalorieCount() {
        return calorieCount;
    }

    public void setCalorieCount(int calorieCount) {
        this.calorieCount = calorieCount;
    }

    public String getCalories() {
        return calories;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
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

    public boolean isUpsell() {
        return upsell;
    }

    public boolean getUpsell() {
        return upsell;
    }

    public void setUpsell(boolean upsell) {
        this.upsell = upsell;
    }

    public boolean isReorder() {
        return reorder;
    }

    public boolean getReorder() {
        return reorder;
    }

    public void setReorder(boolean reorder) {
        this.reorder = reorder;
    }

    /**
     * Returns the boxed value, so it may be null; getIsPromotion gives a plain boolean.
     */
    public Boolean isPromotion() {
        return promotion;
    }

    public Boolean getPromotion() {
        return promotion;
    }

    public void setPromotion(Boolean promotion) {
        this.promotion = promotion;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public boolean isActive() {
        return active;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isCombo() {
        return combo;
    }

    public boolean getCombo() {
        return combo;
    }

    public void setCombo(boolean combo) {
        this.combo = combo;
    }

    public double getLoyaltyPointPrice() {
        return loyaltyPointPrice;
    }

    public void setLoyaltyPointPrice(double loyaltyPointPrice) {
        this.loyaltyPointPrice = loyaltyPointPrice;
    }

    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public List<String> getExcludedLocations() {
        return excludedLocations;
    }

    public void setExcludedLocations(List<String> excludedLocations) {
        this.excludedLocations = excludedLocations;
    }

    public List<String> getOutOfStockLocations() {
        return outOfStockLocations;
    }

    public void setOutOfStockLocations(List<String> outOfStockLocations) {
        this.outOfStockLocations = outOfStockLocations;
    }

    public List<LocationPrice> getPrices() {
        return prices;
    }

    public void setPrices(List<LocationPrice> prices) {
        this.prices = prices;
    }

    public boolean getIsPromotion() {
        return Boolean.TRUE.equals(promotion);
    }

    /** The price at the given store, from the location prices, else the item's own price. */
    public double getPrice(String locationId) {
        // A linear scan where the first matching entry wins. Example: with base 3.0 and prices
        // [{X, 3.5}], id X gives 3.5, and id Y or null gives 3.0.
        if (locationId != null && prices != null) {
            for (LocationPrice locationPrice : prices) {
                if (locationId.equals(locationPrice.getLocationId())) {
                    return locationPrice.getPrice();
                }
            }
        }
        return price;
    }

    public boolean isMustBeCustomized() {
        return mustBeCustomized;
    }

    public boolean getMustBeCustomized() {
        return mustBeCustomized;
    }

    public void setMustBeCustomized(boolean mustBeCustomized) {
        this.mustBeCustomized = mustBeCustomized;
    }

    /** The name in the given language. */
    public String getName(Object language) {
        // The plain name is used only when translatedName itself is null; otherwise whatever
        // getValue returns is passed through.
        return translatedName != null ? translatedName.getValue(language) : name;
    }

}
