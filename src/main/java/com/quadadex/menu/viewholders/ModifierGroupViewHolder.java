/*
 * Renders one modifier group as a RecyclerView row. bindModifierGroup fills the header from the
 * group's attributes: the name, the selected count over the maximum, a select hint and a
 * free-modifiers hint. It then puts a fresh ModifierAdapter into the nested list. The caller must
 * set the public presenter, context and listener fields before binding: the count is read through
 * presenter cast to MenuPresenter, the adapter is built with context cast to FragmentActivity, and
 * listener becomes the adapter's host. The MenuView methods have empty bodies, apart from
 * setPresenter's cast and getLocalizedName's empty result.
 */
package com.quadadex.menu.viewholders;

import app.network.ModifierAdapter;
import androidx.fragment.app.FragmentActivity;
import app.ui.handlers.ModifierItemPresenterHelper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quadadex.R;
import com.quadadex.menu.MenuMarker;
import com.quadadex.menu.MenuPresenter;
import com.quadadex.menu.MenuView;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.LocaleHelper;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import validation.ImageUrlHelper;

public class ModifierGroupViewHolder extends RecyclerView.ViewHolder implements MenuView {
    /**
     * Header holding the group name; it is hidden together with the list when the group's
     * visibility config asks for that.
     */
    @BindView(R.id.name_container)
    ConstraintLayout nameContainer;
    @BindView(R.id.name)
    TextView name;
    /**
     * Shows the selected count over the maximum, e.g. 2/3; it is gone when the group's minimum is
     * negative.
     */
    @BindView(R.id.minimum_maximum)
    TextView minimumMaximum;

    /**
     * Set by the caller before bindModifierGroup, then given as host to each new ModifierAdapter.
     */
    public ModifierItemPresenterHelper listener;

    /**
     * Hint text: a fixed count when the minimum equals the maximum, an upper bound when the bounds
     * differ and the maximum is positive.
     */
    @BindView(R.id.select)
    TextView select;
    /**
     * Free-modifiers hint, shown only while the group's free count is positive.
     */
    @BindView(R.id.free)
    TextView free;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Must be a MenuPresenter at bind time, because the count text casts it to that type.
     */
    public MenuMarker presenter;
    /**
     * Must be a FragmentActivity, since the adapter constructor receives it through that cast.
     */
    public Context context;

    public ModifierGroupViewHolder(@NonNull View itemView) {
        super(itemView);
    }


    /**
     * The group's items are listed by a ModifierAdapter that reports their clicks to listener.
     */
    public void bindModifierGroup(int groupIndex, ModifierGroup modifierGroup, boolean disableClicks) {

        // A hidden group skips its header texts but still gets its adapter
        boolean hidden = false;
        // With no visibility config the else branch runs, and the header and list are shown.
        if(modifierGroup.getAttributes().getVisibilityConfig() != null) {
            VisibilityConfig visibilityConfig = modifierGroup.getAttributes().getVisibilityConfig();
            // A missing initial value counts as hidden, as does hidden in any letter case; any
            // other value shows the header and the list.
            if (visibilityConfig.getInitialValue() == null || visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                nameContainer.setVisibility(View.GONE);
                free.setVisibility(View.GONE);

                recyclerView.setVisibility(View.GONE);
                hidden = true;
            } else {
                nameContainer.setVisibility(View.VISIBLE);

                recyclerView.setVisibility(View.VISIBLE);
            }
        }else{
            nameContainer.setVisibility(View.VISIBLE);

            recyclerView.setVisibility(View.VISIBLE);
        }
        if (!hidden) {
            name.setText(modifierGroup.getAttributes().getName());
            int minimumValue = modifierGroup.getAttributes().getMinimum();
            int maximumValue = modifierGroup.getAttributes().getMaximum();

            // A negative minimum hides both the count and the hint. Zero or above shows them:
            // minimum 1 and maximum 3 with two selected gives 2/3 and, with the default label,
            // (Select up to 3), before digit localization.
            if (minimumValue >= 0) {

                // RTL layouts join the count and the maximum with a backslash instead of a slash;
                // both numbers pass through localizeDigits.
                if(LocaleHelper.getInstance().isRtl()){
                    // countSelectedQuantity is reached through a cast, so a presenter that is not
                    // a MenuPresenter throws ClassCastException here.
                    String min = "(x)\\(y)".replace("(x)", ImageUrlHelper.localizeDigits(String.valueOf(((MenuPresenter) presenter).countSelectedQuantity(modifierGroup))));
                    min = min.replace("(y)", ImageUrlHelper.localizeDigits(String.valueOf(maximumValue)));
                    minimumMaximum.setText(min);
                }else {
                    String min = "(x)/(y)".replace("(x)", ImageUrlHelper.localizeDigits(String.valueOf(((MenuPresenter) presenter).countSelectedQuantity(modifierGroup))));
                    min = min.replace("(y)", ImageUrlHelper.localizeDigits(String.valueOf(maximumValue)));
                    minimumMaximum.setText(min);
                }
                minimumMaximum.setVisibility(View.VISIBLE);

                // Equal bounds take this branch even when both are zero, which gives (Select 0)
                // with the default label.
                if (maximumValue == minimumValue) {
                    String selectLabel = AppPreferences.getInstance().translateOrDefault("select_atleast", "(Select (x))");
                    selectLabel = selectLabel.replace("(x)", ImageUrlHelper.localizeDigits(String.valueOf(maximumValue)));
                    select.setText(selectLabel);
                    select.setVisibility(View.VISIBLE);
                } else if (maximumValue > 0) {
                    // The bounds differ and the maximum is positive, e.g. minimum 0 and maximum 4
                    // gives (Select up to 4).
                    String selectLabel = AppPreferences.getInstance().translateOrDefault("select_up_to_x", "(Select up to (x))");
                    selectLabel = selectLabel.replace("(x)", ImageUrlHelper.localizeDigits(String.valueOf(maximumValue)));
                    select.setText(selectLabel);
                    select.setVisibility(View.VISIBLE);
                } else {
                    select.setVisibility(View.GONE);
                }

            } else {


                minimumMaximum.setVisibility(View.GONE);
                select.setVisibility(View.GONE);
            }
            // Checked apart from the bounds, so a group with a negative minimum can still show
            // this hint; a count of 2 gives Select 2 modifiers for free with the default label.
            if (modifierGroup.getAttributes().getFreeModifiersCount() > 0) {
                String str = AppPreferences.getInstance().translateOrDefault("select_modifiers_for_free", "Select (x) modifiers for free");
                str = str.replace("(x)", ImageUrlHelper.localizeDigits(String.valueOf(modifierGroup.getAttributes().getFreeModifiersCount())));
                free.setText(str);
                free.setVisibility(View.VISIBLE);
            } else {
                free.setVisibility(View.GONE);
            }
        }

        // A new layout manager and adapter are made on every bind, so a recycled row never keeps
        // the previous group's adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
        // host is assigned after construction, so the adapter's constructor cannot see the
        // listener.
        ModifierAdapter adapter = new ModifierAdapter((FragmentActivity) context, presenter, modifierGroup);
        adapter.host = listener;
        recyclerView.setAdapter(adapter);

    }


    /**
     * MenuView methods from here down have empty bodies, apart from setPresenter and
     * getLocalizedName; the row's content is set by bindModifierGroup.
     */
    @Override
    public void setupFonts() {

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
     * A null value passes the cast, while any other value that is not a MenuMarker throws
     * ClassCastException.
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

    /**
     * Returns an empty string for any value, null included.
     */
    @Override
    public String getLocalizedName(String value) {
        return "";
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
    public void setupTranslations() {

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
