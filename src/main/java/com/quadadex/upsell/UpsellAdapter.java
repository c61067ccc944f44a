/*
 * RecyclerView adapter for the upsell list, reading its rows from the presenter's upsellItems list
 * and handing that presenter to each view holder. Binding fills quantity, prices, name and image
 * for one item, and wires the row, plus and minus controls to listeners that call back into the
 * presenter.
 */
package com.quadadex.upsell;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.LayoutInflaterHelper;
import app.menu.adapter.ClickDispatcher;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import validation.ImageUrlHelper;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.core.content.ContextCompat;

public final class UpsellAdapter extends RecyclerView.Adapter {

    public final UpsellPresenter presenter;

    public UpsellAdapter(UpsellPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflaterHelper.inflate(viewGroup, 2131558798, viewGroup, false);
        UpsellViewHolder upsellViewHolder = new UpsellViewHolder(view);
        // ButterKnife fills the holder's view fields from the inflated row; every binding step
        // below relies on them.
        ButterKnife.bind(upsellViewHolder, view);
        // Set once per holder, because the listeners built in onBindViewHolder reach the presenter
        // only through the holder.
        upsellViewHolder.presenter = this.presenter;
        return upsellViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        UpsellViewHolder upsellViewHolder = (UpsellViewHolder) viewHolder;
        MenuItem menuItem = (MenuItem) this.presenter.upsellItems.get(position);
        // Listeners are rebuilt on every bind because a recycled holder may now show a different
        // item.
        upsellViewHolder.container.setOnClickListener(new ClickDispatcher(18, upsellViewHolder, menuItem));
        // A nonzero quantity marks the item as chosen: the quantity controls show and the card
        // border takes the app's main color; at zero the border is transparent.
        if (menuItem.getAttributes().getQuantity() != 0) {
            upsellViewHolder.quantityLayout.setVisibility(View.VISIBLE);
            upsellViewHolder.container.setStrokeColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
        } else {
            upsellViewHolder.quantityLayout.setVisibility(View.GONE);
            upsellViewHolder.container.setStrokeColor(ContextCompat.getColor(upsellViewHolder.itemView.getContext(), android.R.color.transparent));
        }
        // A list price above zero is shown struck through beside the final price, together with
        // the discount mark; otherwise both are hidden.
        if (menuItem.getAttributes().getListPrice() > 0.0) {
            SpannedString formattedListPrice = ImageUrlHelper.formatPrice(menuItem.getAttributes().getListPrice());
            SpannableString spannableString = new SpannableString(formattedListPrice);
            // The span runs over the whole formatted text, from 0 to its length.
            spannableString.setSpan(new StrikethroughSpan(), 0, formattedListPrice.length(), 0);
            upsellViewHolder.oldPrice.setText(spannableString);
            upsellViewHolder.discountIndicator.setVisibility(View.VISIBLE);
            upsellViewHolder.oldPrice.setVisibility(View.VISIBLE);
        } else {
            upsellViewHolder.discountIndicator.setVisibility(View.GONE);
            upsellViewHolder.oldPrice.setVisibility(View.GONE);
        }
        upsellViewHolder.plus.setOnClickListener(new UpsellClickListener(upsellViewHolder, 2));
        upsellViewHolder.minus.setOnClickListener(new RemoveItemClickListener(upsellViewHolder, menuItem));
        String image = menuItem.getAttributes().getImage();
        // Null, the literal text "null", an empty string, or any URL naming the default image all
        // fall back to the one shared default image.
        if (image == null || image.equalsIgnoreCase("null") || image.isEmpty() || image.toLowerCase().contains("default-image.png")) {
            image = "https://cdn.imagehost.example/system/default-image.png";
        }
        ((RequestBuilder) ((RequestBuilder) Glide.with(upsellViewHolder.itemView.getContext()).load(image).skipMemoryCache(false)).diskCacheStrategy(DiskCacheStrategy.NONE)).apply(RequestOptions.centerCropTransform()).listener(new ImageLoadListener(upsellViewHolder)).into(upsellViewHolder.image);
        upsellViewHolder.quantity.setText(ImageUrlHelper.localizeDigits(String.valueOf(menuItem.getAttributes().getQuantity())));
        upsellViewHolder.name.setText(AppUtils.capitalizeWords(menuItem.getAttributes().getName()));
        // The price shows the total for the chosen quantity, but never less than one unit: final
        // price 4.50 with quantity 3 shows 13.50, and with quantity 0 shows 4.50.
        SpannedString formattedPrice = ImageUrlHelper.formatPrice(menuItem.getAttributes().getFinalPrice() * Math.max(menuItem.getAttributes().getQuantity(), 1));
        upsellViewHolder.price.setText(formattedPrice);
    }

    @Override
    public final int getItemCount() {
        return this.presenter.upsellItems.size();
    }
}
