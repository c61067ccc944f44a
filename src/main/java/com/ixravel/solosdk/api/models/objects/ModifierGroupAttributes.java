/*
 * Carries a modifier group's attribute values: names, code, type, label, ordering, enabled flag,
 * selection limits, free count, visibility and custom fields, which Gson reads from hyphenated
 * JSON keys. ModifierGroup owns one instance and forwards getMin, getMax and similar calls to it.
 * ModifierGroupCdn.convert builds one by re-reading the published attributes' JSON, so only keys
 * shared with ModifierGroupAttributesCdn get values that way.
 */
package com.ixravel.solosdk.api.models.objects;

import java.util.ArrayList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The attributes of a ModifierGroup resource.
 */
public class ModifierGroupAttributes implements java.io.Serializable {

    /**
     * Public, unlike the other fields, so callers can reach it without the accessors; it is null
     * when the payload has no "custom-fields".
     */
    @SerializedName("custom-fields")
    @Expose
    public CustomFields customFieldObjectMap;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("translated-name")
    @Expose
    private Translated translatedName;

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("label")
    @Expose
    private String label;

    /**
     * Read by ModifierGroup.getDisplayOrder; a missing key leaves 0.
     */
    @SerializedName("display-order")
    @Expose
    private int displayOrder;

    /**
     * Kept as an int, not a boolean; a missing key reads as 0.
     */
    @SerializedName("enabled")
    @Expose
    private int enabled;

    /**
     * Strings here, whereas ModifierItemAttributes keeps excluded locations as Integers; starts
     * empty, so a missing key gives an empty list.
     */
    @SerializedName("excluded-locations")
    @Expose
    private List<String> excludedLocations = new ArrayList<>();

    /**
     * minimum and maximum are 0 when absent; ModifierGroup.getMin and getMax return them, and
     * setMin and setMax write them.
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

    public ModifierGroupAttributes() {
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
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

    public CustomFields getCustomFieldObjectMap() {
        return customFieldObjectMap;
    }

    public void setCustomFieldObjectMap(CustomFields customFieldObjectMap) {
        this.customFieldObjectMap = customFieldObjectMap;
    }

    /** The name in the given language. */
    public String getName(Object language) {
        // A non-null translatedName decides the result even if its value for the language is null;
        // name is used only when translatedName is absent.
        return translatedName != null ? translatedName.getValue(language) : name;
    }

}
