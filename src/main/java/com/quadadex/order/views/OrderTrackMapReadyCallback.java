package com.quadadex.order.views;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import app.order.PanelStateListener;

import analytics.AnalyticsLogger;

import app.callbacks3.Dispatcher;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;


/**
 * Map-ready callback for OrderTrackActivity.
 */
public final class OrderTrackMapReadyCallback implements OnMapReadyCallback {
    public final OrderTrackActivity activity;

    public OrderTrackMapReadyCallback(OrderTrackActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the ready map on the activity, wires polyline clicks, checks the device location
     * settings against one request and starts listening to the sliding panel.
     */
    @Override
    public final void onMapReady(GoogleMap callbackDispatcher) {
        OrderTrackActivity orderTrackActivity = activity;
        orderTrackActivity.map = callbackDispatcher;
        callbackDispatcher.setOnPolylineClickListener(new AnalyticsLogger(this, 23));
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(60000L);
        locationRequest.setFastestInterval(60000L);
        locationRequest.setSmallestDisplacement(0.0f);
        locationRequest.setPriority(100);
        // The settings check takes a list, and this one holds only the request built above.
        ArrayList arrayList = new ArrayList();
        arrayList.add(locationRequest);
        // Check the device's location settings for the request above
        LocationServices.getSettingsClient(orderTrackActivity)
            .checkLocationSettings(new LocationSettingsRequest.Builder().addAllLocationRequests(arrayList).setAlwaysShow(true).build())
            .addOnCompleteListener(new Dispatcher((Object) orderTrackActivity, 25));
        orderTrackActivity.slidingPanel.addPanelSlideListener(new PanelStateListener(this, 0));
    }
}
