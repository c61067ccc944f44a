package app.analytics.facebook

import ad.ImageUrlHelper
import android.content.Context
import android.os.Bundle
import com.quadadex.utils.helper.AppPreferences
import N8.e_2
import N8.k_2
import org.json.JSONArray
import java.util.ArrayList

// Variant 0 logs a view-cart event, variant 1 an initiated-checkout event.
class CheckoutEvent private constructor(private val firebaseRemoteConfig: db.c_2, private val context: Context, private val menuItems: ArrayList<*>, private val valueToSum: Double, private val variant: Int) : e_2 {

    /**
     * Argument order picks the event. (context, ArrayList) logs view-cart and (ArrayList, context)
     * logs initiated-checkout. Both overloads take an ArrayList, so swapped arguments still
     * compile and send the other event.
     */
    constructor(firebaseRemoteConfig: db.c_2, context: Context, menuItems: ArrayList<*>, valueToSum: Double) : this(firebaseRemoteConfig, context, menuItems, valueToSum, 0)

    constructor(firebaseRemoteConfig: db.c_2, menuItems: ArrayList<*>, context: Context, valueToSum: Double) : this(firebaseRemoteConfig, context, menuItems, valueToSum, 1)

    override fun onComplete(result: k_2) {
        when (variant) {
            0 -> {
                if (firebaseRemoteConfig.c("facebook_event_enabled")) {
                    val bundle = Bundle()
                    bundle.putString("app_name", ImageUrlHelper.getAppName(context))
                    bundle.putString("fb_content_type", "product")
                    // The list is serialised as one JSON array string, and an empty cart gives
                    // "[]".
                    bundle.putString("fb_content", JSONArray(menuItems).toString())
                    bundle.putString("fb_currency", AppPreferences.getInstance().getCurrency().currencyCode)
                    bundle.putString("_valueToSum", valueToSum.toString())
                    M6.k_2(context, null).d("fb_view_cart", bundle)
                }
            }
            else -> {
                if (firebaseRemoteConfig.c("facebook_event_enabled")) {
                    // The payload matches the view-cart branch and only the event name differs, so
                    // keep the two bundles in step.
                    val array = JSONArray(menuItems)
                    val bundle = Bundle()
                    bundle.putString("app_name", ImageUrlHelper.getAppName(context))
                    bundle.putString("fb_content_type", "product")
                    bundle.putString("fb_content", array.toString())
                    bundle.putString("fb_currency", AppPreferences.getInstance().getCurrency().currencyCode)
                    bundle.putString("_valueToSum", valueToSum.toString())
                    M6.k_2(context, null).d("fb_mobile_initiated_checkout", bundle)
                }
            }
        }
    }
}
