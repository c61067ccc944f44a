/*
 * Shows the current menu item's picture as the zoomable header of a pull-to-zoom list. bind loads
 * presenter.currentItem's image with Glide, without disk caching, into the bound ImageView. It
 * then registers that ImageView as the zoom view and the bound container as the header container
 * of zoomRecyclerView. bind ignores its argument, so the picture always follows the presenter's
 * current item. The MenuView methods here change no view and no state.
 */
package com.quadadex.menu.viewholders;

import adapters.BaseViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.RequestBuilder;
import com.dinuscxj.pullzoom.PullZoomRecyclerView;
import com.quadadex.menu.MenuPresenter;
import com.quadadex.menu.MenuView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import com.bumptech.glide.Glide;

public class MenuItemImageViewHolder extends BaseViewHolder implements MenuView {
    /**
     * context, zoomRecyclerView and presenter are assigned from outside and must all be set before
     * bind. presenter must be a MenuPresenter.
     */
    public Context context;

    //Views
    @BindView(2131362884)
    ImageView image;
    @BindView(2131362346)
    RelativeLayout container;
    @BindView(2131363857)
    ShimmerFrameLayout shimmer;

    /**
     * bind hands image and container to this list each time, so a null value makes bind throw.
     */
    public PullZoomRecyclerView zoomRecyclerView;

    public MenuPresenter presenter;

    /**
     * The view fields stay null here until MenuItemImageViewHolder_ViewBinding is constructed with
     * this holder and the same view.
     */
    public MenuItemImageViewHolder(View itemView) {
        super(itemView);
    }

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
        // The presenter field is not assigned here; the cast only throws ClassCastException for a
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
     * The menuItem argument is never read; the image URL comes from presenter.currentItem, so that
     * item must be set before the holder is bound.
     */
    @Override
    public final void bind(Object menuItem) {
        // Disk caching is off, so each bind loads the picture again rather than reading a cached
        // file.
        RequestBuilder request = (RequestBuilder) Glide.with(context)
                .load(((MenuPresenter) presenter).currentItem.getAttributes().getImage())
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        request.listener(new ImageLoadListener(this, 1)).into(image);
        // The zoom view and header container are set after the load request is started, so the
        // list works with the same ImageView that Glide fills.
        zoomRecyclerView.setZoomView(image);
        zoomRecyclerView.setHeaderContainer(container);
        zoomRecyclerView.scrollBy(0, 0);
        // Focus goes to the image after the zoom list has been configured.
        image.requestFocus();
    }
}
