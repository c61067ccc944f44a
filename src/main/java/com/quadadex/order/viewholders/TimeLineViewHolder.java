/*
 * Renders one step of an order-status timeline in a RecyclerView row. The constructor binds the
 * marker, time and description views, sets the marker's line type and applies the shared typeface.
 * bindStatus then fills the row from an OrderStatus, converting the server time to local clock
 * time and colouring the marker, lines and texts by whether the step is done. The class implements
 * OrderView, but apart from setupFonts none of its callbacks does any work on the row.
 */
package com.quadadex.order.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.ViewerCallback;
import images.ImageOptions;
import androidx.core.content.ContextCompat;

import com.quadadex.R;
import com.quadadex.order.OrderCallback;
import com.quadadex.order.OrderView;
import com.github.vipulasri.timelineview.TimelineView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

public class TimeLineViewHolder extends RecyclerView.ViewHolder implements OrderView {


    /**
     * Used only to load the marker drawables in bindStatus.
     */
    public final Context context;

    @BindView(R.id.time_marker)
    TimelineView timelineView;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.description)
    TextView description;

    public TimeLineViewHolder(Context context, View itemView , int timeLineType) {
        super(itemView);
        // Binding has to come before initLine and setupFonts, which both use the bound fields and
        // would otherwise meet null views.
        ButterKnife.bind(this, itemView);
        this.context = context;

        // The line type comes from the caller and is set once here, not again in bindStatus.
        timelineView.initLine(timeLineType);

        setupFonts();
    }


    public void bindStatus (OrderStatus orderStatus){

        // A null time or the text "null" leaves the time empty instead of being parsed.
        if(orderStatus.getTime()!=null && !orderStatus.getTime().equalsIgnoreCase("null"))
        {
            try {

                // server time is in GMT, shown as local "h:mm a"
                String myDate = orderStatus.getTime().replace("T", " ") + " GMT";
                // Example: a time part "14:05:00" becomes "… 14:05:00 GMT"; the z pattern reads
                // GMT from the text, so the time zone set on the next line does not shift parsing,
                // and with the device in GMT+3 the row shows 5:05 PM.
                DateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.getDefault());
                date.setTimeZone(TimeZone.getDefault());
                Date finalDate = date.parse(myDate);

                // The device's default time zone and locale decide the shown clock text, so the
                // same status can read differently on different devices.
                DateFormat format2 = new SimpleDateFormat("h:mm a", Locale.getDefault());
                format2.setTimeZone(TimeZone.getDefault());

                String time1 = format2.format(finalDate);
                time.setText(time1);

            } catch (Exception e) {
                // Any parse or format failure clears the time rather than leaving text from an
                // earlier binding.
                e.printStackTrace();

                time.setText("");
            }

        }
        else
        {
            time.setText("");
        }


            // The description is set whether or not the time could be parsed.
            description.setText(orderStatus.getDescription());


        // Both branches set the marker, both lines and both text colors, so a recycled row never
        // keeps the previous status's look.
        if(orderStatus.isDone())
        {
            // The line color setters take the row's view type as their second argument.
            timelineView.setMarker(ContextCompat.getDrawable(context, R.drawable.green_frame));
            // start and end line colors
            timelineView.setStartLineColor(Color.parseColor("#12C735"), getItemViewType());
            timelineView.setEndLineColor(Color.parseColor("#12C735"), getItemViewType());


            time.setTextColor(Color.parseColor("#3E342F"));
            description.setTextColor(Color.parseColor("#12C735"));
        }
        else
        {
            timelineView.setMarker(ContextCompat.getDrawable(context, R.drawable.ic_marker_inactive));
            // start and end line colors
            timelineView.setStartLineColor(Color.parseColor("#C6C6C6"), getItemViewType());
            timelineView.setEndLineColor(Color.parseColor("#C6C6C6"), getItemViewType());
            time.setTextColor(Color.parseColor("#C6C6C6"));
            description.setTextColor(Color.parseColor("#C6C6C6"));
        }


        }

        @Override
        public void setupViews () {

        }

        @Override
        public void setupTranslations () {

        }

        @Override
        public void setupFonts () {

            // The shared payload must hold a Typeface; anything else throws ClassCastException
            // here, during construction.
            time.setTypeface((Typeface) ViewerCallback.sharedInstance.payload);
            description.setTypeface((Typeface) ViewerCallback.sharedInstance.payload);



        }

        @Override
        public void setPresenter (Object presenter){
            OrderCallback p = (OrderCallback) presenter;
        }

        /**
         * From here to the end every callback has an empty body, so presenter calls on this holder
         * through OrderView change nothing in the row.
         */
        @Override
        public void showList (ArrayList items){

        }

        @Override
        public void preloadImage (String url, ImageOptions options){

        }

        @Override
        public void showAddressSelection (Address address, boolean fromCart){

        }

        @Override
        public void showStores (ArrayList stores, ArrayList items){

        }

        @Override
        public void showTitle (String title){

        }

        @Override
        public void showAddressDetails (Address address, boolean fromCart){

        }

        @Override
        public void showMessage (String msg){

        }

        @Override
        public void showCoordinates (LatLng coordinates){

        }

        @Override
        public void showLocation (LatLng coordinates, String address){

        }

        @Override
        public void showPair (String first, String second){

        }

        @Override
        public void showStoreAt (int position, Store store, boolean isLast){

        }

        @Override
        public void showStatus (String status){

        }

        @Override
        public void showSubtitle (String subtitle){

        }

        @Override
        public void showNote (String note){

        }

        @Override
        public void showCode (String code){

        }

        @Override
        public void showStoreInfo (Store store, String orderNumber){

        }

        @Override
        public void showDeliveryAddress (Address address){

        }

        @Override
        public void showStore (Store store){

        }

        @Override
        public void showPickupAddress (Address address){

        }

        @Override
        public void showOrderStatus (OrderStatus status, List statuses){

        }

        @Override
        public void showError (String error){

        }

        @Override
        public void showSelectedFilters (Set filters){

        }

        @Override
        public void showEmptyState () {

        }

        @Override
        public void hideProgress () {

        }

        @Override
        public void showBillingAddress (Address address){

        }

        @Override
        public void onDataLoaded (ArrayList stores, ArrayList addresses){

        }

        @Override
        public void onAddressChanged (Address address){

        }

        @Override
        public void showStatusUpdate (OrderStatus status){

        }

        @Override
        public void showOrderDetails (OrderDetails orderDetails){

        }

        @Override
        public void showOrderMap (OrderType orderType, LatLng origin, LatLng destination, LatLngBounds
        polyline){

        }


    

    @Override
    public void setCartExpiry() {
    }

    @Override
    public void logEvent(String str, java.util.HashMap hashMap, String str2, double d) {
    }
}
