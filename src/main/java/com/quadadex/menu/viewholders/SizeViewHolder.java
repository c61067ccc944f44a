/*
 * List row for one modifier item, shown as a size option with an image, name, price and calories.
 * The generated binding injects the row's views, and the creator must set the context field before
 * bindItem runs. bindItem fills every view from the item's attributes and attaches a click
 * listener carrying this holder and the item. It implements the menu view interface, but apart
 * from font setup, bindItem and the presenter type check, its callbacks are empty or return an
 * empty string.
 */
package com.quadadex.menu.viewholders;

import app.ui.handlers.MultiClickListener;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ViewerCallback;
import app.dispatch.callbacks.TaggedHandler;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quadadex.menu.MenuMarker;
import com.quadadex.menu.MenuView;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.quadadex.utils.helper.LocaleHelper;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import validation.ImageUrlHelper;

public class SizeViewHolder extends RecyclerView.ViewHolder implements MenuView {
    /**
     * These fields are filled by SizeViewHolder_ViewBinding from the numeric view ids in the
     * annotations and stay null until that binding runs.
     */
    @BindView(2131362346)
    ConstraintLayout container;
    @BindView(2131362233)
    CheckBox check;
    @BindView(2131362867)
    ImageView ivSelected;
    @BindView(2131362869)
    ImageView ivSize;
    @BindView(2131363302)
    TextView name;
    @BindView(2131363619)
    TextView price;
    @BindView(2131362127)
    TextView calories;

    /**
     * context is read by the Glide call in bindItem, so it must be assigned before the first bind.
     */
    public TaggedHandler presenter;
    public Context context;

    public SizeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setupFonts() {
        name.setTypeface((Typeface) ViewerCallback.sharedInstance.titleTypeface);
        price.setTypeface((Typeface) ViewerCallback.sharedInstance.bodyTypeface);
        calories.setTypeface((Typeface) ViewerCallback.sharedInstance.bodyTypeface);
    }

    @Override
    public void setupTranslations() {

    }

    public void bindItem(int pos, ModifierGroup modifier, int childPos, ModifierItem item) {
        // INVISIBLE rather than GONE keeps the selection mark's space, so the row layout does not
        // shift when the selection changes.
        ivSelected.setVisibility(item.getAttributes().isSelected() ? View.VISIBLE : View.INVISIBLE);

        // A new listener is made on every bind so the click carries the current item, since a
        // recycled holder is reused for other items.
        container.setOnClickListener(new MultiClickListener(0, this, item));

        // The name is picked from the item's translated names using the language LocaleHelper
        // currently reports.
        String nameToShow = item.getAttributes().getTranslatedName().getValue(LocaleHelper.getInstance().getLanguage());
        name.setText(nameToShow);

        // Any exception in price or calorie formatting is printed and swallowed, so the image
        // still loads; views after the failing call keep their previous contents.
        try {
            // A zero or negative price hides the label, though the formatted text is still
            // written.
            price.setVisibility(item.getAttributes().getPrice() > 0 ? View.VISIBLE : View.GONE);
            price.setText(ImageUrlHelper.formatPrice(item.getAttributes().getPrice()));
            calories.setVisibility(item.getAttributes().getCalorieCount() > 0 ? View.VISIBLE : View.GONE);
            // Example: 250 calories gives "250 " followed by the translated "cal" word with its
            // words capitalized.
            calories.setText(item.getAttributes().getCalorieCount() +
                    " " + AppUtils.capitalizeWords(AppPreferences.getInstance().translate("cal")));
        } catch (Exception err) {
            err.printStackTrace();
        }

        // Re-measure and redraw after the text changes so a recycled row resizes to its new
        // content.
        name.requestLayout();
        name.invalidate();
        price.requestLayout();
        price.invalidate();
        calories.requestLayout();
        calories.invalidate();

        container.requestLayout();
        container.invalidate();

        String image = item.getAttributes().getImage();

        // Null, the literal text "null" in any case, an empty string, or a path containing
        // default-image.png in any case all fall back to one fixed default image.
        if (image == null || image.equalsIgnoreCase("null") || image.isEmpty()
                || image.toLowerCase().contains("default-image.png")) {
            image = "https://cdn.menu-assets.example/default_category.png";
        }

        // Memory caching stays on but nothing is written to disk, so a new app process fetches the
        // image again.
        Glide.with(context)
                .load(image)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivSize);
    }


    @Override
    public void setPresenter(Object presenter) {
        // The cast fails fast on a wrong presenter type; this holder keeps no reference to it.
        MenuMarker menuPresenter = (MenuMarker) presenter;
    }

    /**
     * From here on every MenuView callback is empty for this holder, except getLocalizedName,
     * which returns an empty string for any id.
     */
    @Override
    public void showSkeleton() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showAlertDialog2(String message, String title) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showCategoryList(List<MenuCategory> menuCategories, boolean isOnline) {

    }

    @Override
    public void showFilteredCategories(ArrayList<MenuCategory> categories, boolean loadAll) {

    }

    @Override
    public void openItemInCategory(MenuCategory menuCategory, MenuItem menuItem) {

    }

    @Override
    public void showMenuItems(ArrayList<MenuItem> menuItems) {

    }

    @Override
    public void showFilteredItems(List categories) {

    }

    @Override
    public void showSearchResults(ArrayList<MenuItem> items) {

    }

    @Override
    public void openItemDetail(MenuItem menuItem) {

    }

    @Override
    public void onMenuDataReady() {

    }

    @Override
    public void saveMenuJson(String menuJson) {

    }

    @Override
    public void showItemsPage(int page, int totalPages, List<MenuItem> items) {

    }

    @Override
    public void addCustomizedItem(MenuItem menuItem, MenuCategory menuCategory, double quantity, int pos) {

    }

    @Override
    public void addItemToCart(MenuItem menuItem) {

    }

    @Override
    public void setTabSelected(int position, boolean scroll) {

    }

    @Override
    public void removeItemFromCart(MenuItem menuItem) {

    }

    @Override
    public void selectCategory(MenuCategory mainCategory) {

    }

    @Override
    public void scrollToCategory(int position) {

    }

    @Override
    public void hideSearch() {

    }

    @Override
    public void refreshMenu() {

    }

    @Override
    public void onCategoryItemsReady(MenuCategory menuCategory, MenuItem item) {

    }

    @Override
    public void showStoreInfo(Store info) {

    }

    @Override
    public void setTotalAmount(double total) {

    }

    @Override
    public void showItemNutrition(MenuItem item) {

    }

    @Override
    public void showModifierGroups(int currentItemCalories, List modifierGroups, int radioSelectedCount, int requiredSelectedRadioCount) {

    }

    @Override
    public String getLocalizedName(String itemId) {
        return "";
    }

    @Override
    public void setCartExpiry() {

    }

    @Override
    public void showFavorites(ArrayList<MenuItem> menuItems) {

    }

    @Override
    public void highlightAllergens(Set<String> keywords) {

    }

    @Override
    public void logEvent(String event, HashMap<String, String> params, String itemName, double price) {

    }

    @Override
    public void navigateTo(String toScreen) {

    }

    @Override
    public void updateCategoryAt(int index, MenuCategory category) {

    }

    @Override
    public void loadItemImage(MenuItem item, ImageView itemImage) {

    }
}
