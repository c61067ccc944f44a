/*
 * A points transaction with top-level id, points, amount and status, plus an optional nested
 * attributes object that Gson reads separately.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A points redemption at a provider.
 */
public class LoyaltyPointsTransaction implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("points")
    @Expose
    private double points;

    @SerializedName("amount")
    @Expose
    private double amount;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Has no default and no setter, so it is non-null only when the JSON contains an attributes
     * object.
     */
    @SerializedName("attributes")
    @Expose
    private LoyaltyPointsTransactionAttributes attributes;

    /**
     * May return null. In the nested type, points is an int, while the top-level points field here
     * is a double.
     */
    public LoyaltyPointsTransactionAttributes getAttributes() {
        return attributes;
    }

    public LoyaltyPointsTransaction() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getPoints() {
        return points;
    }

    public void setPoints(double points) {
        this.points = points;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
