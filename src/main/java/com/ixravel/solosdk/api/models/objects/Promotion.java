/*
 * Holds one promotion resource in JSON:API shape, with its details in PromotionAttributes and its
 * links in Relationships. parsePromotion maps the whole object with Gson, and getPromotionId
 * returns the same id as getId.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.json.JSONObject;

/**
 * A promotion. JSON:API type "promotions".
 */
public class Promotion implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Starts as an empty PromotionAttributes, so a resource without attributes still gives a
     * non-null object; an explicit null replaces it.
     */
    @SerializedName("attributes")
    @Expose
    private PromotionAttributes attributes = new PromotionAttributes();

    /**
     * Null when the resource has no relationships member.
     */
    @SerializedName("relationships")
    @Expose
    private Relationships relationships;

    public Promotion() {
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

    public PromotionAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(PromotionAttributes attributes) {
        this.attributes = attributes;
    }

    public Relationships getRelationships() {
        return relationships;
    }

    public void setRelationships(Relationships relationships) {
        this.relationships = relationships;
    }

    /** Reads one resource object ({"id", "type", "attributes", "relationships"}). */
    public static Promotion parsePromotion(JSONObject json) {
        return new Gson().fromJson(json.toString(), Promotion.class);
    }

    public String getPromotionId() {
        return id;
    }

}
