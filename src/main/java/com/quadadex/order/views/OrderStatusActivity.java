/*
 * Shows the progress of one order as a five-step checklist with a time beside each step. onResume
 * starts presenter updates and enqueues a fetch of the order named by the "order_id" intent extra;
 * without that extra it toasts a translated error and closes. showOrderDetails shows the order
 * code and asks the presenter to refresh. showList feeds each status entry to showStatusUpdate,
 * which ticks the matching step and every earlier one, then schedules another refresh on the
 * shared handler a minute later until the newest status reaches arrived-at-customer. The presenter
 * field must hold an OrderStorePresenter, because several methods cast it to that type, and most
 * OrderView callbacks here do nothing.
 */
package com.quadadex.order.views;

import app.callbacks2.RefreshRunnable;

import api.OrderApi2;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.order.IndexClickListener;
import app.order.OrderStatusClickListener;

import com.quadadex.R;
import com.quadadex.base.BaseActivity;
import com.quadadex.order.OrderCallback;
import com.quadadex.order.OrderResponseHandler;
import com.quadadex.order.OrderStorePresenter;
import com.quadadex.order.OrderView;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import api.ApiClient;
import headers.ApiHeaders;
import images.ImageOptions;
import fonts.FontStore;
import app.callbacks.LayoutInflaterHelper;

public class OrderStatusActivity extends BaseActivity implements OrderView {

    /**
     * ButterKnife.bind in onCreate fills these fields from the layout ids, so they are null before
     * that call. They are package-private so the generated binding class in this package can
     * assign them.
     */
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.container)
    ConstraintLayout container;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.id_label)
    TextView idLabel;
    @BindView(R.id.code)
    TextView code;
    /**
     * The confirmed, preparing, onTheWay, delivered and rating checkboxes form the checklist. Each
     * *Time label starts with the translated on_progress text until showStatusUpdate puts a time
     * there or blanks it.
     */
    @BindView(R.id.confirmed)
    MaterialCheckBox confirmed;
    @BindView(R.id.confirmed_time)
    TextView confirmedTime;
    @BindView(R.id.preparing)
    MaterialCheckBox preparing;
    @BindView(R.id.preparing_time)
    TextView preparingTime;
    @BindView(R.id.on_the_way)
    MaterialCheckBox onTheWay;
    @BindView(R.id.on_the_way_time)
    TextView onTheWayTime;
    @BindView(R.id.delivered)
    MaterialCheckBox delivered;
    @BindView(R.id.delivered_time)
    TextView deliveredTime;
    @BindView(R.id.rating)
    MaterialCheckBox rating;
    @BindView(R.id.track)
    MaterialButton track;
    @BindView(R.id.rate)
    MaterialButton rate;
    @BindView(R.id.cancel)
    MaterialButton cancel;

    /**
     * Stays null until showList first schedules a refresh, which is why onBackPressed checks it.
     * It holds at most one pending refresh, because each new post first clears its earlier
     * callbacks.
     */
    public Handler handler;
    /**
     * Set in onCreate and replaceable through setPresenter. onResume and showOrderDetails cast it
     * to OrderStorePresenter, so a replacement of any other type throws ClassCastException there.
     */
    public OrderCallback presenter;
    /**
     * Stays empty until onResume finds the extra, and is read again from the current intent on
     * every resume.
     */
    public String orderId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before ButterKnife.bind, which looks up the bound ids in the view tree this
        // call builds.
        setContentView(2131558462);
        ButterKnife.bind(this);
        presenter = new OrderStorePresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes the onResume that follows read the new order_id rather
        // than the one the activity started with.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((OrderStorePresenter) presenter).startUpdates();

        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so both checks are needed
        // before reading the id.
        if (extras != null && extras.containsKey("order_id")) {
            orderId = extras.getString("order_id");
            OrderStorePresenter orderPresenter = (OrderStorePresenter) presenter;
            ApiClient apiClient = ApiClient.getInstance();
            OrderResponseHandler responseHandler = new OrderResponseHandler(orderPresenter, 2);
            HashMap headers = ApiHeaders.instance.getHeaders();
            // enqueue returns at once; responseHandler, which wraps the same presenter, receives
            // the result later on its own.
            apiClient.enqueue(((OrderApi2) apiClient.service).getOrder(headers, orderId,
                    "items,location,customerAddress,payments,loyalty-points-transactions"), responseHandler);
        } else {
            // showStatus toasts this text and then leaves the screen through onBackPressed.
            showStatus(AppPreferences.getInstance().translate("retrieving_order_details_error"));
        }
    }

    @Override
    public void onBackPressed() {
        // Removing every pending callback stops a scheduled refresh from firing after the user
        // leaves the screen.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onBackPressed();
        finish();
    }

    @Override
    public void setupViews() {
        // back and track share one listener class and are told apart by the second argument. rate
        // and cancel are told apart by the index given to IndexClickListener.
        back.setOnClickListener(new OrderStatusClickListener(this, 0));

        track.setOnClickListener(new OrderStatusClickListener(this, 1));

        rate.setOnClickListener(new IndexClickListener(0));

        cancel.setOnClickListener(new IndexClickListener(1));
    }

    @Override
    public void setupTranslations() {
        // The four time labels start with the on_progress text and keep it until a matching status
        // entry arrives.
        LayoutInflaterHelper.setTranslation(message, "order_status_caps");
        LayoutInflaterHelper.setTranslation(idLabel, "your_order_id");
        track.setText(AppPreferences.getInstance().translate("live_tracking"));
        confirmed.setText(AppPreferences.getInstance().translate("order_confirmed"));
        LayoutInflaterHelper.setTranslation(confirmedTime, "on_progress");
        preparing.setText(AppPreferences.getInstance().translate("preparing_food"));
        LayoutInflaterHelper.setTranslation(preparingTime, "on_progress");
        onTheWay.setText(AppPreferences.getInstance().translate("food_on_the_way"));
        LayoutInflaterHelper.setTranslation(onTheWayTime, "on_progress");
        delivered.setText(AppPreferences.getInstance().translate("delivered_to_you"));
        LayoutInflaterHelper.setTranslation(deliveredTime, "on_progress");
        rating.setText(AppPreferences.getInstance().translate("rating"));
        rate.setText(AppPreferences.getInstance().translate("rate_now"));
        cancel.setText(AppPreferences.getInstance().translate("cancel_order"));
    }

    @Override
    public void setupFonts() {
        // FontStore.current values are cast to Typeface. idLabel and the time labels are not set
        // here, so they keep the layout's font.
        message.setTypeface((Typeface) FontStore.current.medium);
        code.setTypeface((Typeface) FontStore.current.regular);
        confirmed.setTypeface((Typeface) FontStore.current.regular);
        preparing.setTypeface((Typeface) FontStore.current.regular);
        onTheWay.setTypeface((Typeface) FontStore.current.regular);
        delivered.setTypeface((Typeface) FontStore.current.regular);
        rating.setTypeface((Typeface) FontStore.current.regular);
    }

    @Override
    public void onAddressChanged(Address address) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showOrderDetails(OrderDetails order) {
        dismissDialogs();
        // Falls back to the order id when the code is empty. For example, a code of "" shows the
        // id instead. getCode must not return null, or isEmpty throws.
        if (!order.getCode().isEmpty()) code.setText(order.getCode());
        else code.setText(order.getId());

        ((OrderStorePresenter) presenter).refreshOrder();
    }

    /**
     * Reward and transaction lists are ignored on this screen.
     */
    @Override
    public void onDataLoaded(ArrayList rewardsTransactions, ArrayList transactions) {

    }

    @Override
    public void showOrderStatus(OrderStatus status, List history) {

    }

    @Override
    public void showAddressSelection(Address address, boolean expectingAddress) {

    }

    @Override
    public void showCoordinates(LatLng position) {

    }

    @Override
    public void showAddressDetails(Address address, boolean isSelected) {

    }

    @Override
    public void showCode(String code) {

    }

    @Override
    public void showSubtitle(String subtitle) {

    }

    @Override
    public void showTitle(String title) {

    }

    /**
     * Expects OrderStatus entries with the newest at index 0. Each entry goes through
     * showStatusUpdate, and because a later step also ticks the earlier ones, the final ticks do
     * not depend on list order.
     */
    @Override
    public void showList(ArrayList orders) {
        // An empty list skips the updates and the rescheduling, but the lines after this block
        // still reveal the content.
        if (orders.size() > 0) {
            for (OrderStatus order : (ArrayList<OrderStatus>) orders) {
                showStatusUpdate(order);
            }

            OrderStatus mostRecent = (OrderStatus) orders.get(0);

            // Refresh again in a minute until the order has reached the customer.
            if (mostRecent.getSequence() < OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {
                // Clears any earlier pending refresh so that two refreshes never queue up at once.
                if (handler != null) handler.removeCallbacksAndMessages(null);

                // new Handler() binds to the looper of the calling thread, so the refresh runs on
                // that thread.
                handler = new Handler();
                // For example, a newest sequence below ARRIVED_AT_CUSTOMER queues a run 60000 ms
                // later. At or above it, nothing new is queued.
                handler.postDelayed(new RefreshRunnable(this, 22), 60000L);
            }
        }

        // Swaps the spinner for the checklist and shows the cancel button, whatever the list
        // contained.
        progress.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.VISIBLE);
    }

    /**
     * Builds both formats on every call. The time is parsed in the device time zone and printed as
     * 12-hour time, so a time part of 14:05:00 shows "2:05 PM". DateFormat.parse(String) ignores
     * text after the seconds. The first three steps need an exact sequence match, while any
     * sequence at or above ARRIVED_AT_CUSTOMER counts as delivered.
     */
    @Override
    public void showStatusUpdate(OrderStatus status) {
        DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        originalFormat.setTimeZone(TimeZone.getDefault());

        DateFormat targetFormat = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
        targetFormat.setTimeZone(TimeZone.getDefault());

        if (status.getSequence() == OrderStatusType.POSTED.getValue()) {
            Date date = null;
            try {
                // setChecked comes after parse inside the try, so a time that cannot be parsed
                // leaves the step unticked and its label unchanged.
                date = originalFormat.parse(status.getTime());
                confirmed.setChecked(true);
                confirmed.setTextColor(AppUtils.getPrimaryColor(this));
                confirmedTime.setText(targetFormat.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (status.getSequence() == OrderStatusType.IN_KITCHEN.getValue()) {
            // An earlier step that never got its own entry is ticked with a blank time. The
            // isChecked guard keeps a time already shown from being cleared.
            if (!confirmed.isChecked()) {
                confirmed.setChecked(true);
                confirmed.setTextColor(AppUtils.getPrimaryColor(this));
                confirmedTime.setText("");
            }
            Date date = null;
            try {
                date = originalFormat.parse(status.getTime());
                preparing.setChecked(true);
                preparing.setTextColor(AppUtils.getPrimaryColor(this));
                preparingTime.setText(targetFormat.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (status.getSequence() == OrderStatusType.DELIVERY_IN_PROGRESS.getValue()) {
            if (!confirmed.isChecked()) {
                confirmed.setChecked(true);
                confirmed.setTextColor(AppUtils.getPrimaryColor(this));
                confirmedTime.setText("");
            }
            if (!preparing.isChecked()) {
                preparing.setChecked(true);
                preparing.setTextColor(AppUtils.getPrimaryColor(this));
                preparingTime.setText("");
            }
            Date date = null;
            try {
                date = originalFormat.parse(status.getTime());
                onTheWay.setChecked(true);
                onTheWay.setTextColor(AppUtils.getPrimaryColor(this));
                onTheWayTime.setText(targetFormat.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Uses >= so that every later status also fills the delivered step and all three steps
        // before it.
        if (status.getSequence() >= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {
            if (!confirmed.isChecked()) {
                confirmed.setChecked(true);
                confirmed.setTextColor(AppUtils.getPrimaryColor(this));
                confirmedTime.setText("");
            }
            if (!preparing.isChecked()) {
                preparing.setChecked(true);
                preparing.setTextColor(AppUtils.getPrimaryColor(this));
                preparingTime.setText("");
            }
            if (!onTheWay.isChecked()) {
                onTheWay.setChecked(true);
                onTheWay.setTextColor(AppUtils.getPrimaryColor(this));
                onTheWayTime.setText("");
            }
            Date date = null;
            try {
                date = originalFormat.parse(status.getTime());
                delivered.setChecked(true);
                delivered.setTextColor(AppUtils.getPrimaryColor(this));
                deliveredTime.setText(targetFormat.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // After arrival the rating step is ticked and rate is styled with the primary colour.
            rating.setChecked(true);

            rating.setTextColor(AppUtils.getPrimaryColor(this));

            rate.setTextColor(ContextCompat.getColor(this, 2131100985));
            rate.setBackgroundColor(AppUtils.getPrimaryColor(this));
            // The pressed and unpressed states get the same primary colour, so the stroke does not
            // change when pressed.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_pressed},
                            new int[]{android.R.attr.state_pressed}
                    },
                    new int[]{
                            AppUtils.getPrimaryColor(this),
                            AppUtils.getPrimaryColor(this),
                    });
            rate.setStrokeColor(colorStateList);
            rate.setClickable(true);

            // After arrival cancel gets a fixed colour and stops responding to clicks.
            cancel.setBackgroundColor(ContextCompat.getColor(this, 2131100918));
            cancel.setClickable(false);
        }
    }

    @Override
    public void showNote(String note) {

    }

    @Override
    public void preloadImage(String url, ImageOptions options) {

    }

    @Override
    public void showPair(String title, String subtitle) {

    }

    @Override
    public void showLocation(LatLng location, String address) {

    }

    @Override
    public void showOrderMap(OrderType orderType, LatLng customerLocation, LatLng storeLocation, LatLngBounds markersBounds) {

    }

    @Override
    public void showStores(ArrayList stores, ArrayList addresses) {

    }

    @Override
    public void setPresenter(Object presenter) {
        // Throws ClassCastException if the argument is not an OrderCallback.
        this.presenter = (OrderCallback) presenter;
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showStoreAt(int deliveryOrPickup, Store store, boolean isOpen) {

    }

    @Override
    public void showStore(Store store) {

    }

    @Override
    public void showStoreInfo(Store store, String otherDetails) {

    }

    @Override
    public void showBillingAddress(Address address) {

    }

    @Override
    public void showDeliveryAddress(Address address) {

    }

    @Override
    public void showPickupAddress(Address address) {

    }

    @Override
    public void showStatus(String status) {
        // Dismisses any open dialog before the toast. onBackPressed then clears the pending
        // refresh and finishes the activity.
        dismissDialogs();
        Toast.makeText(this, status, Toast.LENGTH_SHORT).show();
        this.onBackPressed();
        finish();
    }

    @Override
    public void showSelectedFilters(Set selectedKeys) {

    }
}
