package app.analytics.facebook

import ad.ImageUrlHelper
import android.content.Context
import android.os.Bundle
import com.quadadex.utils.helper.AppPreferences
import com.ixravel.solosdk.api.models.objects.MenuItem
import N8.e_2
import N8.k_2

class SelectItemEvent(private val firebaseRemoteConfig: db.c_2, private val context: Context, private val menuItem: MenuItem, private val contentType: String?, private val valueToSum: Double) : e_2 {

    override fun onComplete(result: k_2) {
        // Nothing is built or logged while the remote config flag is off.
        if (firebaseRemoteConfig.c("facebook_event_enabled")) {
            val bundle = Bundle()
            bundle.putString("app_name", ImageUrlHelper.getAppName(context))
            bundle.putString("fb_content_id", menuItem.id)
            // A null contentType falls back to "product", the fixed value the other events send.
            bundle.putString("fb_content_type", contentType ?: "product")
            bundle.putString("fb_currency", AppPreferences.getInstance().getCurrency().currencyCode)
            bundle.putString("_valueToSum", valueToSum.toString())
            M6.k_2(context, null).d("fb_select_item", bundle)
        }
    }
}
