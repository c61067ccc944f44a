package com.quadadex.loyalty;

/**
 * The host of the redeem-points dialog: receives the points the customer typed.
 */
public interface LoyaltyView2 {
    void updateAppliedLoyalty(String points);
}
