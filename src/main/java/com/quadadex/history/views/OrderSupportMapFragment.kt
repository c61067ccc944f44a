package com.quadadex.history.views

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import app.history.orderlisteners.MarkerSlerpAnimation
import app.history.orderlisteners.OrderMapReadyCallback
import app.history.orderlisteners.OrderStateListener
import app.history.orderlisteners.OrderTouchFrameLayout
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import maps.LatLngInterpolator

/**
 * The order details map: shows the branch and the driver, moves the driver's marker as the
 * driver's location arrives, and tells the order screen when the map is touched so the
 * surrounding scroll view leaves the gesture to the map.
 */
class OrderSupportMapFragment : SupportMapFragment() {

    /** Set up with the order screen that holds this map; it readies the map for that screen. */
    lateinit var listener: OrderMapReadyCallback
    /** The order screen's retry and call-permission listener, set by OrderMapReadyCallback once the map is ready. */
    var mapListener: OrderStateListener? = null
    private var touchListener: (() -> Unit)? = null

    /** Runs [listener] on every touch that reaches the map itself. */
    fun setTouchListener(listener: () -> Unit) {
        touchListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        listener = OrderMapReadyCallback(requireParentFragment() as OrderFragment, this)
        getMapAsync(listener)
        val mapView = super.onCreateView(inflater, container, savedInstanceState)!!
        mapView.setOnTouchListener { _, _ -> touchListener?.invoke(); false }
        val frame = OrderTouchFrameLayout(this, requireActivity())
        frame.addView(mapView)
        return frame
    }

    /** Marks the branch and, when known, the driver, and fits the camera around them. */
    fun showLocations(storeLocation: LatLng?, driverLocation: LatLng?) {
        getMapAsync { map ->
            val fragment = listener.fragment
            fragment.storeMarker?.remove()
            fragment.endMarker?.remove()
            fragment.storeMarker = storeLocation?.let { map.addMarker(MarkerOptions().position(it)) }
            fragment.endMarker = driverLocation?.let { map.addMarker(MarkerOptions().position(it)) }
            if (storeLocation != null && driverLocation != null) {
                val bounds = LatLngBounds.builder().include(storeLocation).include(driverLocation).build()
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
            } else {
                (storeLocation ?: driverLocation)?.let { map.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 15f)) }
            }
        }
    }

    /** Moves the driver's marker to [location] along the great circle, adding it on the first fix. */
    fun showDriverLocation(location: LatLng) {
        getMapAsync { map ->
            val fragment = listener.fragment
            val marker = fragment.endMarker
            if (marker == null) {
                fragment.endMarker = map.addMarker(MarkerOptions().position(location))
            } else {
                val handler = Handler(Looper.getMainLooper())
                handler.post(MarkerSlerpAnimation(SystemClock.uptimeMillis(), LinearInterpolator(), fragment,
                    object : LatLngInterpolator {}, marker.position, location, handler))
            }
        }
    }
}
