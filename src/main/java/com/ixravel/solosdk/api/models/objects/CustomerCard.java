/*
 * Gson model of one saved-card resource. Its id and attributes are reachable both as public fields
 * and through accessors. It has no parse method of its own, unlike Customer.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A saved card. JSON:API type "cards".
 */
public class CustomerCard implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Starts as an empty CustomerCardAttributes so getAttributes is non-null when the "attributes"
     * key is missing.
     */
    @SerializedName("attributes")
    @Expose
    public CustomerCardAttributes attributes = new CustomerCardAttributes();

    @SerializedName("relationships")
    @Expose
    private Relationships relationships;

    public CustomerCard() {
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

    public CustomerCardAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(CustomerCardAttributes attributes) {
        this.attributes = attributes;
    }

    public Relationships getRelationships() {
        return relationships;
    }

    public void setRelationships(Relationships relationships) {
        this.relationships = relationships;
    }

}
