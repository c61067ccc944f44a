/*
 * A customer's loyalty resource in JSON:API form. parseLoyalty fills it with Gson, and the balance
 * figures sit in the nested LoyaltyAttributes.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.json.JSONObject;

/**
 * A customer's loyalty balance. JSON:API type "loyalty".
 */
public class Loyalty implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Starts as an empty LoyaltyAttributes, so getAttributes is non-null even when the JSON omits
     * attributes.
     */
    @SerializedName("attributes")
    @Expose
    private LoyaltyAttributes attributes = new LoyaltyAttributes();

    @SerializedName("relationships")
    @Expose
    private Relationships relationships;

    public Loyalty() {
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

    public LoyaltyAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(LoyaltyAttributes attributes) {
        this.attributes = attributes;
    }

    public Relationships getRelationships() {
        return relationships;
    }

    public void setRelationships(Relationships relationships) {
        this.relationships = relationships;
    }

    /** Reads one resource object ({"id", "type", "attributes", "relationships"}). */
    public static Loyalty parseLoyalty(JSONObject json) {
        // Converts the org.json object to text and lets Gson read it. Keys the object lacks leave
        // the constructor defaults in place.
        return new Gson().fromJson(json.toString(), Loyalty.class);
    }

}
