/*
 * Holds the views of one promo card in the cart promo list: the card, the promo image and a
 * progress bar that the image listener swaps with it, the name and price texts, and a cover with a
 * slanted label for promos that cannot be picked.
 */
package com.quadadex.cart.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quadadex.common.views.SlantedTextView;
import com.google.android.material.card.MaterialCardView;

/**
 * Fields are filled by the matching _ViewBinding constructor when onCreateViewHolder calls
 * ButterKnife.bind. Until then every field is null.
 */
public class CartPromoAdapter$ViewHolderData extends RecyclerView.ViewHolder {

	@BindView(2131362153)
	MaterialCardView card;

	@BindView(2131362490)
	ImageView digitalImage;
	@BindView(2131362491)
	TextView  digitalName;
	@BindView(2131362492)
	TextView  digitalPrice;
	@BindView(2131363635) ProgressBar progress;

	@BindView(2131362378)
	ImageView coverImage;

	@BindView(2131362924)
	SlantedTextView ineligble;

	public CartPromoAdapter$ViewHolderData( View itemView) {
		super(itemView);
	}
}
