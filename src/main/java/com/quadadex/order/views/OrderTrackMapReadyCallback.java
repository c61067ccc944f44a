/*
 * When Google Maps reports the map ready, stores the map on OrderTrackActivity and asks Play
 * services whether the device's location settings satisfy a high-accuracy request made once a
 * minute. Settings that pass lead to the activity's checkLocationPermission. A resolvable failure
 * starts the system dialog, whose answer returns to the activity with request code 1. It also
 * registers a PanelStateListener on the activity's sliding panel.
 */
package com.quadadex.order.views;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import app.order.PanelStateListener;

import android.content.IntentSender;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;


public final class OrderTrackMapReadyCallback implements OnMapReadyCallback {
    public final OrderTrackActivity activity;

    public OrderTrackMapReadyCallback(OrderTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMapReady(GoogleMap callbackDispatcher) {
        OrderTrackActivity orderTrackActivity = activity;
        // The map is kept on the activity so its other methods can reach it after this callback
        // returns.
        orderTrackActivity.map = callbackDispatcher;
        // A tap on the route needs no action.
        callbackDispatcher.setOnPolylineClickListener(polyline -> { });
        LocationRequest locationRequest = LocationRequest.create();
        // Both intervals are 60000 ms, so updates are asked for once a minute, and no faster. A
        // smallest displacement of 0 sets no minimum movement.
        locationRequest.setInterval(60000L);
        locationRequest.setFastestInterval(60000L);
        locationRequest.setSmallestDisplacement(0.0f);
        // 100 is the value of LocationRequest.PRIORITY_HIGH_ACCURACY.
        locationRequest.setPriority(100);
        // addAllLocationRequests takes a collection, so the single request is wrapped in a list.
        ArrayList arrayList = new ArrayList();
        arrayList.add(locationRequest);
        // Check the device's location settings for the request above
        LocationServices.getSettingsClient(orderTrackActivity)
            .checkLocationSettings(new LocationSettingsRequest.Builder().addAllLocationRequests(arrayList).setAlwaysShow(true).build())
            .addOnCompleteListener(task -> {
                // Settings that fit go on to the permission check; fixable ones ask the user, and
                // the answer comes back through onActivityResult with request code 1.
                try {
                    // getResult rethrows a failed check as ApiException. It returns normally only
                    // when the settings satisfy the request.
                    task.getResult(ApiException.class);
                    orderTrackActivity.checkLocationPermission();
                } catch (ApiException exception) {
                    // A failure that cannot be resolved is dropped without any message, and
                    // checkLocationPermission is not called from this path.
                    if (exception instanceof ResolvableApiException) {
                        try {
                            ((ResolvableApiException) exception).startResolutionForResult(orderTrackActivity, 1);
                        } catch (IntentSender.SendIntentException sendException) {
                            // If the resolution intent cannot be sent, only the stack trace is
                            // printed.
                            sendException.printStackTrace();
                        }
                    }
                }
            });
        // The listener is built from this callback object and the index 0.
        orderTrackActivity.slidingPanel.addPanelSlideListener(new PanelStateListener(this, 0));
    }
}
