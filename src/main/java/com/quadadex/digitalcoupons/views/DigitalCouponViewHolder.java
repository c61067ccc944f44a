/*
 * Row view for one digital coupon campaign in a RecyclerView. bindCampaign puts the campaign id on
 * the card as its transition name, loads a circle-cropped image, and attaches two click handlers
 * that both receive this holder and the campaign. The annotated view fields are filled by
 * DigitalCouponViewHolder_ViewBinding, so bindCampaign must run only after that binding has set
 * container, card, image and avail. Of the CouponView callbacks, only setupTranslations changes a
 * view.
 */
package com.quadadex.digitalcoupons.views;

import app.ui.handlers.MultiClickListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import coupons.DigitalCouponListener;

import transform.ImageTransformation;

import app.callbacks.LayoutInflaterHelper;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.quadadex.digitalcoupons.CouponPresenter;
import com.quadadex.digitalcoupons.CouponView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.Campaign;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;

public class DigitalCouponViewHolder extends RecyclerView.ViewHolder implements CouponView {

    @BindView(2131362346)
    LinearLayout container;

    @BindView(2131362153)
    MaterialCardView card;

    @BindView(2131362884)
    ImageView image;

    @BindView(2131362007)
    MaterialButton avail;

    public DigitalCouponListener listener;

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void setLoading(String uniqueId, boolean isActive) {

    }

    @Override
    public void setupTranslations() {
        // Passes the translation key "avail_now_caps" and an English fallback for the avail
        // button's text.
        LayoutInflaterHelper.setTranslatedText("avail_now_caps", "AVAIL NOW", avail);
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupViews() {
    }

    @Override
    public void setPresenter(Object presenter) {
        CouponPresenter cPresenter = (CouponPresenter) presenter;
    }

    @Override
    public void showCoupons(ArrayList campaigns) {

    }

    @Override
    public void showMessage(String message, boolean isError) {

    }

    @Override
    public void onPromotionApplied() {

    }

    public void bindCampaign(Campaign campaign) {
        // Shared-element transitions match views by transition name, so the campaign id must be
        // unique among the visible rows for a match to be unambiguous.
        card.setTransitionName(campaign.getId());

        // A new listener is built on every bind, so a recycled holder's container acts on the
        // campaign it now shows rather than an earlier one.
        container.setOnClickListener(new CampaignClickListener(this, campaign));

        // A null, empty, literal "null" or default-image.png URI starts no load and clears the
        // image view.
        String imageUri = campaign.getAttributes().getImageUri();

        // Check if values are valid
        if (imageUri != null &&
                !imageUri.equalsIgnoreCase("null") &&
                !imageUri.isEmpty() &&
                !imageUri.toLowerCase().contains("default-image.png")) {

            ((RequestBuilder) ((RequestBuilder) Glide.with(itemView.getContext()).load(imageUri).skipMemoryCache(false)).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .apply(RequestOptions.circleCropTransform())
                    .listener(new ImageTransformation(1))
                    .into(image);
        } else {
            // Cancelling the pending request stops an image from an earlier bind of this recycled
            // holder from arriving later and filling a row that has no image.
            Glide.with(itemView.getContext()).clear(image);
            // The drawable is also set to null so the view is blank right away, even if nothing
            // was pending.
            image.setImageDrawable(null);
        }

        // Like the container listener, this is rebuilt on each bind so the button acts on the
        // current campaign.
        avail.setOnClickListener(new MultiClickListener(14, this, campaign));
    }

    /**
     * The constructor does not fill the annotated fields; they stay null until
     * DigitalCouponViewHolder_ViewBinding is applied to this holder.
     */
    public DigitalCouponViewHolder(View itemView) {
        super(itemView);
    }
}
