package com.quadadex.digitalcoupons.views;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.quadadex.base.BaseActivity;

/**
 * A coupon card's tap: the coupon's name and description in a dialog of the hosting activity.
 */
public final class CampaignClickListener implements View.OnClickListener {
    public final DigitalCouponViewHolder holder;
    public final Campaign campaign;

    public CampaignClickListener(DigitalCouponViewHolder holder, Campaign campaign) {
        this.holder = holder;
        this.campaign = campaign;
    }

    @Override
    public void onClick(View view) {
        if (view.getContext() instanceof BaseActivity) {
            ((BaseActivity) view.getContext()).showAlertDialog(campaign.getAttributes().getName(), campaign.getAttributes().getDescription());
        }
    }
}
