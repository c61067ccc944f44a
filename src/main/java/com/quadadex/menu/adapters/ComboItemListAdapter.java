/*
 * RecyclerView adapter that shows each ComponentModifierItem as a card sized from the screen
 * width, with its localized name, a check mark when selected and an image loaded through Glide.
 * The public items, activity and listener fields must be set before the list binds, and activity
 * supplies both the screen metrics and the Glide context. onCreateViewHolder inflates and binds
 * the views, and onBindViewHolder sizes the card, fills it and wires the click handler each time a
 * row is shown.
 */
package com.quadadex.menu.adapters;

import app.callbacks.LayoutInflaterHelper;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.RequestBuilder;
import com.quadadex.R;
import com.quadadex.utils.helper.AppUtils;
import com.quadadex.utils.helper.LocaleHelper;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;

import validation.ImageUrlHelper;

import app.network.ActionClickListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import images.ImageOptions;
import com.bumptech.glide.Glide;

public final class ComboItemListAdapter extends RecyclerView.Adapter {

    /**
     * Raw list of ComponentModifierItem. Each element is cast at bind time, and the list's size is
     * the row count.
     */
    public List items;

    public com.quadadex.menu.MenuMarker listener;

    public Activity activity;

    public int columns;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ComboItemListAdapter$ViewHolderData holder = (ComboItemListAdapter$ViewHolderData) viewHolder;
        ComponentModifierItem item = (ComponentModifierItem) items.get(position);

        int microMealSizeWidth = 0;
        DisplayMetrics metrics = new DisplayMetrics();
        Activity currentActivity = this.activity;
        double imageWidth;
        double imageHeight;
        if (currentActivity != null) {
            try {
                currentActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Three cards per row
        microMealSizeWidth = ((metrics.widthPixels - activity.getResources().getDimensionPixelSize(R.dimen.micro_meal_card_margin)) / 3);
        imageWidth = ((double) microMealSizeWidth);
        // The division happens in integers first, so 340 / 7 = 48 and the height is 388. The image
        // then gets a height of (int)(388 * 0.6) = 232 px, and its width matches the card.
        imageHeight = microMealSizeWidth / 7 + microMealSizeWidth;
        holder.mainCard.getLayoutParams().width = microMealSizeWidth;
        holder.imageModifierItem.getLayoutParams().width = (int) imageWidth;
        holder.imageModifierItem.getLayoutParams().height = (int) (imageHeight * 0.6d);
        if (item.selected) {
            holder.mealSizeLabel.setText(AppUtils.getLocalizedName(LocaleHelper.getInstance().getLanguage(), item.name));
            holder.checkSelected.setVisibility(View.VISIBLE);
        } else {
            holder.mealSizeLabel.setText(AppUtils.getLocalizedName(LocaleHelper.getInstance().getLanguage(), item.name));
            holder.checkSelected.setVisibility(View.GONE);
        }

        // A missing image, or one pointing at the server's default image file, uses the bundled
        // drawable and makes no network request.
        if (item.image == null || item.image.contains("default-image.png")) {
            holder.imageModifierItem.setImageResource(R.drawable.no_modifier_default_image);
        } else {
            String imageUrl = ImageUrlHelper.buildImageUrl(item.image);
            // The cast requires the activity to be a FragmentActivity. Memory caching stays on
            // while disk caching is off, so a reload after eviction fetches the image again. The
            // listener reveals the image, or restores the default drawable on failure.
            FragmentActivity fragmentActivity = (FragmentActivity) currentActivity;
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(fragmentActivity).load(imageUrl).skipMemoryCache(false)).diskCacheStrategy(DiskCacheStrategy.NONE)).apply(ImageOptions.create()).dontAnimate()).centerCrop()).listener(new ComboItemImageListener(holder)).into(holder.imageModifierItem);
        }

        // A new click listener is set on every bind, so a recycled card reports its current item
        // and position.
        holder.mainCard.setOnClickListener(new ActionClickListener(this, item, position, 0));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflaterHelper.inflate(parent, R.layout.item_micro_meal_size, parent, false);
        ComboItemListAdapter$ViewHolderData viewHolder = new ComboItemListAdapter$ViewHolderData(view);
        ButterKnife.bind(viewHolder, view);
        return viewHolder;
    }
}
