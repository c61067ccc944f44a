package app.order

import app.mapevents.OnMapCreatedListener
import app.dispatch3.CallbackDispatcher
import com.quadadex.order.views.OrderTypeFragment
import com.quadadex.utils.helper.LocaleHelper
import java.util.Locale

internal class MapReadyCallback(private val fragment: OrderTypeFragment) : OnMapCreatedListener {
    override fun onMapCreated(googleMap: CallbackDispatcher) {
        this.fragment.googleMap = googleMap
        googleMap.uiSettings?.configureCompass()
        fragment.googleMap?.uiSettings?.configureZoomControls()
        fragment.googleMap?.uiSettings?.configureMapToolbar()
        // Any language other than "ar" falls back to English. Locale.setDefault changes the
        // default for the whole process.
        val currentLocale = if(LocaleHelper.getInstance().language == "ar") Locale("ar") else Locale("en")
        Locale.setDefault(currentLocale)
        val configuration = fragment.resources.configuration
        configuration.setLocale(currentLocale)
        // Modes 2 and 3 give these map callbacks their own branch in OrderTypeResultListener.
        this.fragment.googleMap?.setOnPoiClickListener(OrderTypeResultListener(this.fragment, 2))
        this.fragment.googleMap?.sendCameraCallback(OrderTypeResultListener(this.fragment, 3))
    }
}
