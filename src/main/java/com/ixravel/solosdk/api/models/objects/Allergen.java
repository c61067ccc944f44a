/*
 * Models one allergen as a JSON:API resource read by parseAllergen through Gson, plus three plain
 * fields (menuItem, menuCategory and name) that the annotated keys do not fill.
 * AllergenCdn.convert also builds instances and sets name to the attributes' name in a chosen
 * language.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.json.JSONObject;

/**
 * An allergen. JSON:API type "allergens".
 */
public class Allergen implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("attributes")
    @Expose
    private AllergenAttributes attributes = new AllergenAttributes();

    @SerializedName("relationships")
    @Expose
    private Relationships relationships;

    private String menuItem;

    private String menuCategory;

    private String name;

    public Allergen() {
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

    public Relationships getRelationships() {
        return relationships;
    }

    public void setRelationships(Relationships relationships) {
        this.relationships = relationships;
    }

    public String getMenuItem() {
        return menuItem;
    }

    public void setMenuItem(String menuItem) {
        this.menuItem = menuItem;
    }

    public String getMenuCategory() {
        return menuCategory;
    }

    public void setMenuCategory(String menuCategory) {
        this.menuCategory = menuCategory;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Reads one resource object ({"id", "type", "attributes", "relationships"}). */
    public static Allergen parseAllergen(JSONObject json) {
        // A new Gson reads the object's text each call; attributes keeps its empty default when
        // the JSON has no attributes block, and relationships stays null.
        return new Gson().fromJson(json.toString(), Allergen.class);
    }

}
