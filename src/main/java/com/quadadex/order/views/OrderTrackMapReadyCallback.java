package com.quadadex.order.views;

import app.dispatch3.CallbackDispatcher;

import app.order.PanelStateListener;

import analytics.AnalyticsLogger;

import app.callbacks3.Dispatcher;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

import locationsettings.SettingsClients;
import locationsettings.SettingsRequest;

import mapevents.MapReadyCallback;

/**
 * Map-ready callback for OrderTrackActivity.
 */
public final class OrderTrackMapReadyCallback implements MapReadyCallback {
    public final OrderTrackActivity activity;

    public OrderTrackMapReadyCallback(OrderTrackActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the ready map on the activity, wires polyline clicks, checks the device location
     * settings against one request and starts listening to the sliding panel.
     */
    @Override
    public final void onMapReady(CallbackDispatcher callbackDispatcher) {
        OrderTrackActivity orderTrackActivity = activity;
        orderTrackActivity.map = callbackDispatcher;
        callbackDispatcher.setOnPolylineClickListener(new AnalyticsLogger(this, 23));
        LocationRequest locationRequest = LocationRequest.p();
        locationRequest.K(60000L);
        locationRequest.H(60000L);
        locationRequest.H = 0.0f;
        locationRequest.L(100);
        // The settings check takes a list, and this one holds only the request built above.
        ArrayList arrayList = new ArrayList();
        arrayList.add(locationRequest);
        // Check the device's location settings for the request above
        SettingsClients.of(orderTrackActivity)
            .checkSettings(new SettingsRequest(arrayList, true, false))
            .addListener(new Dispatcher((Object) orderTrackActivity, 25));
        orderTrackActivity.slidingPanel.addPanelSlideListener(new PanelStateListener(this, 0));
    }
}
