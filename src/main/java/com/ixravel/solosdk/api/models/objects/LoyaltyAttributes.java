/*
 * The balance details of a loyalty account: membership id, current tier, point balance and its
 * money amount, a conversion description, and how many days points last. Gson fills every field,
 * and the plain setters replace them.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The attributes of a Loyalty resource.
 */
public class LoyaltyAttributes implements java.io.Serializable {

    @SerializedName("membership-id")
    @Expose
    private String membershipId;

    @SerializedName("loyalty-tier")
    @Expose
    private LoyaltyTier loyaltyTier;

    /**
     * An int count of points, while current-balance-amount below is a separate double. Both are
     * read from the JSON, and nothing here derives one from the other.
     */
    @SerializedName("current-balance")
    @Expose
    private int currentBalance;

    @SerializedName("current-balance-amount")
    @Expose
    private double currentBalanceAmount;

    /**
     * Kept as a string, so no rate is computed from it in this class.
     */
    @SerializedName("point-conversion")
    @Expose
    private String pointConversion;

    /**
     * A primitive int that reads as 0 when the key is missing.
     */
    @SerializedName("points-expire-in-days")
    @Expose
    private int pointsExpireInDays;

    public LoyaltyAttributes() {
    }

    public LoyaltyTier getLoyaltyTier() {
        return loyaltyTier;
    }

    public void setLoyaltyTier(LoyaltyTier loyaltyTier) {
        this.loyaltyTier = loyaltyTier;
    }

    public int getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(int currentBalance) {
        this.currentBalance = currentBalance;
    }

    public double getCurrentBalanceAmount() {
        return currentBalanceAmount;
    }

    public void setCurrentBalanceAmount(double currentBalanceAmount) {
        this.currentBalanceAmount = currentBalanceAmount;
    }

    public String getPointConversion() {
        return pointConversion;
    }

    public void setPointConversion(String pointConversion) {
        this.pointConversion = pointConversion;
    }

    public int getPointsExpireInDays() {
        return pointsExpireInDays;
    }

    public void setPointsExpireInDays(int pointsExpireInDays) {
        this.pointsExpireInDays = pointsExpireInDays;
    }

    public String getMembershipId() {
        return membershipId;
    }

    public void setMembershipId(String membershipId) {
        this.membershipId = membershipId;
    }

}
