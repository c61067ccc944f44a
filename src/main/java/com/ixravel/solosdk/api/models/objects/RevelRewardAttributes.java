/*
 * Holds a reward's name and the points earned by purchase, as Gson maps them.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The attributes of a point-of-sale reward.
 */
public class RevelRewardAttributes implements java.io.Serializable {

    /**
     * A double, so fractional points are kept, and an absent key reads as 0.0.
     */
    @SerializedName("points-by-purchase")
    @Expose
    private double pointsByPurchase;

    @SerializedName("name")
    @Expose
    private String name;

    public RevelRewardAttributes() {
    }

    public double getPointsByPurchase() {
        return pointsByPurchase;
    }

    public void setPointsByPurchase(double pointsByPurchase) {
        this.pointsByPurchase = pointsByPurchase;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
