/*
 * Wraps a car maker as an id plus attributes that give its name and image link.
 */
package com.ixravel.solosdk.api.models.objects.elvetro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A car maker. JSON:API type "car-makers".
 */
public class CarMaker implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    public String id;

    /**
     * Public and null when the JSON has no "attributes" object.
     */
    @SerializedName("attributes")
    @Expose
    public CarMakerAttributes attributes;

    public CarMaker() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CarMakerAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(CarMakerAttributes attributes) {
        this.attributes = attributes;
    }

}
