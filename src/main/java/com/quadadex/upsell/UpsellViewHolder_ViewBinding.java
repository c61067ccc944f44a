/*
 * Assigns all eleven view fields of an UpsellViewHolder by id lookup in the row view, casting each
 * to its declared type. A missing id makes the lookup throw, with the field name in the message.
 * unbind is empty, so the references stay on the holder.
 */
package com.quadadex.upsell;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;

import butterknife.internal.Utils;

public class UpsellViewHolder_ViewBinding implements Unbinder {

    /**
     * Has to run before any bound field is read, since UpsellViewHolder's constructor sets none of
     * them.
     */
    public UpsellViewHolder_ViewBinding(UpsellViewHolder upsellViewHolder, View view) {
        // findRequiredViewAsType does the lookup and cast in one call; the other lines use
        // findRequiredView then castView, with the same result.
        upsellViewHolder.container = (MaterialCardView) Utils.findRequiredViewAsType(view, 2131362346, "field 'container'", MaterialCardView.class);
        upsellViewHolder.mainInner = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view, 2131362931, "field 'mainInner'"), 2131362931, "field 'mainInner'", ConstraintLayout.class);
        upsellViewHolder.plus = (FrameLayout) Utils.castView(Utils.findRequiredView(view, 2131363599, "field 'plus'"), 2131363599, "field 'plus'", FrameLayout.class);
        upsellViewHolder.minus = (FrameLayout) Utils.castView(Utils.findRequiredView(view, 2131363240, "field 'minus'"), 2131363240, "field 'minus'", FrameLayout.class);
        upsellViewHolder.image = (ImageView) Utils.castView(Utils.findRequiredView(view, 2131362884, "field 'image'"), 2131362884, "field 'image'", ImageView.class);
        // quantity, name and price are looked up the same way, and each cast fails if the layout
        // holds a different view type at that id.
        upsellViewHolder.quantity = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363661, "field 'quantity'"), 2131363661, "field 'quantity'", TextView.class);
        upsellViewHolder.name = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363302, "field 'name'"), 2131363302, "field 'name'", TextView.class);
        upsellViewHolder.price = (TextView) Utils.castView(Utils.findRequiredView(view, 2131364119, "field 'price'"), 2131364119, "field 'price'", TextView.class);
        upsellViewHolder.oldPrice = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363401, "field 'oldPrice'"), 2131363401, "field 'oldPrice'", TextView.class);
        upsellViewHolder.discountIndicator = (ImageView) Utils.castView(Utils.findRequiredView(view, 2131362504, "field 'discountIndicator'"), 2131362504, "field 'discountIndicator'", ImageView.class);
        upsellViewHolder.quantityLayout = (FrameLayout) Utils.castView(Utils.findRequiredView(view, 2131363665, "field 'quantityLayout'"), 2131363665, "field 'quantityLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
