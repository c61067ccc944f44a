/*
 * Holds a modifier group's attributes in the published shape, which adds a list of modifier ids
 * and lacks code, label, enabled, excluded locations and custom fields. ModifierGroupCdn.convert
 * turns it into ModifierGroupAttributes by writing it to JSON and parsing that back, so values
 * move by matching key names. name, translated-name, type, display-order, minimum, maximum,
 * free-modifiers-count and visibility-config carry over, while modifiers has no counterpart and is
 * dropped.
 */
package com.ixravel.solosdk.api.models.objects;

import java.util.ArrayList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The attributes of a modifier group as the content host publishes them; modifiers lists the modifier ids.
 */
public class ModifierGroupAttributesCdn implements java.io.Serializable {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("translated-name")
    @Expose
    private Translated translatedName;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("display-order")
    @Expose
    private int displayOrder;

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

    /**
     * Ids only, not ModifierItem objects; starts empty, so a missing key gives an empty list.
     * convert does not carry it into ModifierGroup, so code needing these ids must read them here.
     */
    @SerializedName("modifiers")
    @Expose
    private List<String> modifiers = new ArrayList<>();

    public ModifierGroupAttributesCdn() {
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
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

    public List<String> getModifiers() {
        return modifiers;
    }

    public void setModifiers(List<String> modifiers) {
        this.modifiers = modifiers;
    }

}
