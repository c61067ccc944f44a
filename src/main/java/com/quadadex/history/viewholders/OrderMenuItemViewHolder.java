/*
 * Binds one ordered menu item into a history row: a capitalized label built from the item name and
 * quantity, its modifiers, its removed ingredients and a line price. bindMenuItem is the only
 * method with behaviour. The caller must assign context and have the views bound by
 * OrderMenuItemViewHolder_ViewBinding before calling it, since the constructor binds nothing.
 * Modifiers take one of two layouts depending on how many there are. For promotion items, modifier
 * prices are added to the unit price before it is multiplied by the item quantity. The
 * OrderHistoryView methods are empty, and getLocalizedText returns an empty string.
 */
package com.quadadex.history.viewholders;

import app.callbacks.LayoutInflaterHelper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quadadex.R;
import com.quadadex.R2;
import com.quadadex.history.OrderCartPresenter;
import com.quadadex.history.OrderHistoryView;
import com.quadadex.history.adapters.OrderModifierPriceAdapter;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.google.android.gms.maps.model.LatLng;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemAttributes;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.order.OrderIngredient;
import com.ixravel.solosdk.api.models.objects.order.OrderModifierItem;

import validation.ImageUrlHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderMenuItemViewHolder extends RecyclerView.ViewHolder implements OrderHistoryView {


    /**
     * Assigned by the creator of the holder. bindMenuItem reads it for string resources and hands
     * it to the modifier adapter, so a null context fails there with a NullPointerException.
     */
    public Context context;
    /**
     * These fields are filled by OrderMenuItemViewHolder_ViewBinding using the matching R.id
     * values, and they stay null until that binding runs.
     */
    @BindView(R2.id.name)
    TextView name;
    @BindView(R2.id.quantity)
    TextView quantity;
    @BindView(R2.id.price)
    TextView price;
    @BindView(R2.id.modifierItems)
    RecyclerView modifierItems;
    @BindView(R2.id.ingredients)
    TextView ingredients;
    @BindView(R2.id.txt_add_on)
    TextView txtAddOn;
    @BindView(R2.id.ic_modifier_items_drop_down)
    ImageView icModifierItemsDropDown;
    @BindView(R2.id.txt_add_on_total)
    TextView txtAddOnTotal;
    @BindView(R2.id.txt_modifieritem_name)
    TextView txtModifieritemName;
    @BindView(R2.id.txt_modifieritem_price)
    TextView txtModifieritemPrice;
    @BindView(R2.id.modifier_line_separator)
    View modifierLineSeparator;

    public OrderMenuItemViewHolder(View itemView) {
        super(itemView);
    }

    public final void bindMenuItem(MenuItem cartItem) {

        // This is a one-element array rather than a local boolean because the click lambda below
        // must change it, and lambdas can only capture effectively final locals. A new array is
        // made on each bind, so every rebind starts with the list collapsed.
        Boolean[] displayModifiers = new Boolean[1];
        displayModifiers[0] = false;

        String colorMain = AppPreferences.getInstance().getColorMain();
        colorMain = colorMain.replace("#", "");


        MenuItemAttributes menuItemModel = cartItem.getAttributes();


        // The label resource is filled with the item name and its quantity as text, and each word
        // is then capitalized.
        String label = context.getString(R.string.label_item_group, menuItemModel.getName(), String.valueOf(menuItemModel.getQuantity()));


        name.setText(AppUtils.capitalizeWords(label));

        // Base unit price of the item, before any modifier prices are added for promotions.
        double priceInDouble = cartItem.getAttributes().getPrice(null);

        int countModifierItems = cartItem.getOrderModifierItems().size();
        List<OrderModifierItem> filtered;
        boolean first = true;
        double promotionPrice = 0;
        // With more than one modifier, the add-on header, count, drop-down and a collapsible list
        // are shown. With exactly one, it is shown inline as name and price. With none, these
        // views are hidden.
        if (countModifierItems > 1) {


            txtAddOn.setText(AppPreferences.getInstance().translateOrDefault("add_ons_caps", context.getString(R.string.label_addons)));

            txtAddOn.setVisibility(View.VISIBLE);
            txtAddOnTotal.setVisibility(View.VISIBLE);
            txtAddOnTotal.setText(String.valueOf(countModifierItems));
            icModifierItemsDropDown.setVisibility(View.VISIBLE);

            modifierLineSeparator.setVisibility(View.VISIBLE);
            txtModifieritemName.setVisibility(View.GONE);
            txtModifieritemPrice.setVisibility(View.GONE);

            // Each tap flips the shared flag and then shows or hides the modifier list to match
            // it.
            icModifierItemsDropDown.setOnClickListener(v -> {
                displayModifiers[0] = !displayModifiers[0];
                modifierItems.setVisibility(displayModifiers[0] ? View.VISIBLE : View.GONE);
            });

            filtered = cartItem.getOrderModifierItems();
            // The adapter receives the context and the item's own modifier list, not a copy,
            // before it is attached to the RecyclerView.
            OrderModifierPriceAdapter orderModifierPriceAdapter = new OrderModifierPriceAdapter();
            orderModifierPriceAdapter.context = context;
            orderModifierPriceAdapter.items = filtered;

            // The list starts collapsed because the flag was just set to false.
            modifierItems.setVisibility(displayModifiers[0] ? View.VISIBLE : View.GONE);

            orderModifierPriceAdapter.notifyDataSetChanged();
            modifierItems.setAdapter(orderModifierPriceAdapter);
            // For a promotion item, each modifier adds its price times its own quantity to
            // promotionPrice. Example: modifiers of 1.50 × 2 and 0.75 × 1 give 3.75.
            for (OrderModifierItem orderModifierItem : cartItem.getOrderModifierItems()) {
                if (cartItem.getAttributes().getIsPromotion()) {
                    promotionPrice += (orderModifierItem.getAttributes().getPrice() * orderModifierItem.getAttributes().getQuantity());
                }
                if (first) {
                    first = false;
                }

            }
        } else {
            txtAddOn.setVisibility(View.GONE);
            txtAddOnTotal.setVisibility(View.GONE);
            icModifierItemsDropDown.setVisibility(View.GONE);
            modifierLineSeparator.setVisibility(View.GONE);
            modifierItems.setVisibility(View.GONE);
            txtModifieritemName.setVisibility(View.GONE);
            txtModifieritemPrice.setVisibility(View.GONE);

            // In this branch the list holds at most one modifier. It is shown inline only when its
            // name is non-empty; otherwise the name and price views stay hidden as set above.
            for (OrderModifierItem orderModifierItem : cartItem.getOrderModifierItems()) {
                if (cartItem.getAttributes().getIsPromotion()) {
                    promotionPrice += (orderModifierItem.getAttributes().getPrice() * orderModifierItem.getAttributes().getQuantity());
                }

                String modifierName = orderModifierItem.getAttributes().getName();
                if (!modifierName.isEmpty()) {

                    if (!modifierName.isEmpty()) {
                        txtModifieritemName.setVisibility(View.VISIBLE);
                        txtModifieritemPrice.setVisibility(View.VISIBLE);
                        txtModifieritemName.setText(orderModifierItem.getAttributes().getName());
                        // The raw double is written with String.valueOf, so 1.5 shows as "1.5"
                        // rather than going through the price formatter used for the total.
                        txtModifieritemPrice.setText(String.valueOf(orderModifierItem.getAttributes().getPrice()));
                    }
                }

            }

        }


        StringBuilder ingredientsBuilder = new StringBuilder();

        int totalIngredients = cartItem.getOrderIngredients().size();

        if (totalIngredients > 0) {

            // Any colon in the translated prefix is removed, then a space and the names are
            // appended. Example: a translation "Remove:" with ingredients onion and tomato gives
            // "Remove onion, tomato".
            ingredientsBuilder.append(AppPreferences.getInstance().translate("remove").replace(":", ""));
            ingredientsBuilder.append(" ");

            // The flag is reset here so that no comma is written before the first ingredient name.
            first = true;

            for (OrderIngredient ingredientItem : cartItem.getOrderIngredients()) {

                if (!first) {
                    ingredientsBuilder.append(", ");
                } else {
                    first = false;
                }

                ingredientsBuilder.append(ingredientItem.getAttributes().getName());
            }
        }

        // The builder is empty only when there are no ingredients, and in that case the view is
        // hidden.
        if (ingredientsBuilder.length() > 0) {
            ingredients.setText(ingredientsBuilder.toString());
            ingredients.setVisibility(View.VISIBLE);
        } else {
            ingredients.setVisibility(View.GONE);
        }

        // promotionPrice is summed from the modifiers in both branches. With no modifiers it
        // stays 0.
        if (cartItem.getAttributes().getIsPromotion()) {
            priceInDouble += promotionPrice;
        }

        // The promotion-adjusted unit price times the item quantity. Example: a unit price of 5.00
        // plus 3.75 of modifiers on a promotion gives 8.75, and with quantity 2 the total is
        // 17.50.
        double totalPrice = priceInDouble * (cartItem.getAttributes().getQuantity());

        // A total of zero or less shows the translated "free" text instead of a formatted amount.
        if (totalPrice <= 0) {
            LayoutInflaterHelper.setTranslatedText(price, "free");
        } else {
            price.setText(ImageUrlHelper.formatPrice(priceInDouble * cartItem.getAttributes().getQuantity()));

        }


    }

    /**
     * This and the remaining OrderHistoryView methods have empty bodies in this holder.
     */
    @Override
    public final void setupTranslations() {


    }

    @Override
    public final void setupFonts() {

    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void setPresenter(Object presenter) {

    }

    @Override
    public final void showOrderList(ArrayList orderHistoryArrayList, boolean isNext) {

    }

    @Override
    public final void showOrderDetails(OrderHistory model) {

    }

    @Override
    public final void showTitle(String label) {

    }

    @Override
    public final void displayOrderItems(OrderDetails orderDetails, ArrayList itemArrayList) {

    }

    @Override
    public final void reorderItems() {

    }

    @Override
    public final void showEmptyState() {

    }

    @Override
    public final void showError(String error) {

    }

    @Override
    public final void showStoreDetails(OrderDetails orderDetails, Store store) {

    }

    @Override
    public final void showRoute(LatLng pickup, LatLng dropoff) {

    }


    @Override
    public final void showStatusTimeline(OrderStatus orderStatus, List status) {

    }

    @Override
    public final void updateOrderStatus(OrderDetails orderDetails, OrderStatus order) {

    }

    @Override
    public final void setCartExpiry() {

    }

    @Override
    public final void showAlert(String message) {

    }

    @Override
    public final void hideLoading() {

    }

    @Override
    public final void notifyItemChanged(int position) {

    }

    /**
     * Returns an empty string for every key.
     */
    @Override
    public final String getLocalizedText(String key) {
        return "";
    }

    @Override
    public final void showMarker(LatLng location, String title) {

    }

    @Override
    public final void showOrders(ArrayList orderHistoryArrayList, boolean isNext) {

    }

    @Override
    public final void cancel() {

    }

    @Override
    public void logEvent(String str, java.util.HashMap hashMap, String str2, double d) {
    }
}
