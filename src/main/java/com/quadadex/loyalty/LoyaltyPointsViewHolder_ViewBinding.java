/*
 * Butter Knife binding for LoyaltyPointsViewHolder that finds its five text views in the row view
 * by id, checks each one as a TextView and assigns it, throwing with the field description if a
 * view is missing or has the wrong type. The ids match the holder's @BindView annotations, and
 * unbind clears nothing.
 */
package com.quadadex.loyalty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoyaltyPointsViewHolder_ViewBinding implements Unbinder {
  public LoyaltyPointsViewHolder_ViewBinding(LoyaltyPointsViewHolder target, View source) {
    target.tvDate = Utils.findRequiredViewAsType(source, 2131364156, "field 'tvDate'", TextView.class);
    target.tvSarValue = Utils.castView(Utils.findRequiredView(source, 2131364181, "field 'tvSarValue'"), 2131364181, "field 'tvSarValue'", TextView.class);
    target.tvPoints = Utils.castView(Utils.findRequiredView(source, 2131364177, "field 'tvPoints'"), 2131364177, "field 'tvPoints'", TextView.class);
    target.tvAmountSpentLabel = Utils.castView(Utils.findRequiredView(source, 2131364147, "field 'tvAmountSpentLabel'"), 2131364147, "field 'tvAmountSpentLabel'", TextView.class);
    target.tvExpiresAt = Utils.castView(Utils.findRequiredView(source, 2131364162, "field 'tvExpiresAt'"), 2131364162, "field 'tvExpiresAt'", TextView.class);
  }

    @Override
    public void unbind() {
    }
}
