/*
 * Gson model holding the point-earning rule pair exactly as the backend sends it.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * How points are earned: earn-point points per per-sar of money.
 */
public class CollectRules implements java.io.Serializable {

    /**
     * Boxed Integer, so a missing "earn-point" reads as null and unboxing getEarnPoint() into an
     * int throws. "per-sar", a primitive double, reads as 0.0 instead.
     */
    @SerializedName("earn-point")
    @Expose
    private Integer earnPoint;

    @SerializedName("per-sar")
    @Expose
    private double perSar;

    public CollectRules() {
    }

    public Integer getEarnPoint() {
        return earnPoint;
    }

    public void setEarnPoint(Integer earnPoint) {
        this.earnPoint = earnPoint;
    }

    public double getPerSar() {
        return perSar;
    }

    public void setPerSar(double perSar) {
        this.perSar = perSar;
    }

}
