/*
 * Finishes setting up the order-type map once Google Maps hands it over. The map is stored on the
 * fragment, and the compass, zoom controls and map toolbar are turned off. The default locale and
 * the fragment's configuration are set to Arabic or English, and marker taps and map loading are
 * routed to OrderTypeResultListener.
 */
package app.order

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.quadadex.order.views.OrderTypeFragment
import com.quadadex.utils.helper.LocaleHelper
import java.util.Locale

internal class MapReadyCallback(private val fragment: OrderTypeFragment) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        // Assigned first, since the lines below read the map back through fragment.googleMap.
        this.fragment.googleMap = googleMap
        googleMap.uiSettings?.isCompassEnabled = false
        fragment.googleMap?.uiSettings?.isZoomControlsEnabled = false
        fragment.googleMap?.uiSettings?.isMapToolbarEnabled = false
        val currentLocale = if(LocaleHelper.getInstance().language == "ar") Locale("ar") else Locale("en")
        Locale.setDefault(currentLocale)
        val configuration = fragment.resources.configuration
        configuration.setLocale(currentLocale)
        this.fragment.googleMap?.setOnMarkerClickListener(OrderTypeResultListener(this.fragment, 2))
        this.fragment.googleMap?.setOnMapLoadedCallback(OrderTypeResultListener(this.fragment, 3))
    }
}
