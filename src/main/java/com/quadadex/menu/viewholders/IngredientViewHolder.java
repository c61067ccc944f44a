/*
 * Shows one selectable ingredient row inside a RecyclerView. bind copies the ingredient's name,
 * signed price and optional image into views that the matching _ViewBinding class fills in. It
 * also wires the row and its checkbox so that a tap writes the ingredient's selected flag back
 * onto its attributes object. The checkbox always shows the inverse of that flag, and it is
 * disabled when the ingredient's minimum is 1. The MenuView methods here change no view and no
 * state, and context must be assigned before bind runs.
 */
package com.quadadex.menu.viewholders;

import callbacks.AnalyticsLogger;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.RequestBuilder;
import com.quadadex.menu.MenuPresenter;
import com.quadadex.menu.MenuView;
import com.quadadex.utils.helper.LocaleHelper;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import validation.ImageUrlHelper;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;

public class IngredientViewHolder extends RecyclerView.ViewHolder implements MenuView {
    /**
     * Must be assigned before bind, because bind passes it to Glide.with when the ingredient has a
     * usable image URL.
     */
    public Context context;

    public AnalyticsLogger adapter;

    //Views
    @BindView(2131362346)
    ConstraintLayout container;
    /**
     * The checked state of this box is the inverse of the ingredient's selected flag: checked
     * means not selected.
     */
    @BindView(2131362233)
    CheckBox check;
    @BindView(2131362884)
    ImageView image;
    @BindView(2131363302)
    TextView name;
    @BindView(2131363619)
    TextView price;

    /**
     * The view fields stay null here; they are filled when IngredientViewHolder_ViewBinding is
     * constructed with this holder and the same view.
     */
    public IngredientViewHolder(View itemView) {
        super(itemView);

    }

    /**
     * This and the other MenuView callbacks below have empty bodies, apart from getLocalizedName
     * and setPresenter, so presenter-driven calls leave this row unchanged.
     */
    @Override
    public final void setupViews() {

    }

    @Override
    public final void setupTranslations() {

    }

    @Override
    public final void setupFonts() {

    }

    @Override
    public final String getLocalizedName(String name) {
        // Returns the empty string for every input.
        return "";
    }

    @Override
    public final void saveMenuJson(String jsonData) {

    }

    @Override
    public final void showSkeleton() {

    }

    @Override
    public final void showLoading() {

    }

    @Override
    public final void hideProgress() {

    }

    @Override
    public final void showError(String message) {

    }

    @Override
    public final void showMessage(String message) {

    }

    @Override
    public final void showWarning(String message) {

    }

    @Override
    public final void showAlertDialog2(String title, String message) {

    }

    @Override
    public final void onMenuDataReady() {

    }

    @Override
    public final void refreshMenu() {

    }

    @Override
    public final void showCategoryList(List categories, boolean isFiltering) {

    }

    @Override
    public final void showMenuItems(ArrayList items) {

    }

    @Override
    public final void showFilteredCategories(ArrayList filteredCategories, boolean isFiltering) {

    }

    @Override
    public final void showFilteredItems(List filteredItems) {

    }

    @Override
    public final void showSearchResults(ArrayList items) {

    }

    @Override
    public final void hideSearch() {

    }

    @Override
    public final void selectCategory(MenuCategory category) {

    }

    @Override
    public final void openItemInCategory(MenuCategory category, MenuItem item) {

    }

    @Override
    public final void scrollToCategory(int position) {

    }

    @Override
    public final void updateCategoryAt(int position, MenuCategory category) {

    }

    @Override
    public final void setTabSelected(int position, boolean selected) {

    }

    @Override
    public final void showEmptyState() {

    }

    @Override
    public final void loadItemImage(MenuItem item, ImageView imageView) {

    }

    @Override
    public final void showStoreInfo(Store store) {

    }

    @Override
    public final void logEvent(String eventName, HashMap attributes, String logEventType, double value) {

    }

    @Override
    public final void navigateTo(String destination) {

    }

    @Override
    public final void addItemToCart(MenuItem item) {

    }

    @Override
    public final void removeItemFromCart(MenuItem item) {

    }

    @Override
    public final void openItemDetail(MenuItem item) {

    }

    @Override
    public final void addCustomizedItem(MenuItem item, MenuCategory selectedCategory, double amount, int quantity) {

    }

    @Override
    public final void setPresenter(Object presenter) {
        // The cast throws ClassCastException for any non-null argument that is not a
        // MenuPresenter. The result stays in this local variable, so the holder keeps no
        // presenter.
        MenuPresenter menuPresenter = (MenuPresenter) presenter;

    }

    @Override
    public final void setTotalAmount(double amount) {

    }

    @Override
    public final void setCartExpiry() {

    }

    @Override
    public final void showFavorites(ArrayList favorites) {

    }

    @Override
    public final void showModifierGroups(int position, List liveModifierGroups, int liveMinimum, int liveMaximum) {

    }

    @Override
    public final void showItemNutrition(MenuItem item) {

    }


    @Override
    public final void showItemsPage(int nextPage, int currentPosition, List nextItems) {

    }

    @Override
    public final void onCategoryItemsReady(MenuCategory category, MenuItem item) {

    }

    @Override
    public final void highlightAllergens(Set excludeAllergenIds) {

    }

    /**
     * Every call registers fresh click listeners that capture this ingredient, replacing those
     * from any earlier bind of the same recycled holder.
     */
    public final void bind(Ingredient ingredient) {
        // The box is shown inverted: for example, selected = true shows unchecked, and selected =
        // false shows checked.
        check.setChecked(!ingredient.getAttributes().isSelected());
        container.setOnClickListener(v -> {
            // A row click bypasses the checkbox's own enabled state, so this guard keeps a
            // disabled box from being toggled through its container.
            if (!check.isEnabled()) return;
            check.setChecked(!check.isChecked());
            // The flag is written from the new checked state, inverted, so a row tap on a checked
            // box ends with the box unchecked and selected = true.
            ingredient.getAttributes().setSelected(!check.isChecked());
        });

        // A minimum of exactly 1 locks the box in whatever state was set above; any other minimum,
        // including 0 or 2, leaves it tappable.
        check.setEnabled(ingredient.getAttributes().getMinimum() != 1);
        // A CheckBox toggles itself before its click listener runs, so isChecked() here already
        // holds the new state. updatedIngredient is the same object as ingredient.
        check.setOnClickListener(v -> {
            Ingredient updatedIngredient = ingredient;
            updatedIngredient.getAttributes().setSelected(!check.isChecked());

        });


        // Display image
        String img = ingredient.getAttributes().getImage();
        // The URL is skipped when it is null, the text "null" in any case, empty, or contains
        // "default-image.png" in any case.
        if (img != null && !img.equalsIgnoreCase("null") && !img.isEmpty() && !img.toLowerCase().contains("default-image.png")) {
            // Disk caching is turned off, so each bind loads the image again instead of reading a
            // cached file.
            RequestBuilder request = (RequestBuilder) Glide.with(context)
                    .load(img)
                    .apply(RequestOptions.centerCropTransform())
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            request.listener(new ImageLoadListener(this, 0)).into(image);
        } else {
            // Only this branch changes the image's visibility; the load branch does not set it
            // back to VISIBLE.
            image.setVisibility(View.GONE);
        }

        // Display name
        name.setText(ingredient.getAttributes().getName());

        // The plus sign follows the formatted price in right-to-left locales and precedes it
        // otherwise. For formatted text "X", that gives "X+" and "+X" respectively.
        if (LocaleHelper.getInstance().isRtl())
            price.setText(ImageUrlHelper.formatPrice(ingredient.getAttributes().getPrice()) + "+");
        else
            price.setText("+" + ImageUrlHelper.formatPrice(ingredient.getAttributes().getPrice()));


    }
}
