/*
 * A price tied to one location id.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A price at one store.
 */
public class LocationPrice implements java.io.Serializable {

    @SerializedName("location-id")
    @Expose
    private String locationId;

    /**
     * A primitive double that reads as 0.0 when absent, which cannot be told apart from a real
     * price of zero.
     */
    @SerializedName("price")
    @Expose
    private double price;

    public LocationPrice() {
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

}
