/*
 * Renders one store as a RecyclerView card. bindStore fills the name, address, distance badge and
 * phone, then today's opening hours with an open or closed badge, then a strip of facility chips,
 * and finally sets the selection outline and click listeners. Today's hours come from per-weekday
 * lists indexed by the current day. setPresenter keeps the OrderCallback, and setupViews colours
 * two texts with the app's main colour. StoreViewHolder_ViewBinding must fill the view fields
 * before any of these run, and the remaining OrderView callbacks do nothing.
 */
package com.quadadex.order.viewholders;

import app.callbacks.LayoutInflaterHelper;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quadadex.utils.helper.AppUtils;
import com.quadadex.R;
import com.quadadex.order.OrderCallback;
import com.quadadex.order.OrderView;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.LocaleHelper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Facility;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import androidx.core.content.ContextCompat;
import images.ImageOptions;

import validation.ImageUrlHelper;
import com.bumptech.glide.Glide;

public class StoreViewHolder extends RecyclerView.ViewHolder implements OrderView {

    @BindView(R.id.card)
    MaterialCardView card;

    @BindView(R.id.distance_container)
    MaterialCardView distanceContainer;

    @BindView(R.id.open_closed_container)
    MaterialCardView openClosedContainer;

    @BindView(R.id.container)
    LinearLayout container;

    @BindView(R.id.deliveryHours)
    TextView deliveryHours;

    @BindView(R.id.pickupHours)
    TextView pickupHours;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.address)
    TextView address;

    @BindView(R.id.distance)
    TextView distance;

    @BindView(R.id.telephone)
    TextView telephone;

    @BindView(R.id.hours)
    TextView hours;

    @BindView(R.id.open_closed)
    TextView openClosed;

    @BindView(R.id.facilities)
    LinearLayout facilities;

    /**
     * Null until setPresenter assigns it.
     */
    public OrderCallback presenter;
    public boolean selected;

    public StoreViewHolder(View itemView) {
        super(itemView);

    }

    /**
     * A null item hides the whole card and returns. Every other path ends by making the card
     * visible again, which a recycled holder needs after an earlier null bind. Each view's
     * visibility is set explicitly for the same reason.
     */
    public final void bindStore(Store item, boolean selected) {

        if (item == null) {
            card.setVisibility(View.GONE);
            return;
        }

        // A selected store gets an outline in the main colour. Others get a transparent stroke, so
        // a recycled card loses an earlier outline.
        if (selected)
            card.setStrokeColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
        else
            card.setStrokeColor(ContextCompat.getColor(itemView.getContext(), android.R.color.transparent));


        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so dow is 0 to 6 with Sunday at 0. For
        // example, Wednesday (4) gives index 3 into the weekday lists.
        int dow = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        if (dow < 0) {
            dow = 0;
        }

        // A list counts only if it has an entry at today's index. A list of five entries therefore
        // gives no hours on Friday (dow 5) or Saturday.
        boolean openingHoursAvailablePickup = item.getAttributes().openingHoursPickup != null && dow < item.getAttributes().openingHoursPickup.size();
        boolean openingHoursAvailableDelivery = item.getAttributes().openingHoursDeliver != null && dow < item.getAttributes().openingHoursDeliver.size();
        boolean openingHoursAvailableUTC = item.getAttributes().openingHoursUtc != null && dow < item.getAttributes().openingHoursUtc.size();

        // The single combined-hours line is used only when neither pickup nor delivery has an
        // entry for today but UTC does. In every other case the else branch runs, including when
        // all three lists lack today.
        if (!openingHoursAvailablePickup && !openingHoursAvailableDelivery && openingHoursAvailableUTC) {
            //Only UTC opening hours are available for today
            String hoursString = validation.ImageUrlHelper.formatOpeningHours(item);
            // An empty result shows "-" instead of a blank line.
            if (hoursString.isEmpty())
                hoursString = "-";

            hours.setText(hoursString);
            hours.setVisibility(View.VISIBLE);
            deliveryHours.setVisibility(View.GONE);
            pickupHours.setVisibility(View.GONE);
            // On this path the badge follows the store-wide getOpen flag. The background uses
            // alpha 0x0D (about 5%) over the same colour the text shows at full strength.
            if (item.getAttributes().getOpen()) {
                openClosedContainer.setCardBackgroundColor(Color.parseColor("#0D10C735"));
                LayoutInflaterHelper.setTranslatedText("open_caps" ,"OPEN", openClosed);
                openClosed.setTextColor(Color.parseColor("#10C735"));
            } else {
                openClosedContainer.setCardBackgroundColor(Color.parseColor("#0DF22424"));
                LayoutInflaterHelper.setTranslatedText("closed_caps" ,"CLOSED", openClosed);
                openClosed.setTextColor(Color.parseColor("#F22424"));
            }
        } else {
            // The delivery and pickup lines are handled separately. Each is shown only if its list
            // has today's entry, and its range is formatted from that entry's open and closed
            // times. It is prefixed with a translated label that falls back to the English word.
            hours.setVisibility(View.GONE);
            //Displaying Delivery Hours String
            if (openingHoursAvailableDelivery) {
                String deliveryHoursString = validation.ImageUrlHelper.formatHoursRange(item.getAttributes().openingHoursDeliver.get(dow).getOpen(), item.getAttributes().openingHoursDeliver.get(dow).getClosed());
                deliveryHours.setText(AppPreferences.getInstance().getTranslation("delivery", "Delivery") + ": " + deliveryHoursString);
                deliveryHours.setVisibility(View.VISIBLE);
            } else deliveryHours.setVisibility(View.GONE);

            //Loading Pickup Hours String
            if (openingHoursAvailablePickup) {
                String pickupHoursString = validation.ImageUrlHelper.formatHoursRange(item.getAttributes().openingHoursPickup.get(dow).getOpen(), item.getAttributes().openingHoursPickup.get(dow).getClosed());
                pickupHours.setText(AppPreferences.getInstance().getTranslation("pickup", "Pickup") + ": " + pickupHoursString);
                pickupHours.setVisibility(View.VISIBLE);

                // Here the badge follows getOpenPickup, not the delivery hours.
                if (item.getAttributes().getOpenPickup()) {
                    openClosedContainer.setCardBackgroundColor(Color.parseColor("#0D10C735"));
                    LayoutInflaterHelper.setTranslatedText("open_caps" ,"OPEN", openClosed);
                    openClosed.setTextColor(Color.parseColor("#10C735"));
                } else {
                    openClosedContainer.setCardBackgroundColor(Color.parseColor("#0DF22424"));
                    LayoutInflaterHelper.setTranslatedText("closed_caps" ,"CLOSED", openClosed);
                    openClosed.setTextColor(Color.parseColor("#F22424"));
                    openClosedContainer.setCardBackgroundColor(Color.parseColor("#0DF22424"));
                    LayoutInflaterHelper.setTranslatedText("closed_caps" ,"CLOSED", openClosed);
                    openClosed.setTextColor(Color.parseColor("#F22424"));
                }
            } else {
                // With no pickup entry for today the badge reads CLOSED, whatever the delivery
                // hours say. For example, a store with no lists at all hides all three hour lines
                // and shows CLOSED.
                pickupHours.setVisibility(View.GONE);
                openClosedContainer.setCardBackgroundColor(Color.parseColor("#0DF22424"));
                LayoutInflaterHelper.setTranslatedText("closed_caps" ,"CLOSED", openClosed);
                openClosed.setTextColor(Color.parseColor("#F22424"));
            }
        }

        if (selected)
            card.setStrokeColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
        else
            card.setStrokeColor(ContextCompat.getColor(itemView.getContext(), android.R.color.transparent));

        // The row's listener is tagged 0 and the telephone's listener below is tagged 1.
        container.setOnClickListener(new StoreClickListener(this, 0));
        name.setText(item.getAttributes().getName(LocaleHelper.getInstance().getLanguage()));
        // Masking drops the primary colour's alpha, and the format string adds alpha 0x0D for a
        // faint tint behind the distance. For example, 0xFF2196F3 becomes 0x2196F3 and then
        // "#0D2196F3". %06X zero-pads, so 0x0000FF still yields six digits.
        int color = AppUtils.getPrimaryColor(itemView.getContext()) & 0x00FFFFFF;
        String hex = String.format("#0D%06X", color);
        distanceContainer.setCardBackgroundColor(Color.parseColor(hex));
        name.setText(item.getAttributes().getName(LocaleHelper.getInstance().getLanguage()));

        // Line1 must be non-null, since isEmpty is called on it.
        String addressTrimmed = item.getAttributes().getLine1();
        address.setText(addressTrimmed.isEmpty() ? "" : addressTrimmed);

        int colorCode = AppUtils.getPrimaryColor(itemView.getContext()) & 0x00FFFFFF;
        String hexColor = String.format("#0D%06X", colorCode);
        distanceContainer.setCardBackgroundColor(Color.parseColor(hexColor));

        // A distance of -1 marks it as unknown and hides the badge. The badge is also hidden when
        // formatting yields an empty string.
        if (item.getAttributes().getDistance().doubleValue() != -1) {
            String distanceTrimmed = ImageUrlHelper.formatDistance(item.getAttributes().getDistance());
            if (!distanceTrimmed.isEmpty()) {
                distance.setText(distanceTrimmed);
                distance.setVisibility(View.VISIBLE);
            } else distance.setVisibility(View.GONE);
        } else
            distance.setVisibility(View.GONE);

        String phoneTrimmed = item.getAttributes().getTelephone();

        // An empty phone number is shown as "-".
        telephone.setText(phoneTrimmed.isEmpty() ? "-" : phoneTrimmed);

        telephone.setOnClickListener(new StoreClickListener(this, 1));

        // The facility strip is rebuilt on every bind. removeAllViews drops chips left by an
        // earlier store bound to this recycled holder, so they do not pile up.
        if (item.getFacilities().size() > 0) {
            facilities.setVisibility(View.VISIBLE);
            facilities.removeAllViews();

            // Duplicates are removed by equals while keeping first-occurrence order, so [A, B, A]
            // becomes [A, B].
            ArrayList<Facility> uniqueList = new ArrayList<>();
            for (Facility f : item.getFacilities()) {
                if (!uniqueList.contains(f)) {
                    uniqueList.add(f);
                }
            }

            for (Facility f : uniqueList) {
                LayoutInflater vi = (LayoutInflater) facilities.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Each chip is inflated without a parent and then appended to the strip by addView
                // below.
                View v = vi.inflate(2131558733, null);
                MaterialCardView facilityContainer = v.findViewById(R.id.facilityContainer);
                TextView facilityName = v.findViewById(R.id.name);
                ImageView facilityImage = v.findViewById(R.id.facilityImage);
                // Replacing "#" with "#26" adds alpha 0x26 (about 15%) to the main colour, so
                // "#1E88E5" becomes "#261E88E5". This relies on the main colour being in #RRGGBB
                // form.
                facilityContainer.setCardBackgroundColor(Color.parseColor(AppPreferences.getInstance().getColorMain().replace("#", "#26")));
                facilityName.setTextColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
                facilityName.setText(f.getAttributes().getName());
                // Glide loads the icon asynchronously into the chip's image view, using the shared
                // image options.
                Glide.with(facilities.getContext()).load(f.getAttributes().getIcon()).apply(ImageOptions.create()).into(facilityImage);
                facilities.addView(v);
            }
        } else
            facilities.setVisibility(View.GONE);

        card.setVisibility(View.VISIBLE);
    }

    @Override
    public final void setPresenter(Object presenter) {
        // The cast throws ClassCastException when the argument is not an OrderCallback.
        this.presenter = (OrderCallback) presenter;
    }


    @Override
    public final void setupViews() {
        // bindStore sets openClosed's text colour from the badge state. If it runs after this
        // method, only distance keeps the main colour.
        int blue = Color.parseColor(AppPreferences.getInstance().getColorMain());
        openClosed.setTextColor(blue);
        distance.setTextColor(blue);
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
    public final void showSelectedFilters(Set filters) {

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

    @Override
    public void setCartExpiry() {
    }

    @Override
    public void logEvent(String str, java.util.HashMap hashMap, String str2, double d) {
    }
}
