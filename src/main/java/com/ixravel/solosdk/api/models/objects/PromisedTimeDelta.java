/*
 * Holds promised minutes per order type, under the same pickup and deliver keys that OrderType
 * uses. The fields are boxed, so a missing key stays null and can be told apart from 0.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Minutes a store promises per order type: {"pickup": 15, "deliver": 45}.
 */
public class PromisedTimeDelta implements java.io.Serializable {

    @SerializedName("pickup")
    @Expose
    private Integer pickup;

    @SerializedName("deliver")
    @Expose
    private Integer deliver;

    public Integer getPickup() {
        return pickup;
    }

    public void setPickup(Integer pickup) {
        this.pickup = pickup;
    }

    public Integer getDeliver() {
        return deliver;
    }

    public void setDeliver(Integer deliver) {
        this.deliver = deliver;
    }
}
