package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The attributes of a points transaction on an order: which provider took it, whether it earned
 * or redeemed, and its points and money amount.
 */
public class LoyaltyPointsTransactionAttributes implements java.io.Serializable {

    @SerializedName("provider")
    @Expose
    private String provider;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("points")
    @Expose
    private int points;

    @SerializedName("amount")
    @Expose
    private double amount;

    public String getProvider() {
        return provider;
    }

    public String getType() {
        return type;
    }

    public int getPoints() {
        return points;
    }

    public double getAmount() {
        return amount;
    }
}
