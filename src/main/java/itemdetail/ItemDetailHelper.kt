package itemdetail

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import flags.AppFlags

/**
 * The menu screens' add-to-cart event for an item about to be customized: its parameters are kept
 * in AppFlags (the screens log them again as "add_to_cart_event" once the item is in the cart)
 * and logged at once when there is a context.
 */
object ItemDetailHelper {

    @JvmStatic
    fun addCustomizedItem(context: Context?, item: MenuItem, category: MenuCategory?, price: Double, quantity: Int) {
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.ITEM_ID, item.id)
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, item.attributes?.name)
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category?.id)
        params.putDouble(FirebaseAnalytics.Param.PRICE, price)
        params.putLong(FirebaseAnalytics.Param.QUANTITY, quantity.toLong())
        AppFlags.addToCartParams = params
        AppFlags.addToCartBundle = params
        if (context != null) {
            FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.ADD_TO_CART, params)
        }
    }
}
