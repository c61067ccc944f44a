package com.quadadex.history.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

/**
 * The order details map: shows the branch and the driver, and tells the host when the map is
 * touched so the surrounding scroll view leaves the gesture to the map.
 */
class OrderSupportMapFragment : SupportMapFragment() {

    private var touchListener: (() -> Unit)? = null
    private var storeMarker: Marker? = null
    private var driverMarker: Marker? = null

    /** Runs [listener] on every touch that reaches the map. */
    fun setTouchListener(listener: () -> Unit) {
        touchListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val mapView = super.onCreateView(inflater, container, savedInstanceState)
        val frame = object : FrameLayout(inflater.context) {
            override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
                touchListener?.invoke()
                return super.dispatchTouchEvent(ev)
            }
        }
        frame.addView(mapView)
        return frame
    }

    /** Marks the branch and, when known, the driver, and fits the camera around them. */
    fun showLocations(storeLocation: LatLng?, driverLocation: LatLng?) {
        getMapAsync { map ->
            storeMarker?.remove()
            driverMarker?.remove()
            storeMarker = storeLocation?.let { map.addMarker(MarkerOptions().position(it)) }
            driverMarker = driverLocation?.let { map.addMarker(MarkerOptions().position(it)) }
            if (storeLocation != null && driverLocation != null) {
                val bounds = LatLngBounds.builder().include(storeLocation).include(driverLocation).build()
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
            } else {
                (storeLocation ?: driverLocation)?.let { map.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 15f)) }
            }
        }
    }

    /** Moves the driver's marker to [location], adding it on the first fix. */
    fun showDriverLocation(location: LatLng) {
        getMapAsync { map ->
            val marker = driverMarker
            if (marker != null) {
                marker.position = location
            } else {
                driverMarker = map.addMarker(MarkerOptions().position(location))
            }
        }
    }
}
