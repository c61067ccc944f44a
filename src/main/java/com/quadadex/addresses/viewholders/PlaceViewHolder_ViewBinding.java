/*
 * Assigns PlaceViewHolder's four view fields by finding each id in the item view through
 * ButterKnife's Utils, which throws if a view is missing or has the wrong type. The ids match the
 * holder's @BindView annotations, and the card and container ids are the same ones
 * AddressViewHolder uses. unbind does nothing.
 */
package com.quadadex.addresses.viewholders;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;

public class PlaceViewHolder_ViewBinding implements Unbinder {

    public PlaceViewHolder_ViewBinding(PlaceViewHolder placeViewHolder, View view) {
        placeViewHolder.card = (MaterialCardView) Utils.findRequiredViewAsType(view, 2131362153, "field 'card'", MaterialCardView.class);
        placeViewHolder.container = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view, 2131362346, "field 'container'"), 2131362346, "field 'container'", ConstraintLayout.class);
        // Each lookup and its cast use the same id, and the quoted field text appears in the
        // failure message.
        placeViewHolder.name = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363302, "field 'name'"), 2131363302, "field 'name'", TextView.class);
        placeViewHolder.address = (TextView) Utils.castView(Utils.findRequiredView(view, 2131361937, "field 'address'"), 2131361937, "field 'address'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
