/*
 * RecyclerView row holder with text views for date, value, points, a label and expiry. It
 * implements LoyaltyView, but only two methods act: setupFonts applies a shared typeface to the
 * value text, and setupTranslations sets the translated amount-spent label. The constructor does
 * not bind the views, so they stay null until a binding such as
 * LoyaltyPointsViewHolder_ViewBinding fills them, and both methods must run after that.
 */
package com.quadadex.loyalty;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.LayoutInflaterHelper;
import app.core.ViewerCallback;

import butterknife.BindView;

import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.LoyaltyPointsPosRedemption;
import com.ixravel.solosdk.api.models.objects.Tier;

import java.util.ArrayList;

public class LoyaltyPointsViewHolder extends RecyclerView.ViewHolder implements LoyaltyView {
    @BindView(2131364156)
    TextView tvDate;
    @BindView(2131364181)
    TextView tvSarValue;
    @BindView(2131364177)
    TextView tvPoints;
    @BindView(2131364147)
    TextView tvAmountSpentLabel;
    @BindView(2131364162)
    TextView tvExpiresAt;

    public Context context;

    @Override
    public void setPresenter(Object presenter) {
        LoyaltyPresenter loyaltyPresenter = (LoyaltyPresenter) presenter;
    }

    public LoyaltyPointsViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setupFonts() {
        // ViewerCallback.instance.typeface is cast to Typeface, so it must already hold a Typeface
        // when this runs.
        tvSarValue.setTypeface((Typeface) ViewerCallback.instance.typeface);
    }

    @Override
    public void setupTranslations() {
        // Uses the translation for the key, with the given English text as the fallback.
        LayoutInflaterHelper.setTranslatedText("amount_spent", "AMOUNT SPENT", tvAmountSpentLabel);
    }

    /**
     * This callback and all the ones below it are empty for a row.
     */
    @Override
    public void showPointsHistory(ArrayList transactions, boolean newestFirst) {

    }

    @Override
    public void showEmptyState(String message) {

    }

    @Override
    public void showRedemption(LoyaltyPointsPosRedemption response) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showTier(Tier userTier, int currentTierIndex, int pointsTillNextTier, int nextTierThreshold) {

    }

    @Override
    public void onLoyaltyUpdated(Loyalty loyalty, String changeType) {

    }

    @Override
    public void setCartExpiry() {

    }

    @Override
    public void logEvent(String eventName, java.util.HashMap<String, String> eventValues, String screenName, double totalBasketValue) {

    }
}
