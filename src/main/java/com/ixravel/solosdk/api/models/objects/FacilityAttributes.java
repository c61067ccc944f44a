/*
 * The descriptive fields of a facility: a plain name, an optional translated name, an icon value
 * and a sort position. getName(Object) chooses between the two names.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The attributes of a Facility resource.
 */
public class FacilityAttributes implements java.io.Serializable {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("translated-name")
    @Expose
    private Translated translatedName;

    @SerializedName("icon")
    @Expose
    private String icon;

    /**
     * A primitive int, so it reads as 0 when the JSON omits display-order.
     */
    @SerializedName("display-order")
    @Expose
    private int displayOrder;

    public FacilityAttributes() {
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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    /** The name in the given language. */
    public String getName(Object language) {
        // Returns the translation's value for the language whenever translatedName is set. It
        // falls back to the plain name only when no translation object was read.
        return translatedName != null ? translatedName.getValue(language) : name;
    }

}
