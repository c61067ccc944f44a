/*
 * Models one customer address as a JSON:API resource: id, type, attributes and relationships, read
 * by parseAddress from an org.json object through Gson. isEmpty tells an address that has an id
 * from a blank one.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.json.JSONObject;

/**
 * A customer address. JSON:API type "addresses".
 */
public class Address implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Defaults to an empty AddressAttributes, so attributes can be read without a parsed block;
     * relationships has no default and stays null when absent.
     */
    @SerializedName("attributes")
    @Expose
    private AddressAttributes attributes = new AddressAttributes();

    @SerializedName("relationships")
    @Expose
    private Relationships relationships;

    public Address() {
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

    public AddressAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(AddressAttributes attributes) {
        this.attributes = attributes;
    }

    public Relationships getRelationships() {
        return relationships;
    }

    public void setRelationships(Relationships relationships) {
        this.relationships = relationships;
    }

    /** Reads one resource object ({"id", "type", "attributes", "relationships"}). */
    public static Address parseAddress(JSONObject json) {
        // The JSONObject is turned back into text and read by a new Gson, so a null json throws
        // here.
        return new Gson().fromJson(json.toString(), Address.class);
    }

    /**
     * A null or empty id, as on a freshly built Address, counts as empty.
     */
    public boolean isEmpty() {
        return id == null || id.isEmpty();
    }

}
