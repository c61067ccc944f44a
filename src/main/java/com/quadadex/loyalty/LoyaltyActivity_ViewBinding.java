/*
 * Butter Knife binding that finds each required view under the given root by resource id and
 * stores it, cast to its expected type, in the matching LoyaltyActivity field. Both the lookup and
 * the cast throw when the view is missing or has another type, and the quoted field description
 * names the field in the message. A layout change that drops or retypes one of these views
 * therefore fails as soon as binding runs, not later when the field is used.
 */
package com.quadadex.loyalty;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadadex.common.toolbar.DunkinToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class LoyaltyActivity_ViewBinding implements Unbinder {
  public LoyaltyActivity_ViewBinding(LoyaltyActivity target, View source) {
    // findRequiredViewAsType does the lookup and the cast in one call; the lines below do the same
    // thing in two steps.
    target.btnHistory = Utils.findRequiredViewAsType(source, 2131362080, "field 'btnHistory'", MaterialButton.class);
    target.btnRedeem = Utils.castView(Utils.findRequiredView(source, 2131362083, "field 'btnRedeem'"), 2131362083, "field 'btnRedeem'", MaterialButton.class);
    target.btnLearnMore = Utils.castView(Utils.findRequiredView(source, 2131362081, "field 'btnLearnMore'"), 2131362081, "field 'btnLearnMore'", TextView.class);
    // tierCard, tier, cardNumberLabel, cardNumber and customerName are the views that
    // CardImageLoadListener and CardTextColorTask recolour, so tierCard must stay a
    // MaterialCardView and the other four must stay TextViews.
    target.tierCard = Utils.castView(Utils.findRequiredView(source, 2131364333, "field 'tierCard'"), 2131364333, "field 'tierCard'", MaterialCardView.class);
    // card is the image view whose drawing cache CardTextColorTask reads to measure brightness.
    target.card = Utils.castView(Utils.findRequiredView(source, 2131363005, "field 'card'"), 2131363005, "field 'card'", ImageView.class);
    target.tier = Utils.castView(Utils.findRequiredView(source, 2131364275, "field 'tier'"), 2131364275, "field 'tier'", TextView.class);
    target.cardNumberLabel = Utils.castView(Utils.findRequiredView(source, 2131364192, "field 'cardNumberLabel'"), 2131364192, "field 'cardNumberLabel'", TextView.class);
    target.ivDefaultArt = Utils.castView(Utils.findRequiredView(source, 2131363013, "field 'ivDefaultArt'"), 2131363013, "field 'ivDefaultArt'", ImageView.class);
    target.cardNumber = Utils.castView(Utils.findRequiredView(source, 2131364191, "field 'cardNumber'"), 2131364191, "field 'cardNumber'", TextView.class);
    target.customerName = Utils.castView(Utils.findRequiredView(source, 2131364208, "field 'customerName'"), 2131364208, "field 'customerName'", TextView.class);
    // The points, value, label and currency views only have to be TextView or a subclass of it, so
    // a styled subclass in the layout still passes the cast.
    target.tvPoints = Utils.castView(Utils.findRequiredView(source, 2131363600, "field 'tvPoints'"), 2131363600, "field 'tvPoints'", TextView.class);
    target.tvPointsLabel = Utils.castView(Utils.findRequiredView(source, 2131363606, "field 'tvPointsLabel'"), 2131363606, "field 'tvPointsLabel'", TextView.class);
    target.tvTotalPoints = Utils.castView(Utils.findRequiredView(source, 2131364118, "field 'tvTotalPoints'"), 2131364118, "field 'tvTotalPoints'", TextView.class);
    target.tvSarValue = Utils.castView(Utils.findRequiredView(source, 2131361964, "field 'tvSarValue'"), 2131361964, "field 'tvSarValue'", TextView.class);
    target.tvSarLabel = Utils.castView(Utils.findRequiredView(source, 2131361966, "field 'tvSarLabel'"), 2131361966, "field 'tvSarLabel'", TextView.class);
    target.tvCurrencyEquivalence = Utils.castView(Utils.findRequiredView(source, 2131361967, "field 'tvCurrencyEquivalence'"), 2131361967, "field 'tvCurrencyEquivalence'", TextView.class);
    target.progressLabel = Utils.castView(Utils.findRequiredView(source, 2131363636, "field 'progressLabel'"), 2131363636, "field 'progressLabel'", TextView.class);
    // progress must be a ProgressBar or a subclass of it, otherwise castView throws at bind time.
    target.progress = Utils.castView(Utils.findRequiredView(source, 2131363627, "field 'progress'"), 2131363627, "field 'progress'", ProgressBar.class);
    target.mainLayout = Utils.castView(Utils.findRequiredView(source, 2131363166, "field 'mainLayout'"), 2131363166, "field 'mainLayout'", ConstraintLayout.class);
    target.qrImageToolbar = Utils.castView(Utils.findRequiredView(source, 2131363660, "field 'qrImageToolbar'"), 2131363660, "field 'qrImageToolbar'", ImageView.class);
    // The toolbar field requires the project's own toolbar class, so a plain toolbar in the layout
    // fails the type check.
    target.toolbar = Utils.castView(Utils.findRequiredView(source, 2131363149, "field 'toolbar'"), 2131363149, "field 'toolbar'", DunkinToolbar.class);
  }

    /**
     * unbind is empty, so every field keeps its view reference after the binding is released.
     */
    @Override
    public void unbind() {
    }
}
