/*
 * Row view for one favorite item. bindFavorite draws the image, name, prices, sold-out state, add
 * button and modifier list, and attaches the remove and add-to-cart listeners to this holder and
 * the favorite. The discount, sold-out and tint states are set in both branches, so a recycled row
 * does not keep an earlier item's look. The views come from FavoriteViewHolder_ViewBinding. Apart
 * from setupTranslations, setupFonts and setPresenter, the view callbacks are empty, and
 * getTranslation returns null.
 */
package com.quadadex.favorites;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ViewerCallback;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.quadadex.common.views.SlantedTextView;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.quadadex.utils.helper.LocaleHelper;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.FavoriteModifier;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;

import validation.ImageUrlHelper;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.core.content.ContextCompat;

public class FavoriteViewHolder extends RecyclerView.ViewHolder implements FavoriteView {

    @BindView(2131362706)
    FrameLayout favoriteCard;

    @BindView(2131362707)
    RelativeLayout favoriteContainer;

    @BindView(2131362708)
    ImageView favoriteIcon;

    @BindView(2131362895)
    ImageView image;

    @BindView(2131363627)
    ProgressBar progress;

    @BindView(2131362972)
    TextView name;

    @BindView(2131362974)
    TextView price;

    @BindView(2131362968)
    TextView extras;

    @BindView(2131361935)
    AppCompatButton add;

    @BindView(2131363981)
    SlantedTextView stvSoldout;

    @BindView(2131363401)
    TextView oldPrice;

    @BindView(2131362504)
    ImageView discountIndicator;

    /**
     * Both click listeners read this field when tapped, so it must hold the screen's
     * MenuHomeFragment before the first tap.
     */
    public MenuHomeFragment presenter;

    public static final int defaultValue = 0;

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void setupTranslations() {
        // Uses the "add_to_bag" translation, or "Add to Bag" when translateOrDefault finds none.
        add.setText(AppPreferences.getInstance().translateOrDefault("add_to_bag", "Add to Bag"));
    }

    @Override
    public void setupFonts() {
        // Both text views get the typeface held by ViewerCallback's shared instance. The cast
        // throws if that value is neither a Typeface nor null.
        name.setTypeface((Typeface) ViewerCallback.sharedInstance.callback);
        price.setTypeface((Typeface) ViewerCallback.sharedInstance.callback);
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setPresenter(Object presenter) {
        MenuHomeFragment menuPresenter = (MenuHomeFragment) presenter;
    }

    /**
     * The two prices drive the discount display. For example, with oldPriceValue 12.5 and
     * newPriceValue 9.99, price shows 9.99 formatted and oldPrice shows 12.5 formatted and struck
     * through. With an oldPriceValue of 0, oldPrice is cleared and hidden. cartKeys must not be
     * null whenever a cart key is saved.
     */
    public void bindFavorite(Favorite favorite, ArrayList cartKeys, double oldPriceValue, double newPriceValue) {
        // The icon tint is reset on every bind, which also undoes the tint
        // RemoveFavoriteClickListener applies on a tap.
        favoriteIcon.setColorFilter(ContextCompat.getColor(itemView.getContext(), 2131099729));

        favoriteContainer.setOnClickListener(new RemoveFavoriteClickListener(this, favorite));

        String imageUri = favorite.getAttributes().getImageUri();

        // Check if values are valid
        if (imageUri == null ||
                imageUri.equalsIgnoreCase("null") ||
                imageUri.isEmpty() ||
                imageUri.toLowerCase().contains("default-image.png")) {

            // Missing or placeholder URIs are replaced by a fixed default image address, so this
            // row always starts a request, unlike the coupon row, which clears its image instead.
            imageUri = "https://cdn.images.example/system/default-image.png";
        }

        ((RequestBuilder) ((RequestBuilder) Glide.with(itemView.getContext()).load(imageUri).skipMemoryCache(false)).diskCacheStrategy(DiskCacheStrategy.NONE))
                .apply(RequestOptions.centerCropTransform())
                .listener(new FavoriteImageListener(this)).into(image);

        name.setText(AppUtils.capitalizeWords(favorite.getAttributes().getName()));

        price.setText(ImageUrlHelper.formatPrice(newPriceValue));

        // The slant state follows layout direction: 1 for right-to-left locales, 0 otherwise.
        if (LocaleHelper.getInstance().isRtl()) {
            stvSoldout.setState(1);
        } else {
            stvSoldout.setState(0);
        }

        // Zero or negative old prices count as no discount, so both the old price and the discount
        // indicator are hidden.
        if (oldPriceValue > 0) {
            SpannedString oldSpan = ImageUrlHelper.formatPrice(oldPriceValue);

            SpannableString str = new SpannableString(oldSpan);
            // The strikethrough spans the whole formatted old price, from index 0 to its length.
            str.setSpan(new StrikethroughSpan(), 0, oldSpan.length(), 0);

            oldPrice.setText(str);
            oldPrice.setVisibility(View.VISIBLE);

            discountIndicator.setVisibility(View.VISIBLE);
        } else {
            // The text is cleared as well as hidden, so a recycled row holds no stale old price.
            oldPrice.setText(null);
            oldPrice.setVisibility(View.GONE);

            discountIndicator.setVisibility(View.GONE);
        }

        // The row counts as sold out only when a cart key is saved and cartKeys contains it.
        if (AppPreferences.getCartKey() != null && cartKeys.contains(AppPreferences.getCartKey())) {
            stvSoldout.text = AppPreferences.getInstance().translateOrDefault("sold_out", "SOLD OUT");
            // Assigning a field cannot trigger a redraw by itself, so postInvalidate schedules one
            // for the new text.
            stvSoldout.postInvalidate();
            stvSoldout.setVisibility(View.VISIBLE);

            // Gray out the item and disable adding it
            image.setColorFilter(ContextCompat.getColor(image.getContext(), 2131100931));
            add.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(add.getContext(), 2131099816)));
            // A disabled button receives no clicks, so AddToCartClickListener cannot run for this
            // row.
            add.setEnabled(false);
        } else {
            stvSoldout.setVisibility(View.GONE);

            // Undoes a greyed, disabled state left by an earlier bind of this recycled row.
            image.clearColorFilter();
            // The tint list is cleared before the background is set, so a sold-out tint from an
            // earlier bind does not color the restored background.
            add.setBackgroundTintList(null);
            add.setBackgroundResource(2131230870);
            add.setEnabled(true);
        }

        // This check runs after the sold-out block. In a menu-only app it replaces the background
        // that block chose, but keeps the enabled state that block set.
        if (AppPreferences.getInstance().getApplication().getAttributes().getMenuOnly()) {
            add.setBackgroundResource(2131230871);
        } else if (AppPreferences.getCartKey() != null && !cartKeys.contains(AppPreferences.getCartKey())) {
            // This sets the same resource the non-sold-out branch already set. With no saved cart
            // key, neither branch of this check runs.
            add.setBackgroundResource(2131230870);
        }

        // Replaced on every bind so the button acts on this favorite.
        add.setOnClickListener(new AddToCartClickListener(this, favorite));

        StringBuilder extrasBuilder = new StringBuilder();

        // Joins non-empty modifier names with ", ". For example, "Cheese", "" and "Bacon" give
        // "Cheese, Bacon". An empty builder means no name has been added yet.
        for (FavoriteModifier modifier : favorite.getAttributes().getModifiers()) {
            if (!modifier.getName().isEmpty()) {
                if (TextUtils.isEmpty(extrasBuilder)) {
                    extrasBuilder.append(modifier.getName());
                } else {
                    extrasBuilder.append(", ").append(modifier.getName());
                }
            }
        }

        // With no named modifiers the text is set to empty, which clears extras left by an earlier
        // row.
        extras.setText(extrasBuilder);
    }

    @Override
    public void showFavorites(ArrayList favorites) {

    }

    @Override
    public void refreshFavorites(ArrayList favorites) {

    }

    /**
     * The constructor does not fill the annotated fields; FavoriteViewHolder_ViewBinding must be
     * applied before bindFavorite runs.
     */
    public FavoriteViewHolder(View view) {
        super(view);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showAlert(String message) {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public String getTranslation(String key) {
        return null;
    }

    @Override
    public void showMessageWithTitle(String title, String message) {

    }

    @Override
    public void showItemDetail(MenuItem item, final ImageView sharedImage) {

    }

    @Override
    public void logEvent(String eventName, HashMap params, String eventType, double value) {

    }

    @Override
    public void setCartExpiry() {

    }
}
