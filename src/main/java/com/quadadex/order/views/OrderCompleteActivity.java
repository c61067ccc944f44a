/*
 * Shows a screen with a title, a message and an order-again button. onCreate sets the layout,
 * binds the views and creates an OrderStorePresenter with this activity as its view, and onResume
 * asks that presenter to loadLocalData. setupFonts, setupTranslations and setupViews fill those
 * three views but aren't called from this class. The other OrderView callbacks are empty apart
 * from setPresenter.
 */
package com.quadadex.order.views;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadadex.R;
import com.quadadex.base.BaseActivity;
import com.quadadex.order.OrderCallback;
import com.quadadex.order.OrderStorePresenter;
import com.quadadex.order.OrderView;
import app.callbacks.LayoutInflaterHelper;
import com.quadadex.utils.helper.AppPreferences;
import app.core.ViewerCallback;
import app.ui.click.ClickDispatcher;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import images.ImageOptions;

public class OrderCompleteActivity extends BaseActivity implements OrderView {


    @BindView(2131364079)
    TextView title;
    @BindView(2131363232)
    TextView message;
    @BindView(2131363438)
    Button order;

    /**
     * Replaced by setPresenter; onResume casts it to OrderStorePresenter, so another OrderCallback
     * type stored here makes that cast throw ClassCastException.
     */
    public OrderCallback presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind(this), which looks up views in the
        // activity's window.
        setContentView(R.layout.activity_order_complete);

        ButterKnife.bind(this);

        // Created after binding, with this activity passed as its view.
        presenter = new OrderStorePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        ((OrderStorePresenter) presenter).loadLocalData();
    }

    @Override
    public void onAddressChanged(Address address) {

    }

    @Override
    public void showLocation(LatLng here, String label) {

    }

    @Override
    public void showStores(ArrayList stores, ArrayList invalidStores) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onDataLoaded(ArrayList stores, ArrayList othersStore) {

    }

    @Override
    public void showList(ArrayList stores) {

    }

    @Override
    public void showDeliveryAddress(Address address) {

    }

    @Override
    public void showPickupAddress(Address store) {

    }

    @Override
    public void showNote(String note) {

    }

    @Override
    public void showCode(String code) {

    }

    @Override
    public void showStoreInfo(Store store, String serviceType) {

    }

    @Override
    public void showCoordinates(LatLng position) {

    }

    @Override
    public void showBillingAddress(Address address) {

    }

    @Override
    public void showOrderMap(OrderType orderType, LatLng origin, @Nullable LatLng dest, @Nullable LatLngBounds storeLocations) {

    }

    @Override
    public void showOrderStatus(OrderStatus status, List orderStatuses) {

    }

    @Override
    public void showOrderDetails(OrderDetails orderDetails) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showStore(Store store) {

    }

    @Override
    public void showStoreAt(int i, Store store, boolean isServiceAvailable) {

    }

    @Override
    public void showStatus(String s) {

    }

    @Override
    public void showTitle(String s) {

    }

    @Override
    public void showStatusUpdate(OrderStatus orderStatus) {

    }

    @Override
    public void showAddressSelection(Address address, boolean isValid) {

    }

    @Override
    public void showAddressDetails(Address address, boolean isValid) {

    }

    @Override
    public void showSubtitle(String s) {

    }

    @Override
    public void showPair(String s, String s1) {

    }

    @Override
    public void showSelectedFilters(Set filters) {

    }

    @Override
    public void preloadImage(String s, ImageOptions width) {

    }

    @Override
    public void setPresenter(Object presenter) {
        // A non-OrderCallback argument throws ClassCastException; null passes the cast and leaves
        // presenter null.
        this.presenter = (OrderCallback) presenter;
    }

    @Override
    public void setupFonts() {
        // Both typefaces come from ViewerCallback.sharedInstance and are cast to Typeface, so a
        // value of another type throws ClassCastException here.
        title.setTypeface((Typeface) ViewerCallback.sharedInstance.titleTypeface);
        message.setTypeface((Typeface) ViewerCallback.sharedInstance.messageTypeface);
    }

    @Override
    public void setupTranslations() {
        LayoutInflaterHelper.s(title, "order_status_caps");
        LayoutInflaterHelper.s(message, "order_complete");
        // translate gets no fallback text, unlike the dialogs' translateOrDefault calls.
        order.setText(AppPreferences.getInstance().translate("order_again"));
    }

    @Override
    public void setupViews() {
        // The order button sends code 11 to ClickDispatcher.
        order.setOnClickListener(new ClickDispatcher(this, 11));
    }
}
