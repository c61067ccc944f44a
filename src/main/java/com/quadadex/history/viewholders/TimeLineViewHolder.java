/*
 * Renders one entry of an order status timeline: a time, a description, and a marker with
 * connecting lines. Unlike the other holders, its constructor binds its own views with
 * ButterKnife, stores the context, initialises the timeline line with the given view type and
 * applies a shared typeface. bindStatus converts the entry's UTC time to a local clock time and
 * colours the row by whether the step is done and whether the order was cancelled. The
 * OrderHistoryView methods other than setupFonts are empty.
 */
package com.quadadex.history.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadadex.R;
import com.quadadex.R2;
import com.quadadex.history.OrderCartPresenter;
import com.quadadex.history.OrderHistoryView;
import com.quadadex.utils.helper.AppPreferences;
import com.github.vipulasri.timelineview.TimelineView;
import com.google.android.gms.maps.model.LatLng;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.Store;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.core.ViewerCallback;

import androidx.core.content.ContextCompat;

public class TimeLineViewHolder extends RecyclerView.ViewHolder implements OrderHistoryView {


    @BindView(R2.id.timelineView)
    TimelineView timelineView;
    @BindView(R2.id.timeContainer)
    TextView time;
    @BindView(R2.id.descriptionContainer)
    TextView description;
    @BindView(R2.id.driverChat)
    ConstraintLayout driverChat;
    @BindView(R2.id.driverChatButton)
    ConstraintLayout driverChatButton;
    @BindView(R2.id.chatDriverLabel)
    TextView chatDriverLabel;
    @BindView(R2.id.dummyTimeline)
    TimelineView dummyTimeline;
    /**
     * Final and set in the constructor, so it is available before bindStatus loads drawables.
     */
    public final Context context;

    public TimeLineViewHolder(Context context, View view, int viewType) {
        super(view);
        // Binding must come first, because initLine and setupFonts read the bound fields and would
        // throw a NullPointerException on unbound ones.
        ButterKnife.bind(this, view);
        this.context = context;
        timelineView.initLine(viewType);

        setupFonts();
    }

    @Override
    public final void setupTranslations() {

    }

    @Override
    public final void setupFonts() {
        // The shared payload is cast to Typeface, so a non-null payload of any other type throws
        // ClassCastException.
        time.setTypeface((Typeface) ViewerCallback.sharedInstance.payload);
        description.setTypeface((Typeface) ViewerCallback.sharedInstance.payload);
    }

    @Override
    public final void setupViews() {

    }


    public final void bindStatus(boolean cancelled, OrderStatus timeLine) {

        // The null check comes first so the string calls after it cannot throw. Null, the text
        // "null" and an empty string all give a blank time.
        if (timeLine.getTime() == null || timeLine.getTime().equalsIgnoreCase("null") || timeLine.getTime().isEmpty()) {
            time.setText("");
        } else {

            try {

                // The T is replaced and " GMT" is appended so the "z" pattern reads the zone from
                // the text itself, and the parser's default zone is not applied to the value.
                // Example: a time part of "T14:05:00" is read as 14:05 UTC and shows as "2:05 PM"
                // on a device set to UTC.
                String dateObjStr = timeLine.getTime().replace("T", " ") + " GMT";

                SimpleDateFormat dateFormatLocal = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.getDefault());
                dateFormatLocal.setTimeZone(TimeZone.getDefault());
                Date date = dateFormatLocal.parse(dateObjStr);

                SimpleDateFormat finalFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
                finalFormat.setTimeZone(TimeZone.getDefault());

                String sTime = finalFormat.format(date);
                time.setText(sTime);
            } catch (Exception e) {
                e.printStackTrace();
                time.setText("");
            }
        }


        description.setText(timeLine.getDescription());

        // Both chat views are hidden on every bind, and nothing in this holder shows them again.
        driverChat.setVisibility(View.GONE);
        driverChatButton.setVisibility(View.GONE);

        // Done steps use the done or cancel marker, with lines and description in red when
        // cancelled and in the main colour otherwise. Steps that are not done are grey whether or
        // not the order was cancelled.
        if (timeLine.isDone()) {
            timelineView.setMarker(ContextCompat.getDrawable(context, cancelled ? R.drawable.ic_time_line_cancel : R.drawable.ic_time_line_done));
            timelineView.setStartLineColor(Color.parseColor(cancelled ? "#F22424" : AppPreferences.getInstance().getColorMain()), getItemViewType());
            timelineView.setEndLineColor(Color.parseColor(cancelled ? "#F22424" : AppPreferences.getInstance().getColorMain()), getItemViewType());
            time.setTextColor(Color.parseColor("#141414"));
            description.setTextColor(Color.parseColor(cancelled ? "#F22424" : AppPreferences.getInstance().getColorMain()));
        } else {
            timelineView.setMarker(ContextCompat.getDrawable(context, R.drawable.ic_time_line_not_done));
            timelineView.setStartLineColor(Color.parseColor("#B5B5B5"), getItemViewType());
            timelineView.setEndLineColor(Color.parseColor("#B5B5B5"), getItemViewType());
            time.setTextColor(Color.parseColor("#B5B5B5"));
            description.setTextColor(Color.parseColor("#B5B5B5"));
        }


    }


    /**
     * These OrderHistoryView methods have empty bodies in this holder.
     */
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
    public final void setPresenter(Object presenter) {

    }

    @Override
    public void logEvent(String str, java.util.HashMap hashMap, String str2, double d) {
    }
}
