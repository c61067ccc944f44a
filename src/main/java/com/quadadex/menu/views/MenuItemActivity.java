/*
 * Screen that shows one menu item in detail, with an image header, a details list, a favorite
 * heart and a footer for quantity and total. onCreate binds views and creates a MenuPresenter on
 * this activity. Each onResume calls initViews on the presenter and picks the item either from a
 * pending favorite in AppPreferences or from the intent extras. The presenter reports back through
 * MenuView callbacks: addItemToCart sets the heart icon, scrollToCategory renders the quantity,
 * showLoading leaves for the cart with an item_updated toast, and removeItemFromCart leaves after
 * an add.
 */
package com.quadadex.menu.views;

import app.network.MenuItemDetailsFactory;
import app.network.MenuItemImageFactory;
import app.network.MultiTypeAdapter;

import com.quadadex.utils.helper.LocaleHelper;
import app.callbacks.LayoutInflaterHelper;
import app.listeners.DialogClickListener;
import app.listeners.MenuItemClickListener;
import app.core.ViewerCallback;

import flags.AppFlags;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadadex.utils.helper.AppUtils;
import com.dinuscxj.pullzoom.PullZoomRecyclerView;
import com.quadadex.base.BaseActivity;
import com.quadadex.cart.CartUtil;
import com.quadadex.main.MainActivity;
import com.quadadex.menu.MenuMarker;
import com.quadadex.menu.MenuPresenter;
import com.quadadex.menu.MenuView;
import com.quadadex.perk.R;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.SessionPrefs;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import validation.ImageUrlHelper;

public class MenuItemActivity extends BaseActivity implements MenuView {
    @BindView(2131361927)
    TextView add;
    @BindView(2131363240)
    FloatingActionButton minus;
    @BindView(2131364105)
    TextView total;
    @BindView(2131364112)
    ConstraintLayout totalContainer;
    @BindView(2131362705)
    ImageButton favorite;
    @BindView(2131363599)
    FloatingActionButton plus;
    @BindView(2131363661)
    TextView quantity;
    @BindView(2131362320)
    ImageView conceptImage;
    @BindView(2131362009)
    ImageButton back;
    @BindView(2131362013)
    RelativeLayout backContainer;
    @BindView(2131362754)
    ConstraintLayout footer;
    @BindView(2131363689)
    PullZoomRecyclerView recyclerView;
    @BindView(2131362486)
    ShimmerFrameLayout imageShimmer, detailsShimmer;
    @BindView(2131363345)
    View navigation;
    @BindView(2131363477)
    View overlay;

    /**
     * Created in onCreate as a MenuPresenter; the code casts it back to MenuPresenter in several
     * places, which throws if setPresenter installs any other MenuMarker.
     */
    public MenuMarker presenter;
    /**
     * -1 means the screen is not editing a cart entry; otherwise this is the entry's position in
     * the saved cart, which makes the button read "update" and makes back lead to the cart tab.
     */
    public int cartItemIndex = -1;
    /**
     * Set from the "favorite" extra; when true, back and a completed add just finish instead of
     * starting MainActivity.
     */
    public boolean fromFavorites = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_item_detail);
        ButterKnife.bind(this);
        // The presenter receives this activity as its view, so its callbacks land in the MenuView
        // methods below.
        presenter = new MenuPresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets the following onResume read the new extras instead of
        // the ones the activity was first started with.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        ((MenuPresenter) presenter).initViews();

        // A pending favorite stored in preferences takes priority over any intent extras.
        if (AppPreferences.getInstance().getFavoriteMenuCategory() != null
                && AppPreferences.getInstance().getFavoriteMenuItem() != null) {

            ((MenuPresenter) presenter).selectedCategory = AppPreferences.getInstance().getFavoriteMenuCategory();
            ((MenuPresenter) presenter).currentItem = AppPreferences.getInstance().getFavoriteMenuItem();
            MenuPresenter menuPresenter = (MenuPresenter) presenter;
            onCategoryItemsReady(menuPresenter.selectedCategory, menuPresenter.currentItem);

            // Clearing both entries right after use makes this branch run once per stored
            // favorite; without it, every resume would toggle the favorite again.
            AppPreferences.getInstance().saveFavoriteMenuCategory(null);
            AppPreferences.getInstance().saveFavoriteMenuItem(null);

            // A loading dialog covers the favorite toggle; showWarning, showMessage, showLoading
            // and removeItemFromCart each dismiss open dialogs.
            showLoadingDialog();
            ((MenuPresenter) presenter).toggleFavorite(true);
        } else {
            Bundle extras = getIntent().getExtras();

            if (extras != null) {
                if (extras.containsKey("favorite"))
                    fromFavorites = extras.getBoolean("favorite");

                // A true order_type extra goes straight to adding to the cart, and no item is
                // loaded in this branch.
                if (extras.containsKey("order_type") && extras.getBoolean("order_type")) {
                    ((MenuPresenter) presenter).addToCart();
                } else {

                    if (extras.containsKey("menu_category_id") && extras.containsKey("menu_item_id")) {
                        String menuCategoryId = extras.getString("menu_category_id");
                        String menuItemId = extras.getString("menu_item_id");

                        // The category is a bare object carrying only the id; the item itself is
                        // loaded by id through the presenter.
                        MenuCategory category = new MenuCategory();
                        category.setId(menuCategoryId);
                        ((MenuPresenter) presenter).selectedCategory = category;
                        ((MenuPresenter) presenter).loadItemById(menuItemId, false);
                    } else if (extras.containsKey("cart_menu_item")) {
                        cartItemIndex = extras.getInt("cart_menu_item");

                        List<MenuItem> cartItems = AppPreferences.getInstance().getCartMenuItems();
                        // Only an index below the cart size is used; with three items in the cart,
                        // index 3 is ignored and nothing is shown.
                        if (cartItems != null && cartItemIndex < cartItems.size()) {
                            MenuItem item = cartItems.get(cartItemIndex);
                            ((MenuPresenter) presenter).focusItemCategory(item);
                            // currentItem is set before onCategoryItemsReady because that method
                            // prices the presenter's currentItem.
                            MenuPresenter menuPresenter = (MenuPresenter) presenter;
                            menuPresenter.currentItem = item;
                            onCategoryItemsReady(menuPresenter.selectedCategory, item);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void navigateTo(String toScreen) {

    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (MenuMarker) presenter;
    }

    /**
     * Back is reached through its container while the button itself stays hidden, and the heart
     * shows only when a customer is stored in the session. Each control gets a
     * MenuItemClickListener tagged with its own mode number.
     */
    @Override
    public void setupViews() {
        back.setVisibility(View.INVISIBLE);
        favorite.setVisibility(SessionPrefs.getInstance().hasCustomer() ? View.VISIBLE : View.INVISIBLE);

        backContainer.setVisibility(View.VISIBLE);

        backContainer.setOnClickListener(new MenuItemClickListener(this, 0));

        favorite.setOnClickListener(new MenuItemClickListener(this, 1));

        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor("#AAB2B2B2"), Color.parseColor("#00F2F2F2")}
        );

        overlay.setBackground(gd);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The plus icon is tinted once here; the minus icon is re-tinted on every quantity update
        // in scrollToCategory.
        plus.getDrawable().setColorFilter(ContextCompat.getColor(this, com.quadadex.perk.R.color.colorWhiteAll), PorterDuff.Mode.SRC_IN);
        plus.setOnClickListener(new MenuItemClickListener(this, 2));

        minus.setOnClickListener(new MenuItemClickListener(this, 3));

        totalContainer.setOnClickListener(new MenuItemClickListener(this, 4));
    }

    @Override
    public void setupFonts() {
        add.setTypeface((Typeface) ViewerCallback.sharedInstance.actionTypeface);
        total.setTypeface((Typeface) ViewerCallback.sharedInstance.actionTypeface);
    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void showSkeleton() {

    }

    /**
     * Closes the screen after a cart entry is updated: it confirms with a translated toast, then
     * reorders MainActivity to the front with only the cart flag set.
     */
    @Override
    public void showLoading() {
        dismissDialogs();


        Toast.makeText(this, AppPreferences.getInstance().translate("item_updated"), Toast.LENGTH_SHORT).show();

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("home", false);
        intent.putExtra("menu", false);
        intent.putExtra("cart", true);
        startActivity(intent);
        finish();

    }

    /**
     * Logs the prepared add-to-cart bundle to Firebase Analytics only when one is stored in
     * AppFlags; nothing is hidden or dismissed here.
     */
    @Override
    public void hideProgress() {
        if (AppFlags.addToCartBundle != null) {
            FirebaseAnalytics.getInstance(this).logEvent("add_to_cart_event", AppFlags.addToCartBundle);
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showWarning(String message) {
        dismissDialogs();

        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the message in an alert with an empty title and a translated OK button, whose click is
     * handled by DialogClickListener mode 0.
     */
    @Override
    public void showMessage(String message) {
        dismissDialogs();

        showAlertDialog("", message, AppPreferences.getInstance().translate("ok"),
                new DialogClickListener(this, 0));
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
    public void selectCategory(MenuCategory mainCategory) {

    }

    @Override
    public void onMenuDataReady() {

    }

    @Override
    public void saveMenuJson(String menuJson) {

    }

    @Override
    public void updateCategoryAt(int index, MenuCategory cat) {

    }

    @Override
    public void hideSearch() {

    }

    @Override
    public void showItemsPage(int page, int totalPages, List<MenuItem> items) {

    }

    @Override
    public void addCustomizedItem(MenuItem menuItem, MenuCategory menuCategory, double quantity, int pos) {

    }

    /**
     * Called from onCategoryItemsReady each time an item is shown, so the heart matches the saved
     * favorites list for that item id.
     */
    @Override
    public void addItemToCart(MenuItem menuItem) {
        // A signed-out user always gets heart_off, whatever the favorites list holds.
        if (SessionPrefs.getInstance().hasCustomer() && AppPreferences.getInstance().getFavorites().contains(menuItem.getId())) {
            favorite.setImageResource(R.drawable.heart_on);
        } else {
            favorite.setImageResource(R.drawable.heart_off);
        }
    }

    @Override
    public void setTabSelected(int position, boolean scroll) {

    }

    /**
     * Runs after an item is added: a 500 ms vibration when a vibrator service exists, a translated
     * toast, then MainActivity on the menu tab with order_type set, unless the screen came from
     * favorites. The activity finishes in both cases.
     */
    @Override
    public void removeItemFromCart(MenuItem menuItem) {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        if (vibrator != null) {
            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        }

        dismissDialogs();

        Toast.makeText(this, AppPreferences.getInstance().translate("item_added_to_cart"), Toast.LENGTH_SHORT).show();

        if (!fromFavorites) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("order_type", true);
            intent.putExtra("home", false);
            intent.putExtra("menu", true);
            intent.putExtra("cart", false);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Takes the item quantity and updates the stepper: at 1 the minus button is greyed and not
     * clickable, while at 3 it uses the app's primary colour and is clickable. The number is shown
     * in localized digits.
     */
    @Override
    public void scrollToCategory(int position) {
        if (position == 1) {
            minus.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, com.quadadex.perk.R.color.colorGrey)));
            minus.getDrawable().setColorFilter(ContextCompat.getColor(this,com.quadadex.perk.R.color.colorGreyMedium), PorterDuff.Mode.SRC_IN);
        } else {
            minus.setBackgroundTintList(ColorStateList.valueOf(AppUtils.getPrimaryColor(this)));
            minus.getDrawable().setColorFilter(ContextCompat.getColor(this,com.quadadex.perk.R.color.colorWhiteAll), PorterDuff.Mode.SRC_IN);
        }

        minus.setClickable(position > 1);

        quantity.setText(ImageUrlHelper.localizeNumber(String.valueOf(position)));
    }

    /**
     * Unless opened from favorites, back reorders MainActivity to the front, on the cart tab when
     * editing a cart entry and on the menu tab otherwise. finish runs in both branches, so this
     * screen leaves the stack.
     */
    @Override
    public void onBackPressed() {
        if (!fromFavorites) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("menu", cartItemIndex == -1);
            intent.putExtra("cart", cartItemIndex != -1);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
        finish();
    }

    @Override
    public void refreshMenu() {

    }

    /**
     * Renders the chosen item: it logs an ItemView metric, refreshes the heart, builds the list
     * adapter, writes the total and quantity, asks the presenter to price its currentItem, sets
     * the button text and hides the shimmers. The presenter's currentItem must already be set, as
     * each caller in onResume does.
     */
    @Override
    public void onCategoryItemsReady(MenuCategory menuCategory, MenuItem item) {
        HashMap<String, String> attrMap = new HashMap<>();
        attrMap.put("Item ID", item.getId());
        attrMap.put("Item Name", item.getAttributes().getName());
        logEventAttributesMetric("ItemView", attrMap, null, 0.0);

        favorite.setVisibility(SessionPrefs.getInstance().hasCustomer() ? View.VISIBLE : View.INVISIBLE);

        addItemToCart(item);

        PullZoomRecyclerView rv = recyclerView;
        MenuMarker menuPresenter = presenter;

        // Register the image header and the item details under their own view types
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // The adapter maps each row class to a view type in context, and each view type to its
        // factory in factories.
        adapter.context = new HashMap<>();
        HashMap factories = new HashMap<>();
        adapter.factories = factories;
        adapter.menuHost = menuPresenter;
        Class headerType = MultiTypeAdapter.headerClass;
        MenuItemImageFactory imageFactory = new MenuItemImageFactory(this, rv, menuPresenter);
        // View types are the factory count at registration time, so the header, registered first,
        // gets type 0 and the details get type 1; registering in another order swaps them.
        int imageViewType = factories.size();
        ((HashMap) adapter.context).put(headerType, imageViewType);
        factories.put(imageViewType, imageFactory);
        MenuItemDetailsFactory detailsFactory = new MenuItemDetailsFactory(this, menuPresenter);
        HashMap registeredFactories = (HashMap) adapter.factories;
        int detailsViewType = registeredFactories.size();
        ((HashMap) adapter.context).put(MenuItem.class, detailsViewType);
        registeredFactories.put(detailsViewType, detailsFactory);
        rv.setAdapter(adapter);

        // The store id stays null when no order store is saved, and getPrice then receives null.
        String orderStoreId = null;
        if (AppPreferences.getInstance().getOrderStore() != null)
            orderStoreId = CartUtil.getCurrentStoreId();

        // Example: a price of 4.50 with quantity 2 shows the formatted value of 9.00;
        // setTotalAmount can later overwrite it.
        total.setText(ImageUrlHelper.formatPrice(item.getPrice(orderStoreId) *
                item.getAttributes().getQuantity()));

        footer.setVisibility(View.VISIBLE);

        scrollToCategory(item.getAttributes().getQuantity());

        MenuPresenter currentPresenter = (MenuPresenter) presenter;
        currentPresenter.calculatePrice(currentPresenter.currentItem, -1);

        if (cartItemIndex >= 0) {
            LayoutInflaterHelper.setTranslatedText(add, "update");
        } else {
            LayoutInflaterHelper.setTranslatedText(add, "add");
        }

        // The placeholders are hidden only after the adapter and footer are in place.
        imageShimmer.setVisibility(View.GONE);
        detailsShimmer.setVisibility(View.GONE);
    }

    @Override
    public void showStoreInfo(Store info) {

    }

    @Override
    public void setTotalAmount(double total) {
        this.total.setText(ImageUrlHelper.formatPrice(total));
    }

    @Override
    public void showItemNutrition(MenuItem item) {

    }

    @Override
    public void showModifierGroups(int currentItemCalories, List modifierGroups, int radioSelectedCount, int requiredSelectedRadioCount) {

    }

    @Override
    public String getLocalizedName(String itemId) {
        return LocaleHelper.getLocalizedString(this, itemId);
    }

    @Override
    public void showFavorites(ArrayList<MenuItem> menuItems) {

    }

    @Override
    public void highlightAllergens(Set<String> keywords) {

    }

    @Override
    public void loadItemImage(MenuItem item, ImageView itemImage) {

    }
}
