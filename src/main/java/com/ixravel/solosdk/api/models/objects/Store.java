/*
 * Models a store location read from a JSON:API resource. parseStore maps id, type, attributes and
 * relationships with Gson, and getFacilitiesIds turns the relationship links into a list of ids.
 * The facilities list is separate state, kept apart from those relationship ids and filled through
 * setFacilities or a top-level "facilities" key.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

/**
 * A store (location). JSON:API type "locations"; relationships facilities.
 */
public class Store implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Defaults to an empty StoreAttributes, so getAttributes is not null when the JSON has no
     * "attributes" key.
     */
    @SerializedName("attributes")
    @Expose
    private StoreAttributes attributes = new StoreAttributes();

    @SerializedName("relationships")
    @Expose
    private Relationships relationships;

    /**
     * Carries no annotations, yet a plain Gson still fills it from a top-level "facilities" key;
     * otherwise it keeps the empty list.
     */
    private List<Facility> facilities = new ArrayList<>();

    public Store() {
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

    public StoreAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(StoreAttributes attributes) {
        this.attributes = attributes;
    }

    public Relationships getRelationships() {
        return relationships;
    }

    public void setRelationships(Relationships relationships) {
        this.relationships = relationships;
    }

    public List<Facility> getFacilities() {
        return facilities;
    }

    public void setFacilities(List<Facility> facilities) {
        this.facilities = facilities;
    }

    /** Reads one resource object ({"id", "type", "attributes", "relationships"}). */
    public static Store parseStore(JSONObject json) {
        return new Gson().fromJson(json.toString(), Store.class);
    }

    public List<String> getFacilitiesIds() {
        // Returns a new empty list when no relationships were read; otherwise the ids come from
        // MenuItem.ids applied to the facilities relationship.
        return relationships == null ? new ArrayList<String>() : MenuItem.ids(relationships.getFacilities());
    }

}
