/*
 * A favourite item resource. parseFavorites turns a whole JSON:API object into it with Gson, and
 * getItemId and getCategoryId read through to the nested FavoriteAttributes.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.json.JSONObject;

/**
 * A favourite menu item of a customer. JSON:API type "favorites".
 */
public class Favorite implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("attributes")
    @Expose
    private FavoriteAttributes attributes = new FavoriteAttributes();

    @SerializedName("relationships")
    @Expose
    private Relationships relationships;

    public Favorite() {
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

    public FavoriteAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(FavoriteAttributes attributes) {
        this.attributes = attributes;
    }

    public Relationships getRelationships() {
        return relationships;
    }

    public void setRelationships(Relationships relationships) {
        this.relationships = relationships;
    }

    /** Reads one resource object ({"id", "type", "attributes", "relationships"}). */
    public static Favorite parseFavorites(JSONObject json) {
        // new Gson() ignores @Expose, so every field is read under its @SerializedName key. Keys
        // the object lacks leave their fields at the defaults set in the constructor.
        return new Gson().fromJson(json.toString(), Favorite.class);
    }

    public String getItemId() {
        // Requires attributes to be non-null. The same holds for getCategoryId below.
        return attributes.getItemId();
    }

    public String getCategoryId() {
        return attributes.getCategoryId();
    }

}
