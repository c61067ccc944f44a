/*
 * The data of a loyalty transaction: when it was created and expires, points and money amount, its
 * own type string, and a details object, filled by Gson.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The attributes of a LoyaltyTransaction resource.
 */
public class LoyaltyTransactionAttributes implements java.io.Serializable {

    /**
     * An unparsed timestamp string, as is expiresAt. Nothing here converts either one to a date.
     */
    @SerializedName("created-at")
    @Expose
    private String createdAt;

    /**
     * A double, so fractional points survive. Like amount, it reads as 0.0 when absent.
     */
    @SerializedName("points")
    @Expose
    private double points;

    @SerializedName("amount")
    @Expose
    private double amount;

    /**
     * Read from the attributes object, so it is separate from the resource-level type held by
     * LoyaltyTransaction.
     */
    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("details")
    @Expose
    private LoyaltyTransactionDetails details;

    @SerializedName("expires-at")
    @Expose
    private String expiresAt;

    public LoyaltyTransactionAttributes() {
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getExpiresAt() {
        return expiresAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public LoyaltyTransactionDetails getDetails() {
        return details;
    }

    public void setDetails(LoyaltyTransactionDetails details) {
        this.details = details;
    }

}
