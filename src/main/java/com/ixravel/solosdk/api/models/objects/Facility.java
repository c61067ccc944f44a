/*
 * A facility resource in JSON:API form that Gson fills directly from its id, type, attributes and
 * relationships members. It has no parsing helper of its own, and every setter replaces its field
 * as given.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A store facility. JSON:API type "facilities".
 */
public class Facility implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Starts as an empty FacilityAttributes, so getAttributes returns a non-null value when the
     * JSON has no attributes member.
     */
    @SerializedName("attributes")
    @Expose
    private FacilityAttributes attributes = new FacilityAttributes();

    /**
     * Stays null unless the JSON includes a relationships member.
     */
    @SerializedName("relationships")
    @Expose
    private Relationships relationships;

    public Facility() {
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

    public FacilityAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(FacilityAttributes attributes) {
        this.attributes = attributes;
    }

    public Relationships getRelationships() {
        return relationships;
    }

    public void setRelationships(Relationships relationships) {
        this.relationships = relationships;
    }

}
