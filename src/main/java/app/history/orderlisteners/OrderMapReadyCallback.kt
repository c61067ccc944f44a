/*
 * When the map is ready, stores it on the fragment and turns off the map toolbar and the rotate
 * and tilt gestures. It then forces the default locale and sets an OrderStateListener as the map
 * fragment's listener.
 */
package app.history.orderlisteners

import com.quadadex.history.views.OrderFragment
import com.quadadex.history.views.OrderSupportMapFragment
import com.quadadex.utils.helper.LocaleHelper
import java.util.Locale
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

class OrderMapReadyCallback(
    val fragment: OrderFragment,
    val mapFragment: OrderSupportMapFragment
) : OnMapReadyCallback {

    override fun onMapReady(p0: GoogleMap) {
        fragment.mapLayoutHolder = p0
        p0.uiSettings.isMapToolbarEnabled = false
        fragment.mapLayoutHolder!!.uiSettings.isRotateGesturesEnabled = false
        fragment.mapLayoutHolder!!.uiSettings.isTiltGesturesEnabled = false
        // Only the language code ar stays Arabic, and every other code maps to English, so fr
        // gives Locale("en"). The locale becomes the JVM default and is set on the activity's base
        // configuration object.
        val lang = if (LocaleHelper.getInstance().languageCode() != "ar") "en" else "ar"
        val locale = Locale(lang)
        Locale.setDefault(locale)
        val configuration = fragment.requireActivity().baseContext.resources.configuration
        configuration.setLocale(locale)
        mapFragment.mapListener = OrderStateListener(fragment)
    }
}
