/*
 * Reports that an item left the cart, run with an activity as host. When the item is present, it
 * logs a Firebase Analytics "remove_from_cart" event. It then fetches and activates Remote Config
 * and hands the result to a CartChangeEvent listener together with the item, the price and a
 * quantity of 1. With a null item nothing is logged or fetched.
 */
package app.cart.actions

import android.os.Bundle
import android.os.Parcelable
import app.analytics.facebook.CartChangeEvent
import com.quadadex.base.BaseActivity
import com.quadadex.utils.helper.AppPreferences
import app.helper.PriceFormatter
import com.quadadex.utils.helper.LocaleHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoveFromCartAction(
    private val itemToAdd: MenuItem?,
    private val price: Double
) : (BaseActivity) -> Unit {

    override fun invoke(activity: BaseActivity) {
        val item = itemToAdd
        if (item != null) {
            // The event value is the price parameter as formatted currency text, while the item
            // entry's price and quantity come from the item's own attributes.
            val value = PriceFormatter.formatCurrency(
                price,
                true,
                AppPreferences.getInstance().hasCouponOrCampaign()
            ).toString()
            val itemBundle = Bundle()
            val eventBundle = Bundle()
            itemBundle.putString("item_id", item.getId())
            itemBundle.putString("item_name", item.getName(LocaleHelper.getInstance().getLanguage()))
            itemBundle.putDouble("price", item.getAttributes().getPrice())
            itemBundle.putLong("quantity", item.getAttributes().getQuantity().toLong())
            eventBundle.putString(
                "currency",
                AppPreferences.getInstance().getConcept().getCurrencyCode()
            )
            eventBundle.putString("value", value)
            eventBundle.putParcelableArray("items", arrayOf<Parcelable>(itemBundle))
            FirebaseAnalytics.getInstance(activity).logEvent(
                "remove_from_cart",
                eventBundle
            )
            // The listener runs once the fetch-and-activate task completes, whether the task
            // succeeded or failed.
            val executor = FirebaseRemoteConfig.getInstance()
            executor.fetchAndActivate().addOnCompleteListener(
                CartChangeEvent(
                    executor,
                    activity,
                    item,
                    price,
                    1
                )
            )
        }
    }
}
