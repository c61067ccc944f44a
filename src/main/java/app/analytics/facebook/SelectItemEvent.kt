/*
 * Logs a Facebook select-item event for one menu item after an awaited task of any result type
 * completes, provided the remote config flag is on.
 */
package app.analytics.facebook

import ad.ImageUrlHelper
import android.content.Context
import android.os.Bundle
import com.quadadex.utils.helper.AppPreferences
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Unlike the variant-based listeners, it has a single event, listens on Task<Any?>, and takes both
 * the content type and the amount from the caller.
 */
class SelectItemEvent(private val firebaseRemoteConfig: FirebaseRemoteConfig, private val context: Context, private val menuItem: MenuItem, private val contentType: String?, private val valueToSum: Double) : OnCompleteListener<Any?> {

    override fun onComplete(result: Task<Any?>) {
        if (firebaseRemoteConfig.getBoolean("facebook_event_enabled")) {
            val bundle = Bundle()
            bundle.putString("app_name", ImageUrlHelper.getAppName(context))
            bundle.putString("fb_content_id", menuItem.id)
            // A null content type falls back to "product", so callers may pass null for the usual
            // case, while any other string is sent unchanged.
            bundle.putString("fb_content_type", contentType ?: "product")
            bundle.putString("fb_currency", AppPreferences.getInstance().getCurrency().currencyCode)
            bundle.putString("_valueToSum", valueToSum.toString())
            AppEventsLogger.newLogger(context).logEvent("fb_select_item", bundle)
        }
    }
}
