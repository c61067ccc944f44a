/*
 * Holds one rating resource in JSON:API shape: its id and type, the name, topic and score in
 * RatingAttributes, and the links in Relationships. Unlike Promotion, it has no parse method of
 * its own.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A rating topic or given rating of an order. JSON:API type "ratings".
 */
public class Rating implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Starts as an empty RatingAttributes, so getAttributes().getRating() on a resource without
     * attributes gives 0 instead of throwing.
     */
    @SerializedName("attributes")
    @Expose
    private RatingAttributes attributes = new RatingAttributes();

    @SerializedName("relationships")
    @Expose
    private Relationships relationships;

    public Rating() {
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

    public RatingAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(RatingAttributes attributes) {
        this.attributes = attributes;
    }

    public Relationships getRelationships() {
        return relationships;
    }

    public void setRelationships(Relationships relationships) {
        this.relationships = relationships;
    }

}
