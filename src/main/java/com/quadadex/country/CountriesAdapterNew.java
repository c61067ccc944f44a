/*
 * Shows the supported countries as square cards. Each bind sizes the row to size pixels, marks the
 * selected country with a check drawable placed by text direction and a card stroke, and loads a
 * circular image whose URL comes from countryImages, keyed by applicationKey. Tapping a row makes
 * it the selection and redraws all rows; getSelectedCountry reports the current choice.
 * updateCountryImages swaps in a new URL map and redraws, so images appear once that map arrives.
 */
package com.quadadex.country;

import app.callbacks.LayoutInflaterHelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.quadadex.R;
import com.quadadex.model.SupportedCountry;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.LocaleHelper;
import com.quadadex.utils.helper.country.CountryUtilKt;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

import java.util.HashMap;
import java.util.List;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;

public class CountriesAdapterNew extends RecyclerView.Adapter {

    /**
     * The list is stored as given, and getItemCount reads its current size on every call.
     */
    private final List<SupportedCountry> countries;
    /**
     * Used as both the width and the height, in pixels, of every row's main container.
     */
    private final int size;
    /**
     * Starts empty, so rows show no image until updateCountryImages supplies URLs.
     */
    private HashMap <String, String> countryImages;
    /**
     * May be null; in that case the row whose applicationId equals a fixed id is highlighted.
     */
    private SupportedCountry selectedCountry;

    /**
     * The third argument is the initial selection and may be null.
     */
    public CountriesAdapterNew(int size, List<SupportedCountry> countries, SupportedCountry countryCode) {
        this.countries = countries;
        this.countryImages = new HashMap<>();
        this.selectedCountry = countryCode;
        this.size = size;
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    public SupportedCountry getSelectedCountry() {
        return this.selectedCountry;
    }

    public void updateCountryImages(HashMap <String, String> images) {
        // The new map replaces the old one rather than being merged into it, and it is kept by
        // reference.
        this.countryImages = images;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ViewHolderData.
        setupDataView((ViewHolderData)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderData(LayoutInflaterHelper.inflate(parent, R.layout.row_countries, parent, false));
    }

    private void setupDataView(final ViewHolderData holder, final int position) {
        final Context context = holder.itemView.getContext();
        if (countries.isEmpty()) {
            return;
        }

        final SupportedCountry country = countries.get(position);
        // Rows are square: a size of 300 makes each container 300 by 300 pixels.
        holder.mainContainer.getLayoutParams().width = size;
        holder.mainContainer.getLayoutParams().height = size;

        // Without a selection, the default country is shown as selected.
        if (selectedCountry != null ? country.applicationId.equalsIgnoreCase(selectedCountry.applicationId) : country.applicationId.equalsIgnoreCase("dunkineg.alamar.com")) {
            if (LocaleHelper.getInstance().isRtl()) {
                holder.countryName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tleg_right_selected, 0, 0, 0);
            } else {
                holder.countryName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tleg_right_selected, 0);
            }
            // Both branches set the drawable and the stroke, so a recycled holder never keeps
            // another row's highlight.
            holder.cardContainer.setStrokeWidth(2);
        } else {
            holder.countryName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.cardContainer.setStrokeWidth(0);
        }

        // The listener captures this row's country. Redrawing every row removes the highlight from
        // the previous selection.
        holder.mainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCountry = country;
                notifyDataSetChanged();
            }
        });

        String url;
        final String key = country.applicationKey;
        // A key missing from the map gives an empty URL, and a key mapped to null gives null. In
        // both cases no load is started.
        if (countryImages.containsKey(key)) {
            url = countryImages.get(key);
        } else {
            url = "";
        }

        if (url != null && !url.isEmpty()) {
            RequestBuilder<Drawable> image = Glide.with(context).load(url);
            // Disk caching is turned off, so each bind fetches the image again, and the image is
            // cropped to a circle.
            image = image.diskCacheStrategy(DiskCacheStrategy.NONE).apply(RequestOptions.circleCropTransform());

            // Both callbacks hide the shimmer placeholder. Returning false lets Glide continue its
            // default handling, which puts the loaded image into countryImage.
            image.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                    holder.countryImageLoader.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    holder.countryImageLoader.setVisibility(View.GONE);
                    return false;
                }
            }).into(holder.countryImage);
        }
        // If no translation exists for the application name, the default name derived from the
        // country is shown.
        holder.countryName.setText(AppPreferences.getInstance().translateOrDefault(country.applicationName, CountryUtilKt.getApplicationNameDefault(country)));
    }

    /**
     * The holder binds its own views in the constructor, so every field is set before the first
     * onBindViewHolder.
     */
    public static class ViewHolderData extends RecyclerView.ViewHolder {
        @BindView(R.id.mainContainer)
        ConstraintLayout mainContainer;

        @BindView(R.id.cardContainer)
        MaterialCardView cardContainer;

        @BindView(R.id.countryImageLoader)
        ShimmerFrameLayout countryImageLoader;

        @BindView(R.id.countryImage)
        ImageView countryImage;

        @BindView(R.id.countryName)
        TextView countryName;

        public ViewHolderData(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
