/*
 * View contract that adds list, empty-state, tier, redemption, error and loyalty-update callbacks
 * to BaseView; LoyaltyPointsHistory and LoyaltyPointsViewHolder both implement it.
 */
package com.quadadex.loyalty;

import app.di.BaseView;

import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.LoyaltyPointsPosRedemption;
import com.ixravel.solosdk.api.models.objects.Tier;

import java.util.ArrayList;

public interface LoyaltyView extends BaseView {

    /**
     * newestFirst tells the view which sort label to show next to the list.
     */
    void showPointsHistory(ArrayList transactions, boolean newestFirst);

    void showEmptyState(String message);

    void showTier(Tier userTier, int currentTierIndex, int pointsTillNextTier, int nextTierThreshold);

    void showRedemption(LoyaltyPointsPosRedemption response);

    void showError(String message);

    void onLoyaltyUpdated(Loyalty loyalty, String loyaltyId);

}
