/*
 * Binds one store into a reusable branch list row. The card outline marks selection, and the hours
 * area shows today's hours as either one combined line or separate delivery and pickup lines. A
 * coloured badge shows whether the store is open or closed. The views are filled in by
 * BranchViewHolder_ViewBinding, and both click listeners read the presenter field when tapped, so
 * setPresenter has to run before a tap. Every other BranchesView method implemented here has an
 * empty body.
 */
package com.quadadex.branches;

import app.callbacks.LayoutInflaterHelper;

import androidx.core.content.ContextCompat;

import validation.ImageUrlHelper;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.LocaleHelper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import com.quadadex.utils.helper.AppUtils;

public class BranchViewHolder extends RecyclerView.ViewHolder implements BranchesView {
    @BindView(com.quadadex.R.id.address)
    TextView address;
    /**
     * card is the only view that BranchViewHolder_ViewBinding looks up as optional; every other
     * field is cast from a findViewById result.
     */
    @BindView(com.quadadex.R.id.card)
    MaterialCardView card;
    @BindView(com.quadadex.R.id.container)
    LinearLayout container;
    @BindView(com.quadadex.R.id.deliveryHours)
    TextView deliveryHours;
    @BindView(com.quadadex.R.id.distance)
    TextView distance;
    @BindView(com.quadadex.R.id.distanceContainer)
    MaterialCardView distanceContainer;
    @BindView(com.quadadex.R.id.hours)
    TextView hours;
    @BindView(com.quadadex.R.id.name)
    TextView name;
    @BindView(com.quadadex.R.id.openClosed)
    TextView openClosed;
    @BindView(com.quadadex.R.id.openClosedContainer)
    MaterialCardView openClosedContainer;
    @BindView(com.quadadex.R.id.pickupHours)
    TextView pickupHours;
    /**
     * Set through setPresenter and read by BranchViewHolderClickListener to reach the branch list,
     * the selected store and the screen view.
     */
    public BranchPresenter presenter;
    @BindView(com.quadadex.R.id.telephone)
    TextView telephone;

    @Override
    public final void selectBranch(int position, boolean navigateIfSelected) {
    }

    @Override
    public final void setPresenter(Object obj) {
        // Any object other than a BranchPresenter throws ClassCastException here.
        this.presenter = (BranchPresenter) obj;
    }

    @Override
    public final void showBranches(ArrayList branches) {
    }

    @Override
    public final void showUserLocation(LatLng latLng) {
    }

    public BranchViewHolder(View view) {
        super(view);
    }

    /**
     * A null store hides the whole card. Otherwise every view's text, colour and visibility is set
     * again on each call, because a recycled row still carries whatever the previous store left
     * there.
     */
    public final void bind(Store store, boolean selected) {
        if (store != null) {
            if (selected) {
                this.card.setStrokeColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
            } else {
                MaterialCardView materialCardView = this.card;
                materialCardView.setStrokeColor(ContextCompat.getColor(this.itemView.getContext(), android.R.color.transparent));
            }
            // Calendar.get(7) is DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday, so
            // dayIndex runs from 0 to 6 with Sunday first; a Wednesday gives 4 - 1 = 3.
            int dayIndex = Calendar.getInstance().get(7) - 1;
            if (dayIndex < 0) {
                dayIndex = 0;
            }
            // Each flag is true only when that list exists and has an entry for today, which keeps
            // the later get(dayIndex) calls in range; a list of 3 entries on a Friday (index 5)
            // counts as absent.
            boolean hasPickupHours = store.getAttributes().openingHoursPickup != null && dayIndex < store.getAttributes().openingHoursPickup.size();
            boolean hasDeliveryHours = store.getAttributes().openingHoursDeliver != null && dayIndex < store.getAttributes().openingHoursDeliver.size();
            boolean hasUtcHours = store.getAttributes().openingHoursUtc != null && dayIndex < store.getAttributes().openingHoursUtc.size();
            // The combined hours line is used only when neither per-service list covers today but
            // the UTC list does; every other mix, including all three absent, takes the else
            // branch.
            if (!hasPickupHours && !hasDeliveryHours && hasUtcHours) {
                String hoursText = ImageUrlHelper.getHoursText(store);
                // An empty result shows a dash rather than a blank line.
                if (hoursText.isEmpty()) {
                    hoursText = "-";
                }
                this.hours.setText(hoursText);
                this.hours.setVisibility(View.VISIBLE);
                this.deliveryHours.setVisibility(View.GONE);
                this.pickupHours.setVisibility(View.GONE);
                // In this branch the badge follows the store's general open flag.
                if (store.getAttributes().getOpen()) {
                    this.openClosedContainer.setCardBackgroundColor(Color.parseColor("#0D10C735"));
                    LayoutInflaterHelper.setLocalizedText("open_caps", "OPEN", this.openClosed);
                    this.openClosed.setTextColor(Color.parseColor("#10C735"));
                } else {
                    this.openClosedContainer.setCardBackgroundColor(Color.parseColor("#0DF22424"));
                    LayoutInflaterHelper.setLocalizedText("closed_caps", "CLOSED", this.openClosed);
                    this.openClosed.setTextColor(Color.parseColor("#F22424"));
                }
            } else {
                // Each service line shows today's open and close times after a translated label,
                // such as Delivery: followed by the formatted range, and is hidden when that
                // service has no hours for today.
                this.hours.setVisibility(View.GONE);
                if (hasDeliveryHours) {
                    this.deliveryHours.setText(AppPreferences.getInstance().translateOrDefault("delivery", "Delivery") + ": " + ImageUrlHelper.formatTimeRange(store.getAttributes().openingHoursDeliver.get(dayIndex).getOpen(), store.getAttributes().openingHoursDeliver.get(dayIndex).getClosed()));
                    this.deliveryHours.setVisibility(View.VISIBLE);
                } else {
                    this.deliveryHours.setVisibility(View.GONE);
                }
                if (hasPickupHours) {
                    this.pickupHours.setText(AppPreferences.getInstance().translateOrDefault("pickup", "Pickup") + ": " + ImageUrlHelper.formatTimeRange(store.getAttributes().openingHoursPickup.get(dayIndex).getOpen(), store.getAttributes().openingHoursPickup.get(dayIndex).getClosed()));
                    this.pickupHours.setVisibility(View.VISIBLE);
                    // The badge follows only the pickup open flag; delivery hours never change it.
                    if (store.getAttributes().getOpenPickup()) {
                        this.openClosedContainer.setCardBackgroundColor(Color.parseColor("#0D10C735"));
                        LayoutInflaterHelper.setLocalizedText("open_caps", "OPEN", this.openClosed);
                        this.openClosed.setTextColor(Color.parseColor("#10C735"));
                    } else {
                        this.openClosedContainer.setCardBackgroundColor(Color.parseColor("#0DF22424"));
                        LayoutInflaterHelper.setLocalizedText("closed_caps", "CLOSED", this.openClosed);
                        this.openClosed.setTextColor(Color.parseColor("#F22424"));
                        this.openClosedContainer.setCardBackgroundColor(Color.parseColor("#0DF22424"));
                        LayoutInflaterHelper.setLocalizedText("closed_caps", "CLOSED", this.openClosed);
                        this.openClosed.setTextColor(Color.parseColor("#F22424"));
                    }
                } else {
                    // With no pickup hours for today the badge reads closed, even when delivery
                    // hours are shown.
                    this.pickupHours.setVisibility(View.GONE);
                    this.openClosedContainer.setCardBackgroundColor(Color.parseColor("#0DF22424"));
                    LayoutInflaterHelper.setLocalizedText("closed_caps", "CLOSED", this.openClosed);
                    this.openClosed.setTextColor(Color.parseColor("#F22424"));
                }
            }
            if (selected) {
                this.card.setStrokeColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
            } else {
                MaterialCardView materialCardView3 = this.card;
                materialCardView3.setStrokeColor(ContextCompat.getColor(this.itemView.getContext(), android.R.color.transparent));
            }
            // Mode 0: tapping the row asks the presenter's view to select this row's current
            // adapter position.
            this.container.setOnClickListener(new BranchViewHolderClickListener(this, 0));
            this.name.setText(store.getAttributes().getName(LocaleHelper.getInstance().getLanguageCode()));
            // The mask keeps only the red, green and blue bytes of the primary colour, and the
            // format puts 0D in front as the alpha byte, so 0xFF3366CC becomes #0D3366CC, a faint
            // tint.
            this.distanceContainer.setCardBackgroundColor(Color.parseColor(String.format("#0D%06X", new Object[]{Integer.valueOf(AppUtils.getPrimaryColor(this.itemView.getContext()) & 16777215)})));
            this.name.setText(store.getAttributes().getName(LocaleHelper.getInstance().getLanguageCode()));
            TextView addressView = this.address;
            String line1 = store.getAttributes().getLine1();
            if (line1.isEmpty()) {
                line1 = "";
            }
            addressView.setText(line1);
            this.distanceContainer.setCardBackgroundColor(Color.parseColor(String.format("#0D%06X", new Object[]{Integer.valueOf(AppUtils.getPrimaryColor(this.itemView.getContext()) & 16777215)})));
            // A distance of exactly -1 hides the label, and so does an empty formatted string.
            if (store.getAttributes().getDistance().doubleValue() != -1.0d) {
                String formatDistance = ImageUrlHelper.formatDistance(store.getAttributes().getDistance());
                if (!formatDistance.isEmpty()) {
                    this.distance.setText(formatDistance);
                    this.distance.setVisibility(View.VISIBLE);
                } else {
                    this.distance.setVisibility(View.GONE);
                }
            } else {
                this.distance.setVisibility(View.GONE);
            }
            String telephoneNumber = store.getAttributes().getTelephone();
            TextView telephoneView = this.telephone;
            // An empty number is shown as a dash.
            if (telephoneNumber.isEmpty()) {
                telephoneNumber = "-";
            }
            telephoneView.setText(telephoneNumber);
            // Mode 1: tapping the number records this store as the presenter's selected store and
            // calls it.
            this.telephone.setOnClickListener(new BranchViewHolderClickListener(this, 1));
            // The card is shown again here because an earlier bind with a null store may have
            // hidden this reused row.
            this.card.setVisibility(View.VISIBLE);
        } else {
            this.card.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showMessage(String message) {
    }

    @Override
    public final void callBranch(Store store) {
    }

    @Override
    public final void setCartExpiry() {
    }

    @Override
    public final void logEvent(String str, HashMap hashMap, String str2, double d) {
    }

    @Override
    public final void setupViews() {
    }

    @Override
    public final void setupFonts() {
    }

    @Override
    public final void setupTranslations() {
    }
}
