/*
 * Wraps an ordered combo as an id plus its attributes.
 */
package com.ixravel.solosdk.api.models.objects.combo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An ordered combo. JSON:API type "combo-orders".
 */
public class ComboItemMain implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    public String id;

    /**
     * Null when the JSON has no "attributes" object; public, so it can be set directly as well as
     * through setAttributes.
     */
    @SerializedName("attributes")
    @Expose
    public ComboItemMainAttributes attributes;

    public ComboItemMain() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ComboItemMainAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(ComboItemMainAttributes attributes) {
        this.attributes = attributes;
    }

}
