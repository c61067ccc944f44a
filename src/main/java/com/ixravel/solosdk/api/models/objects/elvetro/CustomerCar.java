/*
 * Wraps one of a customer's cars as an id plus its attributes.
 */
package com.ixravel.solosdk.api.models.objects.elvetro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A customer's car for curbside pick-up. JSON:API type "cars".
 */
public class CustomerCar implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    public String id;

    /**
     * Public and null when absent, so code reading the plate or colour must allow for no
     * attributes.
     */
    @SerializedName("attributes")
    @Expose
    public CustomerCarAttributes attributes;

    public CustomerCar() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CustomerCarAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(CustomerCarAttributes attributes) {
        this.attributes = attributes;
    }

}
