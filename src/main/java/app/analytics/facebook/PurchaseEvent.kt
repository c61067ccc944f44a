/*
 * Logs order-level Facebook app events, either a refund or a purchase, once an awaited Boolean
 * task completes. The item list is turned into one JSON array string, and the amount comes from
 * the caller. Constructor argument order chooses the event: context before the list gives a
 * refund, and list before context gives a purchase. The purchase constructor requires an
 * ArrayList, while the refund one accepts any List.
 */
package app.analytics.facebook

import ad.ImageUrlHelper
import android.content.Context
import android.os.Bundle
import com.quadadex.utils.helper.AppPreferences
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONArray
import java.util.ArrayList

// Variant 0 logs a refund event, variant 1 a purchase event.
class PurchaseEvent private constructor(private val firebaseRemoteConfig: FirebaseRemoteConfig, private val context: Context, private val menuItems: List<*>, private val valueToSum: Double, private val variant: Int) : OnCompleteListener<Boolean> {

    /**
     * Any List is accepted here, so read-only Kotlin lists can be passed for a refund.
     */
    constructor(firebaseRemoteConfig: FirebaseRemoteConfig, context: Context, menuItems: List<*>, valueToSum: Double) : this(firebaseRemoteConfig, context, menuItems, valueToSum, 0)

    constructor(firebaseRemoteConfig: FirebaseRemoteConfig, menuItems: ArrayList<*>, context: Context, valueToSum: Double) : this(firebaseRemoteConfig, context, menuItems, valueToSum, 1)

    /**
     * Only variant 0 is the refund. The else branch catches variant 1, the only other value the
     * constructors produce.
     */
    override fun onComplete(result: Task<Boolean>) {
        when (variant) {
            0 -> {
                if (firebaseRemoteConfig.getBoolean("facebook_event_enabled")) {
                    val bundle = Bundle()
                    bundle.putString("app_name", ImageUrlHelper.getAppName(context))
                    bundle.putString("fb_content_type", "product")
                    // The list is converted when the listener fires, and an empty list gives "[]".
                    bundle.putString("fb_content", JSONArray(menuItems).toString())
                    bundle.putString("fb_currency", AppPreferences.getInstance().getCurrency().currencyCode)
                    bundle.putString("_valueToSum", valueToSum.toString())
                    AppEventsLogger.newLogger(context).logEvent("fb_refund", bundle)
                }
            }
            else -> {
                if (firebaseRemoteConfig.getBoolean("facebook_event_enabled")) {
                    val array = JSONArray(menuItems)
                    val bundle = Bundle()
                    bundle.putString("app_name", ImageUrlHelper.getAppName(context))
                    bundle.putString("fb_content_type", "product")
                    bundle.putString("fb_content", array.toString())
                    bundle.putString("fb_currency", AppPreferences.getInstance().getCurrency().currencyCode)
                    // The amount is the caller's total and is not computed from the items, so 25.0
                    // is sent as "25.0" whatever the list holds.
                    bundle.putString("_valueToSum", valueToSum.toString())
                    val logger = AppEventsLogger.newLogger(context)
                    logger.logEvent("fb_mobile_purchase", bundle)
                    logger.logEvent("fb_mobile_purchase", bundle)
                }
            }
        }
    }
}
