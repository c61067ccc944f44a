/*
 * Renders one saved address as a RecyclerView row. bindAddress reads the address's label and first
 * line, picks the label icon and bookmark style, shows or hides the selection tick, then attaches
 * click listeners for the row and the bookmark. AddressViewHolder_ViewBinding fills the
 * package-private view fields, and it must run before bindAddress. The class implements OrderView,
 * but none of those callbacks changes a view, so all display work happens in bindAddress.
 */
package com.quadadex.order.viewholders;

import androidx.core.widget.ImageViewCompat;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quadadex.R;
import com.quadadex.order.OrderCallback;
import com.quadadex.order.OrderView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import androidx.core.content.ContextCompat;
import images.ImageOptions;

public class AddressViewHolder extends RecyclerView.ViewHolder implements OrderView {


    @BindView(R.id.card)
    MaterialCardView card;

    @BindView(R.id.container)
    ConstraintLayout container;

    @BindView(R.id.label)
    TextView label;

    @BindView(R.id.icon_label)
    ImageView iconLabel;

    @BindView(R.id.icon_selected)
    ImageView iconSelected;

    @BindView(R.id.line)
    TextView line;

    @BindView(R.id.bookmark)
    FloatingActionButton bookmark;

    public OrderCallback presenter;

    public AddressViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void setPresenter(Object presenter) {
        // The cast throws ClassCastException when the argument is not an OrderCallback.
        OrderCallback callback = (OrderCallback) presenter;
    }

    /**
     * This and the OrderView callbacks below leave the row untouched. Only bindAddress sets its
     * views.
     */
    @Override
    public final void setupViews() {

    }

    @Override
    public final void setupFonts() {

    }

    @Override
    public final void setupTranslations() {

    }

    @Override
    public final void showAddressDetails(Address address, boolean isSelectedAddress) {

    }

    @Override
    public final void showTitle(String title) {

    }

    @Override
    public final void showSubtitle(String text) {

    }

    @Override
    public final void showPickupAddress(Address address) {

    }

    @Override
    public final void showDeliveryAddress(Address address) {

    }

    @Override
    public final void showBillingAddress(Address address) {

    }

    @Override
    public final void showStatus(String text) {

    }

    @Override
    public final void showOrderDetails(OrderDetails orderDetails) {

    }

    @Override
    public final void showNote(String text) {

    }

    @Override
    public final void showPair(String key, String value) {

    }

    @Override
    public final void showList(ArrayList list) {

    }

    @Override
    public final void showAddressSelection(Address address, boolean isSelected) {

    }

    @Override
    public final void onAddressChanged(Address address) {

    }

    @Override
    public final void showStore(Store store) {

    }

    @Override
    public final void showOrderStatus(OrderStatus orderStatus, List historyOrderStatusList) {

    }

    @Override
    public final void showError(String text) {

    }

    @Override
    public final void showSelectedFilters(Set selectedFilters) {

    }

    @Override
    public final void preloadImage(String url, ImageOptions options) {

    }

    @Override
    public final void showMessage(String text) {

    }

    @Override
    public final void showStores(ArrayList stores, ArrayList storesFiltered) {

    }

    @Override
    public final void showStoreAt(int position, Store store, boolean isSelected) {

    }

    @Override
    public final void showLocation(LatLng latLng, String text) {

    }

    @Override
    public final void showCoordinates(LatLng target) {

    }

    @Override
    public final void showEmptyState() {

    }

    @Override
    public final void showStoreInfo(Store store, String additionalInfo) {

    }

    @Override
    public final void onDataLoaded(ArrayList stores, ArrayList filteredStores) {

    }

    @Override
    public final void showOrderMap(OrderType orderType, LatLng startingLatLng, LatLng endingLatLng, LatLngBounds nwBounds) {

    }

    @Override
    public final void showCode(String code) {

    }

    @Override
    public final void showStatusUpdate(OrderStatus orderStatusUpdate) {

    }

    @Override
    public final void hideProgress() {

    }

    /**
     * Recycled rows arrive with an earlier address's state, so each branch sets both content and
     * visibility. The address and its attributes must be non-null, since both are dereferenced
     * without checks.
     */
    public final void bindAddress(Address address, boolean isSelectedAddress) {

        // This local shadows the label field, which is why the TextView is reached through
        // this.label below.
        String label = address.getAttributes().getLabel();
        // A label counts as present only if it is non-null, non-empty and not the text "null" in
        // any letter case. For example, "NULL" takes the else branch just like an empty string.
        if (label != null && !label.isEmpty() && !label.equalsIgnoreCase("null")) {
            bookmark.setImageResource(2131230972);
            bookmark.setColorFilter(Color.parseColor("#F22424"));
            this.label.setText(address.getAttributes().getLabel());
            this.label.setVisibility(View.VISIBLE);
            iconLabel.setVisibility(View.VISIBLE);

            // This default icon stays when the label matches none of the names below. Matching
            // ignores case and accepts either the English label or the Arabic string beside it, so
            // "home" gets the Home icon while "Gym" keeps the default.
            int resId = 2131231288;
            if (label.equalsIgnoreCase("Home") || label.equalsIgnoreCase("البيت"))
                resId = 2131231350;
            else if (label.equalsIgnoreCase("Work") || label.equalsIgnoreCase("عمل"))
                resId = 2131231496;
            else if (label.equalsIgnoreCase("Friends House") || label.equalsIgnoreCase("منزل صديقي"))
                resId = 2131231336;

            iconLabel.setImageResource(resId);

            // The accent colour is applied as an image tint list, so whichever icon was chosen
            // above is drawn in the same colour.
            int colorAccent = ContextCompat.getColor(itemView.getContext(), 2131099823);
            ImageViewCompat.setImageTintList(iconLabel, ColorStateList.valueOf(colorAccent));

        } else {
            // Unlabelled addresses get the other bookmark drawable with the #BABABA tint. Both
            // label views become GONE, so they give up their space in the layout.
            bookmark.setImageResource(2131230973);
            bookmark.setColorFilter(Color.parseColor("#BABABA"));

            this.label.setVisibility(View.GONE);
            iconLabel.setVisibility(View.GONE);
        }

        line.setText(address.getAttributes().getLine1());

        // INVISIBLE rather than GONE keeps the tick's space, so the text does not shift between
        // selected and unselected rows.
        iconSelected.setVisibility(isSelectedAddress ? View.VISIBLE : View.INVISIBLE);

        // Both listeners receive this holder, the raw label string (which may be null or "null")
        // and the address. The last argument is 0 for the row and 1 for the bookmark.
        container.setOnClickListener(new AddressClickListener(this, label, address, 0));

        bookmark.setOnClickListener(new AddressClickListener(this, label, address, 1));
    }

    /**
     * Does nothing, like the other OrderView callbacks.
     */
    @Override
    public void setCartExpiry() {
    }

    @Override
    public void logEvent(String str, java.util.HashMap hashMap, String str2, double d) {
    }
}
