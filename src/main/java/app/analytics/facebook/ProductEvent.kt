/*
 * Logs single-product Facebook app events once an awaited Boolean task completes, reading the
 * price from the menu item at log time instead of taking it from the caller. The private primary
 * constructor holds the variant. The public constructor taking a FragmentActivity before the item
 * selects the content-view event, and the one taking the item before a plain Context selects
 * add-to-wishlist. The remote config flag gates both.
 */
package app.analytics.facebook

import ad.ImageUrlHelper
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.quadadex.utils.helper.AppPreferences
import com.google.gson.Gson
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

// Variant 0 logs a content-view event, variant 1 an add-to-wishlist event.
class ProductEvent private constructor(private val firebaseRemoteConfig: FirebaseRemoteConfig, private val menuItem: MenuItem, private val context: Context, private val variant: Int) : OnCompleteListener<Boolean> {

    /**
     * A FragmentActivity is a Context, so it is stored directly as the logging context.
     */
    constructor(firebaseRemoteConfig: FirebaseRemoteConfig, activity: FragmentActivity, menuItem: MenuItem) : this(firebaseRemoteConfig, menuItem, activity, 0)

    constructor(firebaseRemoteConfig: FirebaseRemoteConfig, menuItem: MenuItem, context: Context) : this(firebaseRemoteConfig, menuItem, context, 1)

    override fun onComplete(result: Task<Boolean>) {
        when (variant) {
            0 -> {
                if (firebaseRemoteConfig.getBoolean("facebook_event_enabled")) {
                    val bundle = Bundle()
                    bundle.putString("app_name", ImageUrlHelper.getAppName(context))
                    bundle.putString("fb_content_id", menuItem.id)
                    bundle.putString("fb_content_type", "product")
                    bundle.putString("fb_currency", AppPreferences.getInstance().getCurrency().currencyCode)
                    // The price comes from the item's own getPrice, keyed by the stored current
                    // store id and turned into text with toString.
                    bundle.putString("_valueToSum", menuItem.getPrice(AppPreferences.getCurrentStoreId()).toString())
                    AppEventsLogger.newLogger(context).logEvent("fb_mobile_content_view", bundle)
                }
            }
            else -> {
                if (firebaseRemoteConfig.getBoolean("facebook_event_enabled")) {
                    // Unlike the content-view branch, the wishlist event sends the whole item
                    // serialized by Gson in place of its id. It takes the price from the item's
                    // attributes, keyed by the current store's id.
                    val json = Gson().toJson(menuItem)
                    val bundle = Bundle()
                    bundle.putString("app_name", ImageUrlHelper.getAppName(context))
                    bundle.putString("fb_content_type", "product")
                    bundle.putString("fb_content", json.toString())
                    bundle.putString("fb_currency", AppPreferences.getInstance().getCurrency().currencyCode)
                    bundle.putString("_valueToSum",
                            menuItem.attributes.getPrice(AppPreferences.getInstance().getCurrentStore().id).toString())
                    AppEventsLogger.newLogger(context).logEvent("fb_mobile_add_to_wishlist", bundle)
                }
            }
        }
    }
}
