/*
 * Holds an allergen's attributes: name, translated name and icon as Translated values, plus a
 * display order that is 0 when absent. The getName and getIcon overloads taking a language resolve
 * the stored Translated to a single string.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The attributes of a Allergen resource.
 */
public class AllergenAttributes implements java.io.Serializable {

    @SerializedName("name")
    @Expose
    private Translated name;

    @SerializedName("translated-name")
    @Expose
    private Translated translatedName;

    @SerializedName("icon")
    @Expose
    private Translated icon;

    @SerializedName("display-order")
    @Expose
    private int displayOrder;

    public AllergenAttributes() {
    }

    public Translated getName() {
        return name;
    }

    public void setName(Translated name) {
        this.name = name;
    }

    public Translated getTranslatedName() {
        return translatedName;
    }

    public void setTranslatedName(Translated translatedName) {
        this.translatedName = translatedName;
    }

    public Translated getIcon() {
        return icon;
    }

    public void setIcon(Translated icon) {
        this.icon = icon;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    /** The icon in the given language. */
    public String getIcon(Object language) {
        // A missing icon, or one Gson left null, yields "" instead of a call on null; otherwise
        // Translated.getValue picks the text for the language.
        return icon != null ? icon.getValue(language) : "";
    }

    /** The name in the given language. */
    public String getName(Object language) {
        // Reads name only and never consults translatedName, so an allergen with just a translated
        // name yields "".
        return name != null ? name.getValue(language) : "";
    }

}
