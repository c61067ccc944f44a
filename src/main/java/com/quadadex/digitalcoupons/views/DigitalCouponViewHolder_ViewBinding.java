/*
 * Fills the four view fields of DigitalCouponViewHolder by looking up each id inside the given
 * view and casting the result to the field's type. The ButterKnife Utils calls throw when a view
 * is missing or has the wrong type, and the error message names the field.
 */
package com.quadadex.digitalcoupons.views;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class DigitalCouponViewHolder_ViewBinding implements Unbinder {
    public DigitalCouponViewHolder_ViewBinding(DigitalCouponViewHolder dCouponViewHolder, View view) {
        // Each id here must equal the one in the matching @BindView annotation on the holder. If
        // they differ, a different view is injected or the lookup fails.
        dCouponViewHolder.container = (LinearLayout) Utils.findRequiredViewAsType(view, 2131362346, "field 'container'", LinearLayout.class);
        dCouponViewHolder.card = (MaterialCardView) Utils.castView(Utils.findRequiredView(view, 2131362153, "field 'card'"), 2131362153, "field 'card'", MaterialCardView.class);
        dCouponViewHolder.image = (ImageView) Utils.castView(Utils.findRequiredView(view, 2131362884, "field 'image'"), 2131362884, "field 'image'", ImageView.class);
        dCouponViewHolder.avail = (MaterialButton) Utils.castView(Utils.findRequiredView(view, 2131362007, "field 'avail'"), 2131362007, "field 'avail'", MaterialButton.class);
    }

    /**
     * Leaves the injected fields in place.
     */
    @Override
    public void unbind() {
    }
}
