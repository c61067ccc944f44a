/*
 * Holds an allergen in the content host's shape (id, type and attributes, with no relationships)
 * and turns it into an Allergen. The language overload builds on the attribute-copying conversion,
 * then stores the localized name in the Allergen's name field.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A Allergen as the content host publishes it.
 */
public class AllergenCdn implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("attributes")
    @Expose
    private AllergenAttributes attributes;

    public AllergenCdn() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public AllergenAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(AllergenAttributes attributes) {
        this.attributes = attributes;
    }

    /** The Allergen this stands for; withAttributes false leaves its attributes at their defaults. */
    public static Allergen convert(AllergenCdn cdn, boolean withAttributes) {
        Allergen converted = new Allergen();
        converted.setId(cdn.id);
        converted.setType(cdn.type);
        if (withAttributes && cdn.attributes != null) {
            // The attributes go through a Gson write and read, so the Allergen gets its own
            // AllergenAttributes rather than the one held here; without attributes it keeps
            // Allergen's empty default.
            converted.setAttributes(new Gson().fromJson(new Gson().toJson(cdn.attributes), AllergenAttributes.class));
        }
        return converted;
    }

    /** The Allergen, its name in the given language. */
    public static Allergen convert(AllergenCdn cdn, String language) {
        Allergen converted = convert(cdn, true);
        // When cdn has no attributes, the default's name is null, so getName gives "" and the
        // stored name is "".
        converted.setName(converted.getAttributes().getName(language));
        return converted;
    }

}
