/*
 * A payment integration whose attributes are kept as an untyped Gson JSON tree instead of a fixed
 * class.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A payment integration's public settings.
 */
public class Integration implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Uses com.google.gson.JsonObject, not the org.json JSONObject used by the parse helpers.
     * Callers read the keys they need from the tree themselves.
     */
    @SerializedName("attributes")
    @Expose
    private JsonObject attributes;

    public Integration() {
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

    public JsonObject getAttributes() {
        return attributes;
    }

    public void setAttributes(JsonObject attributes) {
        this.attributes = attributes;
    }

}
