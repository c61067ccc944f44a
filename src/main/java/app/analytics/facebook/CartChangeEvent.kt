/*
 * Logs a cart change to the Facebook app events logger once an awaited Boolean task completes,
 * acting as the listener handed to that task. The item, amount and variant are fixed at
 * construction. The remote config flag, app name and currency are read only when onComplete runs.
 * Both branches build the same bundle and differ only in the event name.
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

// Variant 0 logs an add-to-cart event, any other variant a remove-from-cart event.
class CartChangeEvent(private val firebaseRemoteConfig: FirebaseRemoteConfig, private val context: Context, private val menuItem: MenuItem, private val valueToSum: Double, private val variant: Int) : OnCompleteListener<Boolean> {

    /**
     * The task's result is not read, so the event depends only on the remote config flag and is
     * logged after success or failure alike.
     */
    override fun onComplete(result: Task<Boolean>) {
        when (variant) {
            0 -> {
                if (firebaseRemoteConfig.getBoolean("facebook_event_enabled")) {
                    val bundle = Bundle()
                    bundle.putString("app_name", ImageUrlHelper.getAppName(context))
                    bundle.putString("fb_content_id", menuItem.id)
                    bundle.putString("fb_content_type", "product")
                    bundle.putString("fb_currency", AppPreferences.getInstance().getCurrency().currencyCode)
                    // The amount is stored as text produced by Double.toString, so 12.5 becomes
                    // "12.5" and 10.0 becomes "10.0".
                    bundle.putString("_valueToSum", valueToSum.toString())
                    AppEventsLogger.newLogger(context).logEvent("fb_mobile_add_to_cart", bundle)
                }
            }
            else -> {
                if (firebaseRemoteConfig.getBoolean("facebook_event_enabled")) {
                    val bundle = Bundle()
                    bundle.putString("app_name", ImageUrlHelper.getAppName(context))
                    bundle.putString("fb_content_id", menuItem.id)
                    bundle.putString("fb_content_type", "product")
                    bundle.putString("fb_currency", AppPreferences.getInstance().getCurrency().currencyCode)
                    bundle.putString("_valueToSum", valueToSum.toString())
                    AppEventsLogger.newLogger(context).logEvent("fb_remove_from_cart", bundle)
                }
            }
        }
    }
}
