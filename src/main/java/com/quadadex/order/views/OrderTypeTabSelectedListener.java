/*
 * Switches the order-type screen between modes when a tab is chosen, keyed by each tab's String
 * tag compared without regard to case. A "deliver" tab hands off to the activity's
 * showDeliveryMode, both when first selected and when reselected. "pickup" and "eat-in" save the
 * order type to AppPreferences, tint the chosen tab white and the rest grey, hide the address
 * picker, and show the store list, the store markers and the panel. Tabs with a null or other tag
 * do nothing.
 */
package com.quadadex.order.views;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

import com.quadadex.order.OrderStorePresenter;
import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.objects.OrderType;

import java.util.ArrayList;
import java.util.Iterator;

import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

public final class OrderTypeTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final OrderTypeActivity activity;

    public OrderTypeTabSelectedListener(OrderTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tabLayoutTab) {
        OrderTypeActivity orderTypeActivity = activity;
        // The tag must be a String or null; any other type throws ClassCastException here.
        String str = (String) tabLayoutTab.getTag();
        if (str != null) {
            if (str.equalsIgnoreCase("deliver")) {
                orderTypeActivity.showDeliveryMode();
                return;
            }
            if (str.equalsIgnoreCase("pickup")) {
                // The order type is saved before any view changes.
                AppPreferences.getInstance().saveOrderType(OrderType.PICKUP);
                // Tint the selected tab's icon white and grey out the rest
                for (int i = 0; i < orderTypeActivity.tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tabLayoutTabG = orderTypeActivity.tabLayout.getTabAt(i);
                    if (tabLayoutTabG != null) {
                        String str2 = (String) tabLayoutTabG.getTag();
                        if (str2 == null || !str2.equalsIgnoreCase("pickup")) {
                            // Tabs with a null tag are greyed as well. Every tab must have an
                            // icon, or getIcon() returns null and this throws
                            // NullPointerException.
                            tabLayoutTabG.getIcon().setColorFilter(Color.parseColor("#CCCCCC"), PorterDuff.Mode.SRC_IN);
                        } else {
                            // -1 is the colour int 0xFFFFFFFF, opaque white, used for the selected
                            // tab's icon.
                            tabLayoutTabG.getIcon().setColorFilter(-1, PorterDuff.Mode.SRC_IN);
                        }
                    }
                }
                orderTypeActivity.marker.setVisibility(View.GONE);
                orderTypeActivity.addressesNestedScrollView.setVisibility(View.GONE);
                orderTypeActivity.addressesContinue.setVisibility(View.GONE);
                // The panel is anchored only when getStoreCount(true) is above zero; with no
                // stores it is hidden.
                orderTypeActivity.slidingPanel.setPanelState(((OrderStorePresenter) orderTypeActivity.presenter).getStoreCount(true) > 0 ? PanelState.ANCHORED : PanelState.HIDDEN);
                orderTypeActivity.storesRecyclerView.setVisibility(View.VISIBLE);
                // The continue button is only ever shown here, never hidden, so with no store
                // picked it keeps whatever visibility it already had.
                if (orderTypeActivity.storesAdapter.selectedIndex != -1) {
                    orderTypeActivity.storesContinue.setVisibility(View.VISIBLE);
                }
                orderTypeActivity.deliveryLocation.setVisibility(View.VISIBLE);
                // storeMarkers must be an ArrayList, or this cast throws ClassCastException. Every
                // store marker is then shown.
                Iterator<Marker> it = ((ArrayList<Marker>) orderTypeActivity.storeMarkers).iterator();
                while (it.hasNext()) {
                    it.next().setVisible(true);
                }
                // Hidden with INVISIBLE, so the search bar and confirm button keep their layout
                // space.
                orderTypeActivity.searchContainer.setVisibility(View.INVISIBLE);
                orderTypeActivity.confirmLocation.setVisibility(View.INVISIBLE);
                return;
            }
            if (str.equalsIgnoreCase("eat-in")) {
                // Runs the same steps as pickup, but saves DINE_IN and highlights the tab tagged
                // "eat-in".
                AppPreferences.getInstance().saveOrderType(OrderType.DINE_IN);
                for (int i = 0; i < orderTypeActivity.tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tabLayoutTabG = orderTypeActivity.tabLayout.getTabAt(i);
                    if (tabLayoutTabG != null) {
                        String str2 = (String) tabLayoutTabG.getTag();
                        if (str2 == null || !str2.equalsIgnoreCase("eat-in")) {
                            tabLayoutTabG.getIcon().setColorFilter(Color.parseColor("#CCCCCC"), PorterDuff.Mode.SRC_IN);
                        } else {
                            tabLayoutTabG.getIcon().setColorFilter(-1, PorterDuff.Mode.SRC_IN);
                        }
                    }
                }
                orderTypeActivity.marker.setVisibility(View.GONE);
                orderTypeActivity.addressesNestedScrollView.setVisibility(View.GONE);
                orderTypeActivity.addressesContinue.setVisibility(View.GONE);
                orderTypeActivity.slidingPanel.setPanelState(((OrderStorePresenter) orderTypeActivity.presenter).getStoreCount(true) > 0 ? PanelState.ANCHORED : PanelState.HIDDEN);
                orderTypeActivity.storesRecyclerView.setVisibility(View.VISIBLE);
                if (orderTypeActivity.storesAdapter.selectedIndex != -1) {
                    orderTypeActivity.storesContinue.setVisibility(View.VISIBLE);
                }
                orderTypeActivity.deliveryLocation.setVisibility(View.VISIBLE);
                Iterator<Marker> it2 = ((ArrayList<Marker>) orderTypeActivity.storeMarkers).iterator();
                while (it2.hasNext()) {
                    it2.next().setVisible(true);
                }
                orderTypeActivity.searchContainer.setVisibility(View.INVISIBLE);
                orderTypeActivity.confirmLocation.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tabLayoutTab) {
        String str = (String) tabLayoutTab.getTag();
        // Reselecting "deliver" applies delivery mode again, while reselecting pickup or eat-in
        // changes nothing.
        if (str != null && str.equalsIgnoreCase("deliver")) {
            activity.showDeliveryMode();
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
