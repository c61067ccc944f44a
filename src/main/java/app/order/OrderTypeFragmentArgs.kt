/*
 * Navigation arguments for the order-type screen, built by fromBundle, with each missing key
 * falling back to the same default as the constructor. For example, a bundle holding only fromCart
 * = true gives fromCart true, checkout false and storeId null.
 */
package app.order

import android.os.Bundle
import androidx.navigation.NavArgs

data class OrderTypeFragmentArgs(
    @JvmField
    val fromCart: Boolean = false,
    @JvmField
    val checkout: Boolean = false,
    @JvmField
    val storeId: String? = null
) : NavArgs {

    companion object {
        @JvmStatic fun fromBundle(bundle: Bundle): OrderTypeFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = OrderTypeFragmentArgs::class.java.classLoader
            val checkout: Boolean
            // The flags are read only when their keys are present, so an absent key gives false
            // rather than whatever value the Bundle would return.
            val fromCart: Boolean = if (bundle.containsKey("fromCart")) {
                bundle.getBoolean("fromCart")
            } else {
                false
            }
            if (bundle.containsKey("checkout")) {
                checkout = bundle.getBoolean("checkout")
            } else {
                checkout = false
            }
            return OrderTypeFragmentArgs(
                storeId = if (bundle.containsKey("storeId")) bundle.getString("storeId") else null,
                fromCart = fromCart,
                checkout = checkout
            )
        }
    }
}
