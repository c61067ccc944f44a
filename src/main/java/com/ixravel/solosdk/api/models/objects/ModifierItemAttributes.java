/*
 * Carries a modifier's attribute values: names, price, quantity, selection flag, ordering, image,
 * notes, calories, owning group reference, item and category ids, enabled flag, excluded
 * locations, limits and visibility. Gson fills it from hyphenated keys, inside either a
 * ModifierItem or a ModifierItemCdn. ModifierItemCdn.convert copies it to a new instance by a JSON
 * round trip. ModifierItem forwards price, quantity and name lookups here, and
 * ModifierGroup.compareModifierItems sorts items by this displayOrder.
 */
package com.ixravel.solosdk.api.models.objects;

import java.util.ArrayList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The attributes of a ModifierItem resource.
 */
public class ModifierItemAttributes implements java.io.Serializable {

    /**
     * An id inside the attributes in addition to the one on ModifierItem; nothing here keeps the
     * two equal.
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("translated-name")
    @Expose
    private Translated translatedName;

    /**
     * Stored as a double; a missing key reads as 0.0.
     */
    @SerializedName("price")
    @Expose
    private double price;

    /**
     * Starts at 1 because Gson runs the no-arg constructor, which keeps field initializers for
     * keys the payload lacks, so a modifier with no "quantity" counts once; an explicit 0 in the
     * JSON still gives 0.
     */
    @SerializedName("quantity")
    @Expose
    private int quantity = 1;

    /**
     * Read from the "selected" key under attributes; distinct from ModifierItem.selected, which is
     * what ModifierItem.isSelected reports.
     */
    @SerializedName("selected")
    @Expose
    private boolean selected;

    /**
     * The value compareModifierItems sorts on; a missing key means 0, so such items sort ahead of
     * any with a positive order.
     */
    @SerializedName("display-order")
    @Expose
    private int displayOrder;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("notes")
    @Expose
    private String notes;

    @SerializedName("calorie-count")
    @Expose
    private int calorieCount;

    /**
     * Refers to the owning group as a ResourceId; null when the key is absent.
     */
    @SerializedName("modifier-group")
    @Expose
    private ResourceId modifierGroup;

    @SerializedName("item-id")
    @Expose
    private String itemId;

    @SerializedName("category-id")
    @Expose
    private String categoryId;

    /**
     * An int, not a boolean; a missing key reads as 0.
     */
    @SerializedName("enabled")
    @Expose
    private int enabled;

    /**
     * Integer ids, whereas ModifierGroupAttributes keeps excluded locations as Strings;
     * Integer.equals against a String is always false, so the two lists cannot be compared entry
     * by entry as they are.
     */
    @SerializedName("excluded-locations")
    @Expose
    private List<Integer> excludedLocations = new ArrayList<>();

    /**
     * minimum, maximum and free-modifiers-count also exist on ModifierGroupAttributes;
     * ModifierGroup's getters read the group's values, not these.
     */
    @SerializedName("minimum")
    @Expose
    private int minimum;

    @SerializedName("maximum")
    @Expose
    private int maximum;

    @SerializedName("free-modifiers-count")
    @Expose
    private int freeModifiersCount;

    @SerializedName("visibility-config")
    @Expose
    private VisibilityConfig visibilityConfig;

    public ModifierItemAttributes() {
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

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getCalorieCount() {
        return calorieCount;
    }

    public void setCalorieCount(int calorieCount) {
        this.calorieCount = calorieCount;
    }

    public ResourceId getModifierGroup() {
        return modifierGroup;
    }

    public void setModifierGroup(ResourceId modifierGroup) {
        this.modifierGroup = modifierGroup;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public List<Integer> getExcludedLocations() {
        return excludedLocations;
    }

    public void setExcludedLocations(List<Integer> excludedLocations) {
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** The name in the given language. */
    public String getName(Object language) {
        // A non-null translatedName decides the result even if its value for the language is null;
        // name is the fallback only when translatedName is absent.
        return translatedName != null ? translatedName.getValue(language) : name;
    }

}
