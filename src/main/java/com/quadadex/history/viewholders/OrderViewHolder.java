/*
 * Binds one order summary row in the order history list. bindOrder picks the status icon and
 * colour from the numeric sequence and shows the first usable of three id fields. It also converts
 * the creation timestamp from UTC to the device time zone and sets the total, the reorder button
 * and the table label. Row, details and reorder taps go to listener objects that receive this
 * holder, the order and a code of 0 or 1. The caller must assign context and bind the views first.
 * setupTranslations sets the button captions and is not called from bindOrder.
 */
package com.quadadex.history.viewholders;

import app.callbacks.LayoutInflaterHelper;

import app.helper.PriceFormatter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsTracker;

import butterknife.BindView;

import com.quadadex.R;
import com.quadadex.R2;
import com.quadadex.history.OrderCartPresenter;
import com.quadadex.history.OrderHistoryView;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;
import com.ixravel.solosdk.api.models.objects.Store;

import validation.ImageUrlHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;



import androidx.core.content.ContextCompat;
import androidx.core.content.ContextCompat;

public class OrderViewHolder extends RecyclerView.ViewHolder implements OrderHistoryView {


    /**
     * Must be assigned before bindOrder, which uses it to load drawables and colours.
     */
    public Context context;
    @BindView(R2.id.container)
    ConstraintLayout container;
    @BindView(R2.id.icon)
    ImageView icon;
    @BindView(R2.id.status)
    TextView status;
    @BindView(R2.id.id)
    TextView id;
    @BindView(R2.id.date)
    TextView date;
    @BindView(R2.id.time)
    TextView time;
    @BindView(R2.id.price)
    TextView price;
    @BindView(R2.id.priceContainer)
    MaterialCardView priceContainer;
    @BindView(R2.id.reorder)
    MaterialButton reorder;
    @BindView(R2.id.details)
    MaterialButton details;
    @BindView(R2.id.iv_table)
    ImageView ivTable;
    @BindView(R2.id.table_number)
    TextView tableNumber;
    @BindView(R2.id.spacer)
    View spacer;
    public OrderCartPresenter presenter;

    public OrderViewHolder(View itemView) {
        super(itemView);
    }
    public final void bindOrder(final OrderHistory model) {
        // A tap on the whole row reports code 0 to OrderClickListener, while the details button
        // reports code 1 to the same listener class.
        container.setOnClickListener(new OrderClickListener(this, model, 0));

        //order status

        int statusCode = Integer.valueOf(model.getSequence());


        // Both ranges are inclusive bounds taken from OrderStatusType values. Any sequence outside
        // both ranges gets the cancelled icon in red. Color.parseColor throws
        // IllegalArgumentException if the stored main colour is not a valid colour string.
        if (statusCode >= OrderStatusType.INITIATED.getValue() && statusCode <= OrderStatusType.DELIVERY_IN_PROGRESS.getValue()) {
            icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_picked));
            status.setTextColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
        } else if (statusCode >= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue() && statusCode <= OrderStatusType.FINISHED.getValue()) {
            icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_delivered));
            status.setTextColor(Color.parseColor("#10C735"));
        } else {
            icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_order_cancelled));
            status.setTextColor(Color.parseColor("#F22424"));
        }

        status.setText(" " + model.getDescription());


        //id
        String orderId = model.getDisplayId();
        // The fallback order is display id, then code, then the raw id. Null, empty and the
        // literal text "null" all count as missing.
        if (orderId == null || orderId.isEmpty() || orderId.equalsIgnoreCase("null")) {
            orderId = model.getCode();
        }

        if (orderId == null || orderId.isEmpty() || orderId.equalsIgnoreCase("null")) {
            orderId = model.getId();
        }



        String idLabel = AppPreferences.getInstance().translateOrDefault("order_id_label", "Order ID (x)");

        // The case-insensitive pattern replaces every "(x)" or "(X)" in the label with the
        // formatted id.
        idLabel = idLabel.replaceAll("(?i)\\(x\\)", ImageUrlHelper.formatNumber(orderId));

        id.setText(idLabel);

        try {
            // The timestamp is parsed as UTC with a literal T between date and time. It is then
            // reformatted in the device's default zone and locale.
            SimpleDateFormat dateFormatLocal = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            dateFormatLocal.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            Date dateObj = dateFormatLocal.parse(model.getCreatedAt());
            SimpleDateFormat finalFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault());
            finalFormat.setTimeZone(TimeZone.getDefault());
            String dateObjStr = finalFormat.format(dateObj);

            // Splitting on spaces yields the date, the clock time and the AM/PM marker, for
            // example "09:30" and "PM", which are joined back together for the time view.
            String[] dateArr = dateObjStr.split(" ");

            date.setText(dateArr[0]);
            time.setText(dateArr[1] + " " + dateArr[2]);


        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The primary colour's alpha byte is masked off and replaced with 0x0D, which is 13 of 255
        // or about 5% opacity. Example: 0xFF1E88E5 becomes "#0D1E88E5".
        int colorPrimary = AppUtils.getPrimaryColor(itemView.getContext()) & 0x00FFFFFF;
        String colorCode = String.format("#0D%06X", colorPrimary);

        priceContainer.setCardBackgroundColor(Color.parseColor(colorCode));

        boolean hasDiscount = AnalyticsTracker.hasValue(model.getDiscountDisplay());

        price.setText(PriceFormatter.formatCurrency(model.getTotal(), true, hasDiscount, false));

        // The reorder button needs both the reorderable flag and a sequence at or past FINISHED.
        boolean canReorder = model.isReorderable() && model.getSequence() >= OrderStatusType.FINISHED.getValue();

        reorder.setVisibility(canReorder ? View.VISIBLE : View.GONE);
        // Menu-only applications get a black button tint, and all others get white.
        if (AppPreferences.getInstance().getApplication().getAttributes().getMenuOnly()) {
            reorder.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.accent_black)));
        } else {
            reorder.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)));

        }
        // The plain replace here is case-sensitive, unlike the id label. A table label of "12"
        // turns "Table (x)" into "Table 12".
        if (!model.getTableLabel().isEmpty()) {
            ivTable.setVisibility(View.VISIBLE);
            tableNumber.setVisibility(View.VISIBLE);
            String TableLabel = AppPreferences.getInstance().translateOrDefault("table", "Table (x)").replace("(x)", model.getTableLabel());
            tableNumber.setText(TableLabel);
        } else {
            ivTable.setVisibility(View.GONE);
            tableNumber.setVisibility(View.GONE);
        }


        // Reorder taps go to ViewHolderClickListener with code 1.
        reorder.setOnClickListener(new ViewHolderClickListener(this, model, 1));
        details.setOnClickListener(new OrderClickListener(this, model, 1));


        // The spacer depends on isReorderable alone, without the sequence check applied to the
        // reorder button.
        spacer.setVisibility(model.isReorderable() ? View.VISIBLE : View.GONE);
    }



    /**
     * Sets the two button captions from translations, falling back to the given English text.
     */
    @Override
    public final void setupTranslations() {

        LayoutInflaterHelper.setTranslatedTextOrDefault("reorder_this_caps", "REORDER THIS", reorder);
        LayoutInflaterHelper.setTranslatedTextOrDefault("more_details_caps", "MORE DETAILS", details);


    }

    /**
     * This method and all the OrderHistoryView methods below it have empty bodies.
     */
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
