/*
 * A RecyclerView row holder that carries one date label. It implements LoyaltyView with empty
 * bodies, so every callback of that interface does nothing here. Only the bound tvDate field holds
 * state.
 */
package com.quadadex.loyalty;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.LoyaltyPointsPosRedemption;
import com.ixravel.solosdk.api.models.objects.Tier;

import java.util.ArrayList;

public class DateViewHolder extends RecyclerView.ViewHolder implements LoyaltyView {

    /**
     * DateViewHolder_ViewBinding fills this from the row view. The constructor below never binds
     * it, so the binding class has to be created separately.
     */
    @BindView(com.quadadex.R.id.tvDate)
    TextView tvDate;

    public DateViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Errors, tiers, redemptions and history reach this holder through LoyaltyView but change
     * nothing in a date row.
     */
    @Override
    public void showError(String error) {

    }

    @Override
    public void showEmptyState(String errorMessage) {

    }

    @Override
    public void showTier(Tier tier, int totalAccumulatedPoints, int pointsUntilNextTier, int startingPointsOfNextTier) {

    }

    @Override
    public void showRedemption(LoyaltyPointsPosRedemption redemption) {

    }

    @Override
    public void showPointsHistory(ArrayList pointsHistory, boolean isLast) {

    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void onLoyaltyUpdated(Loyalty loyalty, String userFullName) {

    }

    @Override
    public void setCartExpiry() {

    }

    @Override
    public void logEvent(String eventName, java.util.HashMap<String, String> eventValues, String screenName, double totalBasketValue) {

    }
}
