/*
 * Binds a list of CarMaker objects to round image rows: every row except the last loads its maker
 * image through Glide, and the last row shows a translated "Other" label instead. The caller sets
 * makers, context and clickListener before the list is shown. onCreateViewHolder inflates and
 * binds a holder, and onBindViewHolder then wires each row's button to a CarMakerClickListener
 * built from this adapter, the position and the item.
 */
package com.quadadex.elvetro.adapter;

import app.callbacks.LayoutInflaterHelper;

import app.order.ImageLoadListener;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import carmakers.CarMakerClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.objects.elvetro.CarMaker;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import curbsidescreens.CartScreen;

import com.bumptech.glide.request.RequestOptions;

public final class CarMakerListAdapter extends RecyclerView.Adapter {

    /**
     * Must be non-null before getItemCount runs; its last element is the Other entry but is still
     * cast to CarMaker when bound.
     */
    public List makers;

    public Context context;

    public CartScreen clickListener;

    @Override
    public final int getItemCount() {
        return this.makers.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CarMakerListAdapter$ViewHolderData view = (CarMakerListAdapter$ViewHolderData) holder;
        List list = makers;
        CarMaker model = (CarMaker) list.get(position);
        view.itemContainer.setOnClickListener(new CarMakerClickListener(this, position, model));
        view.otherLabel.setText(AppPreferences.getInstance().translateOrDefault("other", "Other"));
        // The last entry is the "Other" option, shown without an image
        if (position == list.size() - 1) {
            view.otherLayout.setVisibility(View.VISIBLE);
            view.colorImage.setVisibility(View.INVISIBLE);
        } else {
            String imageUri = model.attributes.imageUri;
            view.colorImage.setVisibility(View.VISIBLE);
            // Fall back to the default image when no usable URI is set
            String isOther = imageUri == null || imageUri.equalsIgnoreCase("null") || imageUri.isEmpty()
                    || imageUri.toLowerCase().contains("default-image.png")
                    ? "https://cdn.images.example/system/default-image.png" : imageUri;
            ((RequestBuilder) ((RequestBuilder) Glide.with(this.context)
                    .load(isOther)
                    .apply(new RequestOptions().override(80, 80))
                    .skipMemoryCache(false))
                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .apply(RequestOptions.circleCropTransform())
                    .listener(new ImageLoadListener(3))
                    .into(view.colorImage);
            view.otherLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflaterHelper.inflate(parent, 2131558713, parent, false);
        CarMakerListAdapter$ViewHolderData holder = new CarMakerListAdapter$ViewHolderData(inflate);
        ButterKnife.bind(holder, inflate);
        return holder;
    }
}
