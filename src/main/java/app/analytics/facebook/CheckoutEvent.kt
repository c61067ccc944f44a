/*
 * Logs cart-wide Facebook app events once an awaited Boolean task completes, putting the whole
 * item list into one JSON array string instead of a single content id. The primary constructor is
 * private. The two public constructors take the same types and differ only in whether the context
 * or the item list comes second, and that order is how a caller picks the view-cart or
 * initiated-checkout event. Both events carry the same bundle keys.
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

// Variant 0 logs a view-cart event, variant 1 an initiated-checkout event.
class CheckoutEvent private constructor(private val firebaseRemoteConfig: FirebaseRemoteConfig, private val context: Context, private val menuItems: ArrayList<*>, private val valueToSum: Double, private val variant: Int) : OnCompleteListener<Boolean> {

    /**
     * Putting the context before the list selects variant 0, the view-cart event.
     */
    constructor(firebaseRemoteConfig: FirebaseRemoteConfig, context: Context, menuItems: ArrayList<*>, valueToSum: Double) : this(firebaseRemoteConfig, context, menuItems, valueToSum, 0)

    /**
     * Putting the list before the context selects variant 1, the initiated-checkout event.
     */
    constructor(firebaseRemoteConfig: FirebaseRemoteConfig, menuItems: ArrayList<*>, context: Context, valueToSum: Double) : this(firebaseRemoteConfig, context, menuItems, valueToSum, 1)

    override fun onComplete(result: Task<Boolean>) {
        when (variant) {
            0 -> {
                if (firebaseRemoteConfig.getBoolean("facebook_event_enabled")) {
                    val bundle = Bundle()
                    bundle.putString("app_name", ImageUrlHelper.getAppName(context))
                    bundle.putString("fb_content_type", "product")
                    // The list is converted only when the listener fires, so changes made to the
                    // same list object after construction appear in the logged content, and an
                    // empty list yields "[]".
                    bundle.putString("fb_content", JSONArray(menuItems).toString())
                    bundle.putString("fb_currency", AppPreferences.getInstance().getCurrency().currencyCode)
                    bundle.putString("_valueToSum", valueToSum.toString())
                    AppEventsLogger.newLogger(context).logEvent("fb_view_cart", bundle)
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
                    bundle.putString("_valueToSum", valueToSum.toString())
                    AppEventsLogger.newLogger(context).logEvent("fb_mobile_initiated_checkout", bundle)
                }
            }
        }
    }
}
