/*
 * An ingredient resource in JSON:API form. parseIngredient fills it with Gson, and getName
 * resolves its display name from the nested IngredientAttributes. IngredientCdn.convert also
 * builds instances of this class.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.json.JSONObject;

/**
 * An ingredient of a menu item. JSON:API type "ingredients".
 */
public class Ingredient implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Starts as an empty IngredientAttributes, so getName works even when the JSON has no
     * attributes member.
     */
    @SerializedName("attributes")
    @Expose
    private IngredientAttributes attributes = new IngredientAttributes();

    @SerializedName("relationships")
    @Expose
    private Relationships relationships;

    public Ingredient() {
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

    public Relationships getRelationships() {
        return relationships;
    }

    public void setRelationships(Relationships relationships) {
        this.relationships = relationships;
    }

    /** Reads one resource object ({"id", "type", "attributes", "relationships"}). */
    public static Ingredient parseIngredient(JSONObject json) {
        // Reads the whole resource object with Gson. Keys the object lacks leave their fields at
        // the constructor defaults.
        return new Gson().fromJson(json.toString(), Ingredient.class);
    }

    /** The name in the given language. */
    public String getName(Object language) {
        // Uses the same rule as IngredientAttributes.getName(Object): a translation object, when
        // present, takes precedence over the plain name.
        if (attributes.getTranslatedName() != null) {
            return attributes.getTranslatedName().getValue(language);
        }
        return attributes.getName();
    }
    /**
     * Returns the same value as getId.
     */
    public String getIngredientId() {
        return id;
    }

}
