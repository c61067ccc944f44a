package com.quadadex.digitalcoupons.views;

import K3.b_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class DigitalCouponViewHolder_ViewBinding implements Unbinder {
    public DigitalCouponViewHolder_ViewBinding(DigitalCouponViewHolder dCouponViewHolder, View view) {
        dCouponViewHolder.container = (LinearLayout) b_2.c(view, 2131362346, "field 'container'", LinearLayout.class);
        dCouponViewHolder.card = (MaterialCardView) b_2.a(b_2.b(view, 2131362153, "field 'card'"), 2131362153, "field 'card'", MaterialCardView.class);
        dCouponViewHolder.image = (ImageView) b_2.a(b_2.b(view, 2131362884, "field 'image'"), 2131362884, "field 'image'", ImageView.class);
        dCouponViewHolder.avail = (MaterialButton) b_2.a(b_2.b(view, 2131362007, "field 'avail'"), 2131362007, "field 'avail'", MaterialButton.class);
    }

    /**
     * Holds no state, so there is nothing to release. The holder keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
