/*
 * Fills a menu item's detail card. bind hides the shimmer and sets the localized name, a calories
 * line, one inflated chip per allergen, the description, a sizes list, a modifier-group list and
 * an ingredient list. It then shows the card and posts a scroll runnable 200 ms later. setupViews
 * gives the three lists their layout managers, without which a RecyclerView skips layout. bind
 * needs context and presenter assigned first: Glide and the adapters take context, and
 * presenter.currentItem decides whether the modifier and ingredient sections show.
 */
package com.quadadex.menu.viewholders;

import app.network.MultiTypeAdapter;
import app.network.ModifierAdapter;
import adapters.BaseViewHolder;

import app.dispatch3.LoyaltyPresenter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.RequestBuilder;
import com.quadadex.menu.MenuPresenter;
import com.quadadex.menu.MenuView;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.LocaleHelper;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.nex3z.flowlayout.FlowLayout;
import com.ixravel.solosdk.api.models.objects.Allergen;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.ui.handlers.ImageLoadVisibilityListener;
import app.core.ViewerCallback;
import callbacks.AnalyticsLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;

public class MenuItemDetailsViewHolder extends BaseViewHolder implements MenuView {
    /**
     * context and presenter are assigned from outside and must both be set before bind.
     */
    public Context context;

    /**
     * ingredientsAdapter and modifierGroupsAdapter are replaced only when their section shows, and
     * sizesAdapter only when sizes are not hidden. Otherwise the object from an earlier bind stays
     * referenced.
     */
    public MultiTypeAdapter sizesAdapter, ingredientsAdapter;
    public ModifierAdapter modifierGroupsAdapter;

    //views
    @BindView(2131363356)
    NestedScrollView nestedScrollView;
    @BindView(2131363857)
    ShimmerFrameLayout shimmer;
    @BindView(2131362153)
    CardView card;
    @BindView(2131363302)
    TextView name;
    @BindView(2131362127)
    TextView calories;
    @BindView(2131362475)
    TextView description;
    @BindView(2131362927)
    TextView ingredientsLabel;
    @BindView(2131361960)
    FlowLayout allergensContainer;
    @BindView(2131363881)
    LinearLayout sizesContainer;
    @BindView(2131363883)
    RecyclerView sizesRecyclerView;
    @BindView(2131363253)
    RecyclerView modifierGroupsRecyclerView;
    @BindView(2131362929)
    RecyclerView ingredientsRecyclerView;


    /**
     * bind reads currentItem from this field without a null check, and setPresenter does not
     * assign it, so it must be set directly before bind.
     */
    public MenuPresenter presenter;


    public MenuItemDetailsViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Uses itemView's context rather than the context field, so this can run before context is
     * assigned. Sizes scroll horizontally; modifier groups and ingredients stack vertically.
     */
    @Override
    public final void setupViews() {
        sizesRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        modifierGroupsRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        ingredientsRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public final void setupTranslations() {

    }

    @Override
    public final void setupFonts() {
        // The shared callback object is cast to Typeface, which throws ClassCastException if it
        // holds any other type.
        name.setTypeface((Typeface) ViewerCallback.sharedInstance.callback);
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
        // The presenter field is not touched here; the cast only throws ClassCastException for a
        // non-MenuPresenter argument.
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
     * The argument must be a MenuItem, or the cast below throws ClassCastException. The sections
     * are filled in order, and the card is made visible only after all of them are set.
     */
    @Override
    public final void bind(Object item) {
        MenuItem m = (MenuItem) item;

        // Display name
        this.shimmer.setVisibility(View.GONE);
        // Takes the name in the language currently reported by LocaleHelper.
        name.setText(m.getName(LocaleHelper.getInstance().getLanguage()));

        String caloriesText = m.getCalories();
        int calorieCount = m.getCalorieCount();

        // Text calories win when they are non-empty and, trimmed, are neither "null" nor "0".
        // Otherwise a non-zero count is used, and otherwise the line is hidden. For example, text
        // " 0 " with count 250 fails the first test after trimming and shows the translated label
        // followed by " 250".
        if (caloriesText != null && !caloriesText.isEmpty() && !caloriesText.trim().equals("null") && !caloriesText.trim().equals("0")) {
            calories.setText(AppPreferences.getInstance().translate("calories") + " " + caloriesText);
            calories.setVisibility(View.VISIBLE);
        } else if (calorieCount != 0) {
            calories.setText(AppPreferences.getInstance().translate("calories") + " " + calorieCount);
            calories.setVisibility(View.VISIBLE);
        } else {
            calories.setVisibility(View.GONE);
        }

        // Display allergens
        allergensContainer.setRtl(LocaleHelper.getInstance().isRtl());
        // Clearing first keeps a rebind of a recycled holder from stacking the previous item's
        // chips under the new ones.
        allergensContainer.removeAllViews();
        for (Allergen allergen : m.getAllergens()) {
            // attachToRoot is false so that the chip can be configured before the explicit addView
            // at the end of the loop.
            View view = LayoutInflater.from(itemView.getContext()).inflate(2131558709, allergensContainer, false);
            ImageView icon = view.findViewById(2131362870);
            String url = allergen.getAttributes().getIcon(LocaleHelper.getInstance().getLanguage());
            // The same URL filter as the ingredient row applies: null, "null" in any case, empty,
            // or containing "default-image.png" in any case.
            if (url != null && !url.equalsIgnoreCase("null") && !url.isEmpty() && !url.toLowerCase().contains("default-image.png")) {
                RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with(context)
                        .load(url)
                        .apply(RequestOptions.centerCropTransform())
                        .skipMemoryCache(false))
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                request.listener(new ImageLoadVisibilityListener(icon, 0)).into(icon);
            } else {
                // An unusable URL gets a local drawable and is then hidden, so the chip shows only
                // its text.
                icon.setImageResource(2131230853);
                icon.setVisibility(View.GONE);
            }

            TextView text = view.findViewById(2131364334);
            text.setTypeface((Typeface) ViewerCallback.sharedInstance.payload);
            text.setText(allergen.getAttributes().getName().getValue(LocaleHelper.getInstance().getLanguage()));
            allergensContainer.addView(view);
        }

        // Display description
        String desc = m.getAttributes().getDescription();
        // Here "null" is matched case-sensitively, so a description of "NULL" is shown as text.
        if (desc != null && !desc.isEmpty() && !desc.equals("null")) {
            description.setText(desc);
            description.setVisibility(View.VISIBLE);
        } else {
            description.setVisibility(View.GONE);
        }

        // Display Sizes
        setupSizes(m);

        // The section checks below read presenter.currentItem, while the modifier map is built
        // from the bound item m. The two are only consistent when they hold the same groups.
        MenuPresenter menuPresenter = presenter;

        // Display modifier groups
        if (menuPresenter.currentItem.getModifierGroups().size() > 0) {

            // The map goes from group position to whether that group has no free modifiers. For
            // example, free counts of 0 and 2 give {0=true, 1=false}.
            HashMap<Integer, Boolean> itemSelected = new HashMap<>();
            for (ModifierGroup group : m.getModifierGroups()) {
                // indexOf returns the first equal element, so groups that compare equal share one
                // key and the later put overwrites the earlier one.
                itemSelected.put(m.getModifierGroups().indexOf(group), group.getAttributes().getFreeModifiersCount() == 0);
            }
            modifierGroupsAdapter = new ModifierAdapter(context, presenter, itemSelected);
            // The host is assigned before the adapter is attached to the list.
            modifierGroupsAdapter.host = new LoyaltyPresenter(5, this, m, false);

            modifierGroupsRecyclerView.setAdapter(modifierGroupsAdapter);
            modifierGroupsRecyclerView.setVisibility(View.VISIBLE);
        } else {
            modifierGroupsRecyclerView.setVisibility(View.GONE);
        }

        // Display Ingredients
        if (menuPresenter.currentItem.getIngredients().size() > 0) {

            ingredientsLabel.setText(AppPreferences.getInstance().translate("ingredients"));
            ingredientsAdapter = new MultiTypeAdapter(context, presenter, 1);
            // factories is assigned before setAdapter, so the list never sees the new adapter
            // without it.
            ingredientsAdapter.factories = new AnalyticsLogger(this);

            ingredientsRecyclerView.setAdapter(ingredientsAdapter);
            ingredientsLabel.setVisibility(View.VISIBLE);
            ingredientsRecyclerView.setVisibility(View.VISIBLE);
        } else {
            ingredientsLabel.setVisibility(View.GONE);
            ingredientsRecyclerView.setVisibility(View.GONE);
        }

        // Show the card
        card.setVisibility(View.VISIBLE);

        // The no-argument Handler posts to the looper of the thread that called bind. The runnable
        // holds this holder and runs 200 ms later, after the card has been made visible.
        new Handler().postDelayed(new DetailsScrollRunnable(this), 200);
    }

    /**
     * Called from bind after the description is set; it needs context and presenter, which go to
     * the new adapter.
     */
    public final void setupSizes(MenuItem m) {

        VisibilityConfig visibilityConfig = m.getSizes().getAttributes().getVisibilityConfig();
        // A null config or a null initial value counts as visible; only "hidden", in any case,
        // hides the section. That early return leaves sizesAdapter and the list's adapter as they
        // were.
        if (visibilityConfig != null && visibilityConfig.getInitialValue() != null && visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
            sizesContainer.setVisibility(View.GONE);
            return;
        }

        sizesAdapter = new MultiTypeAdapter(context, presenter, 2);
        sizesRecyclerView.setAdapter(sizesAdapter);
        // Child views inside the container are removed even though the container ends up hidden in
        // both branches below.
        sizesContainer.removeAllViews();

        // Only more than one size shows the horizontal list. With 0 or 1 sizes, the list's
        // visibility is left as it was, while the container is hidden either way.
        if (m.getSizes().getModifierItems().size() > 1) {
            sizesAdapter.notifyDataSetChanged();
            sizesContainer.setVisibility(View.GONE);
            sizesRecyclerView.setVisibility(View.VISIBLE);
        } else
            sizesContainer.setVisibility(View.GONE);
    }
}
