/*
 * An ingredient in the shape the content host publishes: an id, a type and attributes, with no
 * relationships. The static convert methods copy it into a new Ingredient for the rest of the code
 * to use.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A Ingredient as the content host publishes it.
 */
public class IngredientCdn implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Unlike Ingredient, this has no default, so it is null whenever the JSON lacks an attributes
     * member.
     */
    @SerializedName("attributes")
    @Expose
    private IngredientAttributes attributes;

    public IngredientCdn() {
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

    public IngredientAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(IngredientAttributes attributes) {
        this.attributes = attributes;
    }

    /** The Ingredient this stands for; withAttributes false leaves its attributes at their defaults. */
    public static Ingredient convert(IngredientCdn cdn, boolean withAttributes) {
        Ingredient converted = new Ingredient();
        converted.setId(cdn.id);
        converted.setType(cdn.type);
        if (withAttributes && cdn.attributes != null) {
            // A Gson round trip (toJson, then fromJson) builds a fresh IngredientAttributes, so
            // later edits to the converted Ingredient do not reach the cdn object. When this
            // branch is skipped, the Ingredient keeps its own default, empty attributes.
            converted.setAttributes(new Gson().fromJson(new Gson().toJson(cdn.attributes), IngredientAttributes.class));
        }
        return converted;
    }

    /** The Ingredient, its name in the given language. */
    public static Ingredient convert(IngredientCdn cdn, String language) {
        // Delegates to convert(cdn, true), so attributes are copied whenever cdn has them.
        return convert(cdn, true);
    }

}
