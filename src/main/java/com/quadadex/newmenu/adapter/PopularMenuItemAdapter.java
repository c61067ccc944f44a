/*
 * A RecyclerView adapter that renders the MenuItem objects in items as cards. Each card shows the
 * name, the cart-key price, a struck-through list price when one is positive, an image loaded by
 * Glide with a smaller thumbnail first, and a favorite heart. Taps go to the MenuPresenter behind
 * menuCallback: the card opens the item in its category, and the add-to-bag and favorite controls
 * go through their own listener classes. context, items and menuCallback must be set before the
 * first layout, and menuCallback must be a MenuPresenter because every path casts it.
 */
package com.quadadex.newmenu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.callbacks.LayoutInflaterHelper;
import com.quadadex.menu.MenuPresenter;
import com.quadadex.menu.MenuMarker;
import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;


import validation.ImageUrlHelper;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.BaseRequestOptions;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.Glide;

public final class PopularMenuItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final RequestOptions fullImageOptions;
    public static final RequestOptions thumbnailOptions;
    public Context context;
    /**
     * A raw List; each element is cast to MenuItem when bound, so any other type throws
     * ClassCastException.
     */
    public List items;
    public MenuMarker menuCallback;
    /**
     * Decides whether the favorite card is shown and whether tapping it toggles the favorite or
     * starts sign-in.
     */
    public boolean showFavorites;

    // Shared image request options: full-size images (450x450) and thumbnails (120x120)
    static {
        BaseRequestOptions baseOptions = new RequestOptions()
                .fitCenter();
        // RGB_565 uses 2 bytes per pixel instead of 4; a 450x450 image takes about 405,000 bytes
        // rather than 810,000.
        DecodeFormat decodeFormat = DecodeFormat.PREFER_RGB_565;
        // lock makes these shared static options reject further changes, so no single request can
        // alter them for every row.
        fullImageOptions = (RequestOptions) ((RequestOptions) ((RequestOptions) ((RequestOptions) baseOptions.format(decodeFormat)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).override(450, 450)).lock();
        // baseOptions is the same object that was just locked as fullImageOptions, so the
        // thumbnail chain starts from a new RequestOptions.
        thumbnailOptions = (RequestOptions) ((RequestOptions) ((RequestOptions) ((RequestOptions) ((RequestOptions) new RequestOptions()
                .fitCenter()).format(decodeFormat)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).override(120, 120)).lock();
    }

    @Override
    public final int getItemCount() {
        // Throws if items is still null, so the list must be assigned before the adapter is
        // attached.
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PopularMenuItemAdapter$ViewHolderData viewHolder = (PopularMenuItemAdapter$ViewHolderData) holder;
        MenuItem menuItem = (MenuItem) this.items.get(position);
        // The category is looked up at tap time, not bind time; a null result is passed on
        // unchanged.
        viewHolder.container.setOnClickListener(v -> ((MenuPresenter) this.menuCallback).view.openItemInCategory(((MenuPresenter) this.menuCallback).findCategory(menuItem), menuItem));
        String image = menuItem.getAttributes().getImage();
        // A missing URL, the literal text null in any case, an empty string or a URL already
        // pointing to a default-image.png all fall back to one fixed default image; other values
        // go through resolveImageUrl.
        if (image == null || image.equalsIgnoreCase("null") || image.isEmpty()
                || image.toLowerCase().contains("default-image.png")) {
            image = "https://images.example/system/default-image.png";
        } else {
            image = ImageUrlHelper.resolveImageUrl(image);
        }
        // A list price of 0 or less hides the old price. For example, 12.5 is shown formatted with
        // a strikethrough spanning its whole text.
        if (menuItem.getAttributes().getListPrice() > 0.0d) {
            SpannableString spannableString = new SpannableString(
                    ImageUrlHelper.formatPrice(menuItem.getListPrice()));
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), 0);
            viewHolder.oldPrice.setText(spannableString);
            viewHolder.oldPrice.setVisibility(View.VISIBLE);
        } else {
            viewHolder.oldPrice.setVisibility(View.GONE);
        }
        // The 120x120 thumbnail of the same URL shows until the 450x450 image arrives; the
        // listener then removes the shimmer.
        Glide.with(this.context)
                .load(image)
                .thumbnail(Glide.with(this.context)
                        .load(image).apply(thumbnailOptions))
                .apply(fullImageOptions)
                .listener(new ImageLoadListener(viewHolder))
                .into(viewHolder.image);
        // This same value is handed to AddToBagClickListener, so the tap uses exactly the price
        // shown.
        double price = menuItem.getAttributes().getPrice(
                AppPreferences.getCartKey());
        viewHolder.price
                .setText(ImageUrlHelper.formatPrice(price));
        viewHolder.addToBag.setOnClickListener(
                new AddToBagClickListener(this, viewHolder, menuItem, price));
        viewHolder.name.setText(menuItem.getAttributes().getName());
        // Combo items never show the heart, even when favorites are enabled.
        viewHolder.favoriteCard
                .setVisibility((!this.showFavorites || menuItem.isCombo) ? View.GONE : View.VISIBLE);
        // Both branches set the icon because holders are reused; without the reset, a recycled row
        // could keep the previous item's red heart.
        if (this.showFavorites
                && AppPreferences.getInstance().getFavorites().contains(menuItem.getId())) {
            viewHolder.favoriteIcon.setImageResource(2131231345);
            viewHolder.favoriteIcon
                    .setColorFilter(Color.parseColor("#F22424"));
        } else {
            viewHolder.favoriteIcon.setImageResource(2131231346);
            viewHolder.favoriteIcon
                    .setColorFilter(Color.parseColor("#CCCCCC"));
        }
        // A new listener is set on every bind, so a recycled holder does not act on the item it
        // showed before.
        viewHolder.favoriteContainer
                .setOnClickListener(new FavoriteClickListener(this, menuItem, viewHolder));
        // The buttons and stroke are reset on every bind, so no earlier state of a reused holder
        // carries over.
        viewHolder.menuItemBottomButtons
                .setVisibility(View.VISIBLE);
        viewHolder.container.setStrokeWidth(1);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflaterHelper.inflate(viewGroup, 2131558755,
                viewGroup, false);
        PopularMenuItemAdapter$ViewHolderData viewHolder = new PopularMenuItemAdapter$ViewHolderData(inflate);
        // The views must be bound before the holder is returned, because onBindViewHolder uses its
        // fields right away.
        ButterKnife.bind(viewHolder, inflate);
        return viewHolder;
    }
}
