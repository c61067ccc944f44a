package com.quadadex.loyalty;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.Loyalty;

/**
 * Opens the "how do I earn points" dialog for the customer's loyalty and the presenter's tiers,
 * explaining the customer's own tier.
 */
public final class LearnPointsClickListener implements View.OnClickListener {
    private final LoyaltyActivity activity;
    private final Loyalty loyalty;

    public LearnPointsClickListener(LoyaltyActivity activity, Loyalty loyalty) {
        this.activity = activity;
        this.loyalty = loyalty;
    }

    @Override
    public void onClick(View view) {
        if (loyalty == null) {
            return;
        }
        LearnPointsDialog dialog = new LearnPointsDialog();
        dialog.loyalty = loyalty;
        dialog.tiers = activity.presenter.tiers;
        if (loyalty.getAttributes().getLoyaltyTier() != null) {
            dialog.tierName = loyalty.getAttributes().getLoyaltyTier().getName();
        }
        dialog.show(activity.getSupportFragmentManager(), LearnPointsDialog.class.toString());
    }
}
