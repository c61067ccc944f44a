/*
 * Models the application as a JSON:API resource: id and type, its ApplicationAttributes (theme,
 * menus, order types, payment options and more), and relationships. parseApplication builds it
 * from an org.json object by way of Gson.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.json.JSONObject;

/**
 * The application (one brand in one country). JSON:API type "applications".
 */
public class Application implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Starts as an empty ApplicationAttributes, so getAttributes() has a value when the JSON omits
     * the block.
     */
    @SerializedName("attributes")
    @Expose
    private ApplicationAttributes attributes = new ApplicationAttributes();

    @SerializedName("relationships")
    @Expose
    private Relationships relationships;

    public Application() {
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

    public ApplicationAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(ApplicationAttributes attributes) {
        this.attributes = attributes;
    }

    public Relationships getRelationships() {
        return relationships;
    }

    public void setRelationships(Relationships relationships) {
        this.relationships = relationships;
    }

    /** Reads one resource object ({"id", "type", "attributes", "relationships"}). */
    public static Application parseApplication(JSONObject json) {
        // Each call serializes json to text and reads it with a new Gson; relationships stays null
        // if absent.
        return new Gson().fromJson(json.toString(), Application.class);
    }

}
