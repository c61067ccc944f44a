/*
 * Assigns every view field of an OrderTypeActivity from one inflated root view, using
 * ButterKnife's internal lookup helpers. The constructor runs the lookups in order from top to
 * bottom. Each call finds a view by its resource id and checks it against the field's declared
 * type, so a missing id or the wrong widget class throws at once and leaves the later fields
 * unassigned. The quoted string passed with each id only names the failing field in that error.
 * Unbinding does nothing here.
 */
package com.quadadex.order.views;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quadadex.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import butterknife.internal.Utils;

/**
 * View Binder class between the view XML and the java class
 */

public class OrderTypeActivity_ViewBinding implements Unbinder {
    /**
     * Constructor that binds views to XML
     *
     * @param orderTypesActivity activity whose fields are bound
     * @param view               root view holding the bound views
     */
    public OrderTypeActivity_ViewBinding(OrderTypeActivity orderTypesActivity, View view) {

        // findRequiredViewAsType does the lookup and the type check in one call. The lines below
        // do the same work in two steps: findRequiredView fails when the id is absent, and
        // castView fails when the view is not the expected class.
        orderTypesActivity.close = Utils.findRequiredViewAsType(view, R.id.close, "field 'close'", ImageButton.class);
        // These fields are declared as plain TextViews, so any TextView subclass placed in the
        // layout also passes the cast.
        orderTypesActivity.message = Utils.castView(Utils.findRequiredView(view, R.id.message, "field 'message'"), R.id.message, "field 'message'", TextView.class);
        orderTypesActivity.currentLocationLabel = Utils.castView(Utils.findRequiredView(view, R.id.current_location_label, "field 'currentLocationLabel'"), R.id.current_location_label, "field 'currentLocationLabel'", TextView.class);
        orderTypesActivity.currentLocation = Utils.castView(Utils.findRequiredView(view, R.id.current_location, "field 'currentLocation'"), R.id.current_location, "field 'currentLocation'", TextView.class);
        orderTypesActivity.addAddress = Utils.castView(Utils.findRequiredView(view, R.id.add_address, "field 'addAddress'"), R.id.add_address, "field 'addAddress'", TextView.class);
        // The home, work and other labels pair by name with the three address RecyclerViews bound
        // further down.
        orderTypesActivity.homeAddressesLabel = Utils.castView(Utils.findRequiredView(view, R.id.home_addresses_label, "field 'homeAddressesLabel'"), R.id.home_addresses_label, "field 'homeAddressesLabel'", TextView.class);
        orderTypesActivity.workAddressesLabel = Utils.castView(Utils.findRequiredView(view, R.id.work_addresses_label, "field 'workAddressesLabel'"), R.id.work_addresses_label, "field 'workAddressesLabel'", TextView.class);
        orderTypesActivity.otherAddressesLabel = Utils.castView(Utils.findRequiredView(view, R.id.other_addresses_label, "field 'otherAddressesLabel'"), R.id.other_addresses_label, "field 'otherAddressesLabel'", TextView.class);
        // There are two continue texts, one for addresses and one for stores, and both are bound
        // whatever the tab state is.
        orderTypesActivity.addressesContinue = Utils.castView(Utils.findRequiredView(view, R.id.addresses_continue, "field 'addressesContinue'"), R.id.addresses_continue, "field 'addressesContinue'", TextView.class);
        orderTypesActivity.storesContinue = Utils.castView(Utils.findRequiredView(view, R.id.stores_continue, "field 'storesContinue'"), R.id.stores_continue, "field 'storesContinue'", TextView.class);
        // TabLayout and SlidingUpPanelLayout come from outside libraries. The layout must declare
        // exactly these classes or a subclass, or castView throws.
        orderTypesActivity.tabLayout = Utils.castView(Utils.findRequiredView(view, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        // The id is nested_scroll_view while the field is addressesNestedScrollView. Renaming
        // either one means editing this line so the two stay in step.
        orderTypesActivity.addressesNestedScrollView = Utils.castView(Utils.findRequiredView(view, R.id.nested_scroll_view, "field 'addressesNestedScrollView'"), R.id.nested_scroll_view, "field 'addressesNestedScrollView'", NestedScrollView.class);
        orderTypesActivity.slidingPanel = Utils.castView(Utils.findRequiredView(view, R.id.sliding_panel, "field 'slidingPanel'"), R.id.sliding_panel, "field 'slidingPanel'", SlidingUpPanelLayout.class);
        // confirmLocation must be a MaterialButton, not a plain Button, because the field's type
        // is checked here.
        orderTypesActivity.confirmLocation = Utils.castView(Utils.findRequiredView(view, R.id.confirm_location, "field 'confirmLocation'"), R.id.confirm_location, "field 'confirmLocation'", MaterialButton.class);
        // The map container, the delivery location row and the marker are checked against their
        // exact layout classes. Changing a container type in the XML needs the same change here
        // and in the field declaration.
        orderTypesActivity.mapContainer = Utils.castView(Utils.findRequiredView(view, R.id.map_container, "field 'mapContainer'"), R.id.map_container, "field 'mapContainer'", ConstraintLayout.class);
        orderTypesActivity.deliveryLocation = Utils.castView(Utils.findRequiredView(view, R.id.delivery_location, "field 'deliveryLocation'"), R.id.delivery_location, "field 'deliveryLocation'", RelativeLayout.class);
        orderTypesActivity.marker = Utils.castView(Utils.findRequiredView(view, R.id.marker, "field 'marker'"), R.id.marker, "field 'marker'", ImageView.class);
        orderTypesActivity.currentLocationIcon = Utils.castView(Utils.findRequiredView(view, R.id.current_location_icon, "field 'currentLocationIcon'"), R.id.current_location_icon, "field 'currentLocationIcon'", ImageView.class);
        orderTypesActivity.searchIcon = Utils.castView(Utils.findRequiredView(view, R.id.search_icon, "field 'searchIcon'"), R.id.search_icon, "field 'searchIcon'", ImageView.class);
        orderTypesActivity.clear = Utils.castView(Utils.findRequiredView(view, R.id.clear, "field 'clear'"), R.id.clear, "field 'clear'", ImageView.class);
        // There are four RecyclerViews: three address lists and one store list. Only the
        // references are stored here; no adapters are set.
        orderTypesActivity.homeAddressesRecyclerView = Utils.castView(Utils.findRequiredView(view, R.id.home_addresses_recycler_view, "field 'homeAddressesRecyclerView'"), R.id.home_addresses_recycler_view, "field 'homeAddressesRecyclerView'", RecyclerView.class);
        orderTypesActivity.workAddressesRecyclerView = Utils.castView(Utils.findRequiredView(view, R.id.work_addresses_recycler_view, "field 'workAddressesRecyclerView'"), R.id.work_addresses_recycler_view, "field 'workAddressesRecyclerView'", RecyclerView.class);
        orderTypesActivity.otherAddressesRecyclerView = Utils.castView(Utils.findRequiredView(view, R.id.other_addresses_recycler_view, "field 'otherAddressesRecyclerView'"), R.id.other_addresses_recycler_view, "field 'otherAddressesRecyclerView'", RecyclerView.class);
        orderTypesActivity.storesRecyclerView = Utils.castView(Utils.findRequiredView(view, R.id.stores_recycler_view, "field 'storesRecyclerView'"), R.id.stores_recycler_view, "field 'storesRecyclerView'", RecyclerView.class);
        // These two containers are MaterialCardView, while searchContainer below is a plain
        // androidx CardView. Swapping either class in the layout needs the matching change here.
        orderTypesActivity.currentLocationContainer = Utils.castView(Utils.findRequiredView(view, R.id.current_location_container, "field 'currentLocationContainer'"), R.id.current_location_container, "field 'currentLocationContainer'", MaterialCardView.class);
        orderTypesActivity.addAddressContainer = Utils.castView(Utils.findRequiredView(view, R.id.add_address_container, "field 'addAddressContainer'"), R.id.add_address_container, "field 'addAddressContainer'", MaterialCardView.class);
        orderTypesActivity.searchContainer = Utils.castView(Utils.findRequiredView(view, R.id.search_container, "field 'searchContainer'"), R.id.search_container, "field 'searchContainer'", CardView.class);
        // search is an AutoCompleteTextView, so the activity can attach a suggestion adapter to
        // it.
        orderTypesActivity.search = Utils.castView(Utils.findRequiredView(view, R.id.search, "field 'search'"), R.id.search, "field 'search'", AutoCompleteTextView.class);
    }

    /**
     * The body is empty, so after unbind the activity still holds every reference assigned above.
     */
    @Override
    public void unbind() {
    }
}
