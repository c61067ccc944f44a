/*
 * Lists the cart's promotion campaigns as cards. onCreateViewHolder inflates a row and binds its
 * views. onBindViewHolder fills in the price, the eligibility cover, the name and the image for
 * each Campaign, and sends taps on eligible cards to the PresenterView with the campaign and its
 * position. Each image load reports to a CartPromoImageListener tied to the same holder.
 */
package com.quadadex.cart.adapters;

import app.callbacks.LayoutInflaterHelper;

import mvp.PresenterView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.quadadex.utils.helper.LocaleHelper;
import com.ixravel.solosdk.api.models.objects.Campaign;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import app.helper.PriceFormatter;
import com.ixravel.solosdk.api.models.objects.PromotionRules;

public final class CartPromoAdapter extends RecyclerView.Adapter {
	
	/**
	 * Only the row whose position equals this value gets a card stroke of width 2; -1 matches no
	 * row.
	 */
	public int selectedPosition = -1;
	
	public final PresenterView clickListener;
	public List items;
	public final Context context;
	
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
				Campaign message = (Campaign) this.items.get(position);
			CartPromoAdapter$ViewHolderData viewHolder = (CartPromoAdapter$ViewHolderData) holder;
			if (selectedPosition == position){
				viewHolder.card.setStrokeWidth(2);
			}else {
				viewHolder.card.setStrokeWidth(0);
			}

			// Only promotions of type "item", in any letter case, show a price; for all others the
			// label is cleared and made INVISIBLE, so it keeps its space in the layout.
			if (message.getPromotion() != null && message.getPromotion().getAttributes().getType()
					.equalsIgnoreCase("item")){
				viewHolder.digitalPrice.setVisibility(View.VISIBLE);
				// A price of 0 shows the translated "free" word in upper case; any other price
				// shows "+", the formatted price, a space and the upper-cased "only" word.
				if(message.getPromotion().getAttributes().getItemPrice() == 0){
					viewHolder.digitalPrice.setText(AppPreferences.getInstance().translateOrDefault("free","FREE").toUpperCase());
				}else {
					double price  = message.getPromotion().getAttributes().getItemPrice();
					viewHolder.digitalPrice.setText("+"+ PriceFormatter.formatCurrency(price, false, false, false)+" "+AppPreferences
							.getInstance().translateOrDefault("only", "ONLY").toUpperCase());
				}
			}else {
				viewHolder.digitalPrice.setText("");
				viewHolder.digitalPrice.setVisibility(View.INVISIBLE);
			}
			// A card can be tapped only when the campaign is eligible, has a promotion, and
			// rulesApply accepts that promotion's rules.
			if (message.getAttributes().isEligible() && message.getPromotion() != null && rulesApply(
					message.getPromotion().getAttributes().getRules() )) {
				viewHolder.ineligble.setVisibility(View.GONE);
				viewHolder.coverImage.setVisibility(View.GONE);
				viewHolder.card.setOnClickListener(v -> clickListener.onPromoSelected(message, position));
			}else {
				// Holders are recycled, so the listener is cleared here; otherwise a holder last
				// bound to an eligible card would still call onPromoSelected.
				viewHolder.card.setOnClickListener(null);
				viewHolder.ineligble.text =
						AppPreferences.getInstance().translateOrDefault("ineligible", "Ineligible");
				// The label text is assigned to a field rather than through a setter, so a redraw
				// has to be requested explicitly.
				viewHolder.ineligble.postInvalidate();
				viewHolder.coverImage.setVisibility(View.VISIBLE);
				viewHolder.ineligble.setVisibility(View.VISIBLE);
				if (LocaleHelper.getInstance().isRtl()) {
					viewHolder.ineligble.setDirection(0);
				}else {
					viewHolder.ineligble.setDirection(1);
				}
			}
			viewHolder.digitalName.setText(message.getAttributes().getName());
			String img = message.getAttributes().getImageUri();
			// A null, empty, literal "null" or default-image URI is replaced by one fixed default
			// image before loading.
			if (img == null || img.equalsIgnoreCase("null") || img.isEmpty() || img.toLowerCase()
					.contains("default-image.png")) {
				img = "https://cdn.ordering-platform.example/system/default-image.png";
			}
			((RequestBuilder) ((RequestBuilder) Glide.with(this.context).load(img).skipMemoryCache(false)).diskCacheStrategy(DiskCacheStrategy.NONE))
					.listener(new CartPromoImageListener(viewHolder)).into(viewHolder.digitalImage);

		}
	
	@Override
	public final int getItemCount() {
		// A null list counts as empty.
		return this.items != null ? this.items.size() : 0;
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
				View view = LayoutInflaterHelper.inflate(parent, 2131558726, parent, false);
				CartPromoAdapter$ViewHolderData viewHolder = new CartPromoAdapter$ViewHolderData(view);
				// Binding before the holder is returned fills every field that onBindViewHolder
				// and the image listener read.
				ButterKnife.bind(viewHolder, view);
				return viewHolder;
			}


		public CartPromoAdapter(FragmentActivity fragmentActivity, List promoList,
				PresenterView clickListener) {
				this.items = promoList;
				this.context = fragmentActivity;
				this.clickListener = clickListener;
		}

	
	{
		// This runs before the constructor body, so promoList replaces this empty list, even when
		// promoList is null.
		this.items = new ArrayList();
	}
	
	

	/** A promotion applies when every one of its rules is met by the cart (no rules: it applies). */
	private static boolean rulesApply(List<PromotionRules> rules) {
		// A null rule list counts as met, the same as an empty one.
		if (rules != null) {
			for (PromotionRules rule : rules) {
				if (!rule.isMet()) {
					return false;
				}
			}
		}
		return true;
	}
}
