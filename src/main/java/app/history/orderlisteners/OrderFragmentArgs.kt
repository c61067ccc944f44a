/*
 * Holds the navigation argument orderId and rebuilds it from a Bundle. The "order_id" key must be
 * present and non-null; a missing key or a null value throws IllegalArgumentException with a
 * message naming the argument.
 */
package app.history.orderlisteners

import android.os.Bundle
import androidx.navigation.NavArgs

data class OrderFragmentArgs(
    val orderId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderFragmentArgs {
            // Sets the class loader so the bundle unparcels with the app's classes before any
            // value is read.
            bundle.classLoader = OrderFragmentArgs::class.java.classLoader
            val __order_id : String?
            if (bundle.containsKey("order_id")) {
                __order_id = bundle.getString("order_id")
                if (__order_id == null) {
                    throw IllegalArgumentException("Argument \"order_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"order_id\" is missing and does not have an android:defaultValue")
            }
            return OrderFragmentArgs(__order_id)
        }
    }
}
