package app.analytics.facebook

import ad.ImageUrlHelper
import android.content.Context
import android.os.Bundle
import com.quadadex.utils.helper.AppPreferences
import N8.e_2
import N8.k_2
import org.json.JSONArray
import java.util.ArrayList

// Variant 0 logs a refund event, variant 1 a purchase event.
class PurchaseEvent private constructor(private val firebaseRemoteConfig: db.c_2, private val context: Context, private val menuItems: List<*>, private val valueToSum: Double, private val variant: Int) : e_2 {

    /**
     * Argument order picks the event. (context, list) logs a refund and (ArrayList, context) logs
     * a purchase. An ArrayList fits both overloads, so swapping the arguments at a call site still
     * compiles but sends the other event.
     */
    constructor(firebaseRemoteConfig: db.c_2, context: Context, menuItems: List<*>, valueToSum: Double) : this(firebaseRemoteConfig, context, menuItems, valueToSum, 0)

    constructor(firebaseRemoteConfig: db.c_2, menuItems: ArrayList<*>, context: Context, valueToSum: Double) : this(firebaseRemoteConfig, context, menuItems, valueToSum, 1)

    override fun onComplete(result: k_2) {
        when (variant) {
            0 -> {
                if (firebaseRemoteConfig.c("facebook_event_enabled")) {
                    val bundle = Bundle()
                    bundle.putString("app_name", ImageUrlHelper.getAppName(context))
                    bundle.putString("fb_content_type", "product")
                    // The whole list goes into one JSON array string, and an empty list gives
                    // "[]".
                    bundle.putString("fb_content", JSONArray(menuItems).toString())
                    bundle.putString("fb_currency", AppPreferences.getInstance().getCurrency().currencyCode)
                    bundle.putString("_valueToSum", valueToSum.toString())
                    M6.k_2(context, null).d("fb_refund", bundle)
                }
            }
            else -> {
                if (firebaseRemoteConfig.c("facebook_event_enabled")) {
                    // The purchase payload has the same keys as the refund one, so changes to
                    // either bundle should be mirrored.
                    val array = JSONArray(menuItems)
                    val bundle = Bundle()
                    bundle.putString("app_name", ImageUrlHelper.getAppName(context))
                    bundle.putString("fb_content_type", "product")
                    bundle.putString("fb_content", array.toString())
                    bundle.putString("fb_currency", AppPreferences.getInstance().getCurrency().currencyCode)
                    bundle.putString("_valueToSum", valueToSum.toString())
                    val logger = M6.k_2(context, null)
                    logger.d("fb_mobile_purchase", bundle)
                    logger.d("fb_mobile_purchase", bundle)
                }
            }
        }
    }
}
