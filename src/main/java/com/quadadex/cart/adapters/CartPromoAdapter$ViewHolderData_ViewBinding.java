/*
 * Sets each view field of a CartPromoAdapter$ViewHolderData from its row view by resource id,
 * checking both that the view exists and that it has the right type. The holder can be used by
 * onBindViewHolder and the image listener as soon as ButterKnife.bind returns.
 */
package com.quadadex.cart.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quadadex.common.views.SlantedTextView;
import com.google.android.material.card.MaterialCardView;

import butterknife.internal.Utils;

public class CartPromoAdapter$ViewHolderData_ViewBinding implements Unbinder {
	/**
	 * Every lookup is required: an id missing from the row layout, or a view of another class,
	 * throws here with the field named in the message instead of leaving the field null.
	 */
	public CartPromoAdapter$ViewHolderData_ViewBinding(CartPromoAdapter$ViewHolderData target, View source) {
		target.card = Utils.findRequiredViewAsType(source, 2131362153, "field 'card'", MaterialCardView.class);
		target.digitalImage = Utils.castView(Utils.findRequiredView(source, 2131362490, "field 'digitalImage'"), 2131362490, "field 'digitalImage'", ImageView.class);
		target.digitalName = Utils.castView(Utils.findRequiredView(source, 2131362491, "field 'digitalName'"), 2131362491, "field 'digitalName'", TextView.class);
		target.digitalPrice = Utils.castView(Utils.findRequiredView(source, 2131362492, "field 'digitalPrice'"), 2131362492, "field 'digitalPrice'", TextView.class);
		target.progress = Utils.castView(Utils.findRequiredView(source, 2131363635, "field 'progress'"), 2131363635,
				"field 'progress'", ProgressBar.class);
		target.coverImage = Utils.castView(Utils.findRequiredView(source, 2131362378, "field 'coverImage'"), 2131362378, "field 'coverImage'", ImageView.class);
		target.ineligble = Utils.castView(Utils.findRequiredView(source, 2131362924, "field 'ineligble'"), 2131362924, "field 'ineligble'", SlantedTextView.class);
	}

    /**
     * Clears nothing, so the holder keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
