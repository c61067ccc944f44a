/*
 * Wires the AddressViewHolder view fields to the views found by id in the item view. Each lookup
 * goes through ButterKnife's Utils, which throws when a required view is absent or has another
 * type, so a layout lacking any of the five ids fails as the holder is bound. unbind has an empty
 * body and clears none of the fields.
 */
package com.quadadex.addresses.viewholders;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;

public class AddressViewHolder_ViewBinding implements Unbinder {

    public AddressViewHolder_ViewBinding(AddressViewHolder addressViewHolder, View view) {
        // card uses the combined find-and-cast helper, while the other fields find and cast in two
        // calls. Every call passes the same id, and the field text is used in the failure message.
        addressViewHolder.card = (MaterialCardView) Utils.findRequiredViewAsType(view, 2131362153, "field 'card'", MaterialCardView.class);
        addressViewHolder.container = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view, 2131362346, "field 'container'"), 2131362346, "field 'container'", ConstraintLayout.class);
        addressViewHolder.icon = (ImageView) Utils.castView(Utils.findRequiredView(view, 2131362870, "field 'icon'"), 2131362870, "field 'icon'", ImageView.class);
        addressViewHolder.line = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363099, "field 'line'"), 2131363099, "field 'line'", TextView.class);
        addressViewHolder.instructions = (TextView) Utils.castView(Utils.findRequiredView(view, 2131362943, "field 'instructions'"), 2131362943, "field 'instructions'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
