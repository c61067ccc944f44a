/*
 * Shows the customer's loyalty card, points balance, currency value and tier progress, and starts
 * in-store redemption. onCreate binds the views, creates a LoyaltyPresenter for this activity and
 * at once renders any loyalty and tier cached in SessionPrefs. onResume runs view, font and
 * translation setup through the presenter's view, then posts LoyaltyDataLoader after 350 ms.
 * onLoyaltyUpdated and showTier render state and then dismiss dialogs. showTier also stores the
 * tier and three progress numbers, which onCreate reads back the next time the screen opens.
 */
package com.quadadex.loyalty;

import com.quadadex.R;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.callbacks.LayoutInflaterHelper;
import app.di.BaseView;
import com.quadadex.base.BaseActivity;
import com.quadadex.common.toolbar.DunkinToolbar;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.quadadex.utils.helper.SessionPrefs;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.LoyaltyPointsPosRedemption;
import com.ixravel.solosdk.api.models.objects.Tier;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import images.ImageOptions;
import validation.ImageUrlHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import androidx.core.text.HtmlCompat;

public class LoyaltyActivity
extends BaseActivity
implements LoyaltyView,
LoyaltyViewContract,
LoyaltyView2 {
    /**
     * Every view below is bound by numeric resource id when ButterKnife.bind(this) runs in
     * onCreate.
     */
    @BindView(2131362080)
    MaterialButton btnHistory;
    @BindView(2131362083)
    MaterialButton btnRedeem;
    @BindView(2131364191)
    TextView cardNumber;
    @BindView(2131364192)
    TextView cardNumberLabel;
    @BindView(2131364208)
    TextView customerName;
    @BindView(2131363636)
    TextView progressLabel;
    @BindView(2131363166)
    ConstraintLayout mainLayout;
    @BindView(2131363005)
    ImageView card;
    @BindView(2131363660)
    ImageView qrImageToolbar;
    @BindView(2131363627)
    ProgressBar progress;
    @BindView(2131364275)
    TextView tier;
    @BindView(2131364333)
    MaterialCardView tierCard;
    @BindView(2131363013)
    ImageView ivDefaultArt;
    @BindView(2131361967)
    TextView tvCurrencyEquivalence;
    @BindView(2131362081)
    TextView btnLearnMore;
    @BindView(2131363600)
    TextView tvPoints;
    @BindView(2131363606)
    TextView tvPointsLabel;
    @BindView(2131361966)
    TextView tvSarLabel;
    @BindView(2131361964)
    TextView tvSarValue;
    @BindView(2131364118)
    TextView tvTotalPoints;
    @BindView(2131363149)
    DunkinToolbar toolbar;
    public static final int ZERO;
    public LoyaltyQrDialog sessionHelper;
    public LoyaltyPresenter presenter;
    /**
     * showRedemption dismisses and clears this before opening the QR screen.
     */
    public RedeemLoyaltyDialog qrDialog;
    /**
     * These are the extra names for the LoyaltyQrActivity intent built in showRedemption; the
     * receiving screen has to read the same keys.
     */
    public final String pointsKey = "points";
    public final String valueKey = "value";
    public final String codeKey = "code";
    public final String expiresAtKey = "expires-at";
    public final String qrDataKey = "qr-data";
    
    static {
        ZERO = 0;
    }
    
    public void showError(String error) {
        // An error produces no message. Instead it reveals the toolbar QR icon, and tapping the
        // icon passes the error text to LoyaltyQrCodeClickListener.
        this.qrImageToolbar.setVisibility(View.VISIBLE);
        this.qrImageToolbar.setOnClickListener( new LoyaltyQrCodeClickListener(this, error));
    }
    
    public void showEmptyState(String errorMessage) {
        // The alert has an empty title and a translated OK button, and its action goes to
        // LoyaltyExitListener.
        this.showAlertDialog("", errorMessage, AppPreferences.getInstance().translate("ok"), new LoyaltyExitListener(this));
    }
    
    public void showRedemption( LoyaltyPointsPosRedemption body) {
        if (body != null) {
            // The open redeem dialog is closed first so it is not left above the QR screen.
            if (this.qrDialog != null) {
                this.qrDialog.dismiss();
                this.qrDialog = null;
            }
            Intent intent = new Intent(this, LoyaltyQrActivity.class);
            // The point count is cast to int so the extra is stored as an int.
            intent.putExtra(this.pointsKey, (int) body.getPoints());
            intent.putExtra(this.valueKey, body.getValue());
            intent.putExtra(this.codeKey, body.getCode());

            // The expiry extra is added only for a non-empty string. It carries RedemptionExpiry's
            // millisecond value as a String.
            if (!body.getExpiresAt().isEmpty()) {
                String expiresAt = String.valueOf(RedemptionExpiry.toMillis(body.getExpiresAt()));
                intent.putExtra(this.expiresAtKey, expiresAt);
            }
            // Gson serialises the QR payload to JSON so it can travel as a String extra.
            String qrData = new Gson().toJson(body.getQrData());
            intent.putExtra(this.qrDataKey, qrData);
            this.startActivity(intent);
        } else {
            this.showEmptyState(AppPreferences.getInstance().translate("an_error_occurred"));
        }
    }
    
    public void showTier( Tier body,  int totalAccumulatedPoints,  int pointsUntilNextTier,  int startingPointsOfNextTier) {
        SessionPrefs sessionPrefs = SessionPrefs.getInstance();
        // The tier is written while holding the SessionPrefs instance's lock. A null tier removes
        // the stored value instead.
        synchronized (sessionPrefs) {
            SharedPreferences.Editor tierEditor = sessionPrefs.prefs.edit();
            if (body != null) {
                tierEditor.putString("customer_loyalty_tier", new Gson().toJson(body));
            } else {
                tierEditor.remove("customer_loyalty_tier");
            }
            tierEditor.apply();
        }
        // Each of the three numbers is applied with its own editor. onCreate passes these same
        // keys back into this method.
        SharedPreferences.Editor totalPointsEditor = AppPreferences.getInstance().preferences.edit();
        totalPointsEditor.putInt("totalAccumulatedPoints", totalAccumulatedPoints);
        totalPointsEditor.apply();
        SharedPreferences.Editor pointsUntilNextTierEditor = AppPreferences.getInstance().preferences.edit();
        pointsUntilNextTierEditor.putInt("pointsUntilNextTier", pointsUntilNextTier);
        pointsUntilNextTierEditor.apply();
        SharedPreferences.Editor startingPointsEditor = AppPreferences.getInstance().preferences.edit();
        startingPointsEditor.putInt("startingPointsOfNextTier", startingPointsOfNextTier);
        startingPointsEditor.apply();
        // presenter.tiers must be non-null here. Preloading lets each tier's art come from Glide's
        // cache later.
        Iterator<Tier> iterator = ((List<Tier>) this.presenter.tiers).iterator();
        
        // preload the image of every tier
        while (iterator.hasNext()) {
            Tier allTier = iterator.next();
            RequestBuilder requestBuilder = Glide.with(this).load(allTier.getImageUrl());
            requestBuilder.preload();
        }
        
        // When no points remain, a null tier gives an empty bar and a fixed English label, and a
        // real tier gives a full bar and the translated maxed-out label.
        if (pointsUntilNextTier <= 0) {
            if (body == null) {
                this.progress.setMax(100);
                this.progress.setProgress(0);
                this.progressLabel.setText( "You are now a Tier member");
            } else {
                this.progress.setMax(100);
                this.progress.setProgress(100);
                LayoutInflaterHelper.setTranslatedText("total_points_max_out", "You have maxed out on our tier levels", this.progressLabel);
            }
        } else {
            // Progress is measured against the start of the next tier. For example, 350 points
            // with the next tier at 500 and 150 to go gives a bar at 350/500 and "150 points till
            // you reach <b>Gold Tier</b>" for a name "GOLD". body must be non-null here.
            this.progress.setMax(startingPointsOfNextTier);
            this.progress.setProgress(totalAccumulatedPoints);
            String pointsUntilTier = AppPreferences.getInstance().translateOrDefault("points_until_tier", "(x) points till you reach (y) Tier");
            pointsUntilTier = pointsUntilTier.replace("(x)", String.valueOf(pointsUntilNextTier));
            pointsUntilTier = pointsUntilTier.replace("(y)", "<b>" + body.getName().substring(0, 1).toUpperCase() + body.getName().substring(1).toLowerCase());
            // The closing bold tag is appended after number localisation, so everything after the
            // tier name in the template is bold as well.
            this.progressLabel.setText(HtmlCompat.fromHtml(ImageUrlHelper.localizeNumbers(pointsUntilTier) + "</b>", 0));
        }
        this.dismissDialogs();
    }
    
    public void showPointsHistory( ArrayList pointsHistory,  boolean isLast) {
    }
    
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A started screen that returns result code 1024 closes this one too.
        if (1024 == resultCode) {
            this.onBackPressed();
        }
    }
    
    public void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(AppUtils.getSlideTransition(), AppUtils.getTextAppearanceMirror());
    }
    
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_loyalty);
        ButterKnife.bind(this);
        this.presenter = new LoyaltyPresenter(this);
        // Cached data is drawn at once so the screen is not blank while the loader runs. When a
        // loyalty is cached, getCustomer must be non-null, and the name passed on is the first and
        // last name joined by a space.
        if (SessionPrefs.getInstance().getLoyalty() != null) {
            this.onLoyaltyUpdated(SessionPrefs.getInstance().getLoyalty(), SessionPrefs.getInstance().getCustomer().getAttributes().getFirstName() + " " + SessionPrefs.getInstance().getCustomer().getAttributes().getLastName());
        }
        if (SessionPrefs.getInstance().getTier() != null) {
            // Missing stored numbers default to 0. With an empty store, pointsUntilNextTier is 0,
            // so showTier takes its maxed-out branch.
            this.showTier(SessionPrefs.getInstance().getTier(), AppPreferences.getInstance().preferences.getInt("totalAccumulatedPoints", 0), AppPreferences.getInstance().preferences.getInt("pointsUntilNextTier", 0), AppPreferences.getInstance().preferences.getInt("startingPointsOfNextTier", 0));
        }
    }
    
    
    /**
     * The points typed in the redeem dialog are redeemed in store; anything that is not a positive
     * number of points is ignored.
     */
    public void updateAppliedLoyalty(String points) {
        try {
            // The text is passed through toEnglish and trimmed before parsing. For example, " 250
            // " redeems 250, while "0", "-5", "abc" or a value beyond the int range do nothing.
            int value = Integer.parseInt(ImageUrlHelper.toEnglish(points).trim());
            if (value > 0) {
                this.showLoadingDialog();
                this.presenter.redeemPoints(value);
            }
        } catch (NumberFormatException e) {
            // not a number of points
        }
    }

    public void setPresenter( Object body) {
        // Anything other than a LoyaltyPresenter throws ClassCastException.
        this.presenter = (LoyaltyPresenter) body;
    }
    
    public void setupFonts() {
    }
    
    public void setupTranslations() {
        this.toolbar.setPageTitle(AppPreferences.getInstance().translateOrDefault("loyalty_page_caps", "LOYALTY"));
        String equivalence = AppPreferences.getInstance().translateOrDefault( "points_equivalence", "(x) Equivalence");
        // The upper-cased currency code is used as the translation key. For example, code "xyz"
        // looks up "XYZ", while the label further down uses the lower-case "xyz".
        equivalence = equivalence.replace("(x)", AppPreferences.getInstance().translate(AppPreferences.getInstance().getConcept().getCurrencyCode().toUpperCase()));
        this.tvCurrencyEquivalence.setText(equivalence);
        LayoutInflaterHelper.setTranslatedText("learn_about_this_points_label", "Learn about points", this.btnLearnMore);
        String pointsLabel = AppPreferences.getInstance().translateOrDefault("pts_label", "PTS");
        // Removes a "(x)" placeholder in case the translation contains one.
        pointsLabel = pointsLabel.replace("(x)", "");
        this.tvPointsLabel.setText(pointsLabel);
        LayoutInflaterHelper.setTranslatedButtonText("points_history_caps", "POINTS HISTORY", this.btnHistory);
        String currencyLabel = AppPreferences.getInstance().translate(AppPreferences.getInstance().getConcept().getCurrencyCode().toLowerCase());
        this.tvSarLabel.setText(currencyLabel);
        LayoutInflaterHelper.setTranslatedText("total_numer_of_points", "Total number of points", this.tvTotalPoints);
        LayoutInflaterHelper.setTranslatedText("mobile_number_caps", "MOBILE NUMBER", this.cardNumberLabel);
        LayoutInflaterHelper.setTranslatedButtonText("redeem_in_store", "REDEEM IN STORE", this.btnRedeem);
    }
    
    public void setupViews() {
        this.toolbar.setMenuVisible(false);
        this.toolbar.setTitleStyle(true);
        // Code 0 handles the toolbar back action and code 1 the history button.
        this.toolbar.setBackActionListener(new LoyaltyClickListener(this, 0));
        this.btnHistory.setOnClickListener(new LoyaltyClickListener(this, 1));
    }


    public void onResume() {
        super.onResume();
        BaseView view = this.presenter.view;
        // Setup runs through the presenter's view in this order: views, fonts, then translations.
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
        Handler handler = new Handler();
        // The Handler uses the main thread's looper, so the loader runs there 350 ms after each
        // resume.
        handler.postDelayed(new LoyaltyDataLoader(this), 350L);
    }
    
    
    public void onLoyaltyUpdated( Loyalty body,  String name) {
        // The learn-more listener is attached with this loyalty before any null check.
        this.btnLearnMore.setOnClickListener(new LearnPointsClickListener(this, body));
        // Tier art is shown only when the tier has an image URL. Otherwise the default art and a
        // fixed card colour are used.
        if (body != null && body.getAttributes().getLoyaltyTier() != null
                && !TextUtils.isEmpty(body.getAttributes().getLoyaltyTier().getImageUrl())) {
            this.ivDefaultArt.setVisibility(View.GONE);
            // Glide must not start a load on a finishing or destroyed activity.
            if (!this.isFinishing() && !this.isDestroyed()) {
                RequestBuilder preloadBuilder = Glide.with(this).load(body.getAttributes().getLoyaltyTier().getImageUrl());
                preloadBuilder.preload();
                ((RequestBuilder) Glide.with(this).load(body.getAttributes().getLoyaltyTier().getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)).apply(ImageOptions.create()).addListener(new CardImageLoadListener(this)).into(this.card);
            }
        } else {
            this.ivDefaultArt.setVisibility(View.VISIBLE);
            this.tierCard.setCardBackgroundColor(Color.parseColor("#5730BF"));
        }
        // When the loyalty has no tier, the first presenter tier's name is shown if tiers exist.
        // Otherwise the loyalty's own tier name is used.
        if (body != null && body.getAttributes().getLoyaltyTier() == null) {
            if (this.presenter.tiers != null && this.presenter.tiers.size() > 0) {
                this.tier.setText(((Tier) this.presenter.tiers.get(0)).getName());
            }
        } else {
            this.tier.setText(body.getAttributes().getLoyaltyTier().getName());
        }
        Customer customer = SessionPrefs.getInstance().getCustomer();
        this.cardNumber.setText( customer.getAttributes().getMobile());
        this.customerName.setText( name);
        // The grouping pattern turns 12345 into "12,345" in an English locale before
        // localizeNumbers runs.
        DecimalFormat format = new DecimalFormat("#,###");
        this.tvSarValue.setText(ImageUrlHelper.localizeNumbers( format.format(body.getAttributes().getCurrentBalanceAmount())));
        this.tvPoints.setText(ImageUrlHelper.localizeNumbers(format.format(body.getAttributes().getCurrentBalance())));
        // Redeem is shown, with the listener bound to this loyalty, only for a positive balance.
        if (body.getAttributes().getCurrentBalance() > 0) {
            this.btnRedeem.setVisibility(View.VISIBLE);
            this.btnRedeem.setOnClickListener( new RedeemClickListener(this, body));
        } else {
            this.btnRedeem.setVisibility(View.GONE);
        }
        this.dismissDialogs();
    }
}
