/*
 * Renders one modifier option in a group's list. bindModifierItem sets the check icon from the
 * selected flag, loads an optional image with Glide, writes the translated name with a colored
 * price, and shows the quantity controls for selections that allow more than one. Taps go to the
 * public presenter field: onModifierRemoved for selection toggles and onModifierChanged for
 * quantity steps. Each call gets the group index, the group, the current adapter position and the
 * item. The caller must set presenter and context before binding. The MenuView methods do nothing
 * beyond setPresenter's cast and getLocalizedName's empty result.
 */
package com.quadadex.menu.viewholders;

import app.ui.handlers.ModifierItemPresenterHelper;


import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quadadex.R;
import com.quadadex.menu.MenuMarker;
import com.quadadex.menu.MenuView;
import com.quadadex.utils.helper.LocaleHelper;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.Store;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import validation.ImageUrlHelper;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;

public class ModifierItemViewHolderNew extends RecyclerView.ViewHolder implements MenuView {
    @BindView(R.id.container)
    ConstraintLayout container;

    @BindView(R.id.check)
    ImageView check;
    /**
     * Tap target for the check mark; it and clickableLayout send the same toggle request.
     */
    @BindView(R.id.checkLayout)
    FrameLayout checkLayout;
    @BindView(R.id.image)
    ImageView image;

    @BindView(R.id.modifierNameAndPrice)
    TextView modifierNameAndPrice;

    /**
     * Current quantity, written in localized digits.
     */
    @BindView(R.id.quantity)
    TextView quantity;
    @BindView(R.id.quantityDown)
    ImageButton quantityDown;
    @BindView(R.id.quantityUp)
    ImageButton quantityUp;
    @BindView(R.id.quantityContainer)
    ConstraintLayout quantityContainer;
    @BindView(R.id.clickableLayout)
    LinearLayout clickableLayout;

    /**
     * Receives every tap from this row; it must be non-null when a tap happens, because the
     * listeners call it without a check.
     */
    public ModifierItemPresenterHelper presenter;
    /**
     * Given to Glide to load the image; it must be set before binding an item with a usable image
     * URL.
     */
    public Context context;

    public ModifierItemViewHolderNew(@NonNull View itemView) {
        super(itemView);
    }

    public void bindModifierItem(ModifierGroup modifierGroup, ModifierItem modifierItem, int groupIndex) {


        // The check image follows the item's selected flag on every bind, so a recycled row shows
        // the current state.
        if (modifierItem.getAttributes().isSelected()) {
            check.setImageResource(2131231603);
        } else {
            check.setImageResource(2131231604);
        }
        // The lambda reads isSelected and getAdapterPosition when tapped, not when bound. A
        // selected item therefore sends false and an unselected one sends true.
        checkLayout.setOnClickListener(v -> presenter.onModifierRemoved(!modifierItem.getAttributes().isSelected(), groupIndex, modifierGroup, getAdapterPosition(), modifierItem));
        // clickableLayout sends the identical request, so tapping it works like tapping the check.
        clickableLayout.setOnClickListener(v -> presenter.onModifierRemoved(!modifierItem.getAttributes().isSelected(), groupIndex, modifierGroup, getAdapterPosition(), modifierItem));

        String url = modifierItem.getAttributes().getImage();

        // Only a URL that is non-null, non-empty and not the text null in any letter case reaches
        // the loader.
        if (url != null && !url.equalsIgnoreCase("null") && !url.isEmpty()) {
            // URLs containing default-image.png, in any letter case, hide the image instead of
            // loading it.
            if (!url.toLowerCase().contains("default-image.png")) {

                // Loads the image center-cropped, with no animation, and skips Glide's disk cache,
                // so a memory-cache miss means a fresh fetch.
                Glide.with(context)
                        .load(url)
                        .apply(RequestOptions.centerCropTransform())
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(image);
                image.setVisibility(View.VISIBLE);
            } else {
                image.setVisibility(View.GONE);
            }
        } else {
            image.setVisibility(View.GONE);
        }

        String priceDisplay = "";
        // RTL puts the plus sign after the formatted price and LTR puts it before, e.g. +X versus
        // X+ for a formatted price X.
        if(LocaleHelper.getInstance().isRtl()){
            priceDisplay = ImageUrlHelper.formatPrice(modifierItem.getAttributes().getPrice()) + "+";
        }else {
            priceDisplay ="+" + ImageUrlHelper.formatPrice(modifierItem.getAttributes().getPrice());
        }

        // The font tag becomes a colored span once Html.fromHtml parses the text below.
        String price = "<font color='#D62300'>" + priceDisplay + "</font>";

        // A zero or negative price shows no price at all, leaving the name followed by a trailing
        // space.
        if (modifierItem.getAttributes().getPrice() <= 0) {
            price = "";
        }
        // The name is translated for the current language code and parsed as HTML together with
        // the price, so any tags in a name are parsed too.
        modifierNameAndPrice.setText(Html.fromHtml(modifierItem.getAttributes().getTranslatedName().getValue(LocaleHelper.getInstance().getLanguageCode()) + " " + price), TextView.BufferType.SPANNABLE);
        quantity.setText(ImageUrlHelper.localizeDigits(String.valueOf(modifierItem.getAttributes().getQuantity())));
        // All three conditions must hold. For example, group maximum 3 and item maximum 2 on a
        // selected item shows the controls, while item maximum 1 or an unselected item hides them.
        quantityContainer.setVisibility((modifierGroup.getAttributes().getMaximum() > 1 && modifierItem.getAttributes().isSelected() && modifierItem.getAttributes().getMaximum() > 1) ? View.VISIBLE : View.GONE);

        // The listeners go first: setting one makes a button clickable again.
        quantityDown.setOnClickListener(v -> presenter.onModifierChanged(false, groupIndex, modifierGroup, getAdapterPosition(), modifierItem));
        // At quantity 1 the down button stops taking taps.
        quantityDown.setClickable(modifierItem.getAttributes().getQuantity() == 1 ? false : true);
        if (!(modifierItem.getAttributes().getQuantity() == 1)) {
            quantityUp.setImageResource(2131231710);
        } else {
            quantityDown.setImageResource(2131231709);
        }
        // Passes true to request a step up, where quantityDown passes false.
        quantityUp.setOnClickListener(v -> presenter.onModifierChanged(true, groupIndex, modifierGroup, getAdapterPosition(), modifierItem));
        // Up stays clickable while the quantity is below the item's maximum, e.g. clickable at 2
        // of 3 but not at 3 of 3.
        quantityUp.setClickable(modifierItem.getAttributes().getQuantity() < modifierItem.getAttributes().getMaximum() ? true : false);
        if (modifierItem.getAttributes().getQuantity() < modifierItem.getAttributes().getMaximum()) {
            quantityUp.setImageResource(2131231710);
        } else {
            quantityDown.setImageResource(2131231709);
        }


    }







    /**
     * MenuView methods below have empty bodies, apart from getLocalizedName and setPresenter.
     */
    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {

    }

    /**
     * Returns an empty string whatever the locale.
     */
    @Override
    public String getLocalizedName(String locale) {
        return "";
    }

    @Override
    public void navigateTo(String page) {

    }

    @Override
    public void showStoreInfo(Store value) {

    }

    @Override
    public void openItemDetail(MenuItem value) {

    }

    @Override
    public void logEvent(String event, HashMap<String, String> params, String pageTitle, double value) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void setTotalAmount(double amount) {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void showSkeleton() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showMessage(String value) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showError(String value) {

    }

    @Override
    public void addItemToCart(MenuItem value) {

    }

    @Override
    public void saveMenuJson(String result) {

    }

    @Override
    public void showItemNutrition(MenuItem value) {

    }

    @Override
    public void setCartExpiry() {

    }

    @Override
    public void scrollToCategory(int index) {

    }

    @Override
    public void selectCategory(MenuCategory value) {

    }

    /**
     * null passes the cast, while a value that is not a MenuMarker throws ClassCastException.
     */
    @Override
    public void setPresenter(Object value) {
        // Only checks the type; the presenter field is not assigned here
        MenuMarker menuPresenter = (MenuMarker) value;
    }


    @Override
    public void refreshMenu() {

    }

    @Override
    public void showItemsPage(int page, int totalPages, List<MenuItem> value) {

    }

    @Override
    public void onCategoryItemsReady(MenuCategory category, MenuItem value) {

    }

    @Override
    public void removeItemFromCart(MenuItem value) {

    }

    @Override
    public void showSearchResults(ArrayList value) {

    }

    @Override
    public void showFavorites(ArrayList<MenuItem> value) {

    }

    @Override
    public void hideSearch() {

    }

    @Override
    public void updateCategoryAt(int position, MenuCategory value) {

    }

    @Override
    public void onMenuDataReady() {

    }

    @Override
    public void showFilteredCategories(ArrayList<MenuCategory> value, boolean append) {

    }

    @Override
    public void loadItemImage(MenuItem value, ImageView imageView) {

    }

    @Override
    public void highlightAllergens(Set<String> selectedAllergens) {

    }

    @Override
    public void openItemInCategory(MenuCategory parentCategory, MenuItem value) {

    }

    @Override
    public void addCustomizedItem(MenuItem value, MenuCategory category, double price, int modifierId) {

    }

    @Override
    public void setTabSelected(int position, boolean selected) {

    }

    @Override
    public void showWarning(String value) {

    }

    @Override
    public void showAlertDialog2(String warningMessage, String positiveBtn) {

    }

    @Override
    public void showFilteredItems(List<MenuItem> value) {

    }

    @Override
    public void showModifierGroups(int position, List items, int start, int count) {

    }

    @Override
    public void showMenuItems(ArrayList result) {

    }

    @Override
    public void showCategoryList(List<MenuCategory> result, boolean lazyLoad) {

    }
}
