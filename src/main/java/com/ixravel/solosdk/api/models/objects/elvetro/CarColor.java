/*
 * Wraps a car colour as an id plus the attributes that hold its name and hex value.
 */
package com.ixravel.solosdk.api.models.objects.elvetro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A car colour. JSON:API type "car-colors".
 */
public class CarColor implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    public String id;

    /**
     * Public and null when absent; the same field backs getAttributes and setAttributes.
     */
    @SerializedName("attributes")
    @Expose
    public CarColorAttributes attributes;

    public CarColor() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CarColorAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(CarColorAttributes attributes) {
        this.attributes = attributes;
    }

}
