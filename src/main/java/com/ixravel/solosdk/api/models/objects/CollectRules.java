package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * How points are earned: earn-point points per per-sar of money.
 */
public class CollectRules implements java.io.Serializable {

    @SerializedName("earn-point")
    @Expose
    private double earnPoint;

    @SerializedName("per-sar")
    @Expose
    private double perSar;

    public CollectRules() {
    }

    public double getEarnPoint() {
        return earnPoint;
    }

    public void setEarnPoint(double earnPoint) {
        this.earnPoint = earnPoint;
    }

    public double getPerSar() {
        return perSar;
    }

    public void setPerSar(double perSar) {
        this.perSar = perSar;
    }

}
