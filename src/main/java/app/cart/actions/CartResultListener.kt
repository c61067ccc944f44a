/*
 * Handles a fragment result for the cart screen, with behavior chosen by the type given at
 * construction. Type 0 shows car details. Any other type reads a checkout flag and, when the flag
 * is set and the stored cart is not empty, continues checkout by clicking the secondary button.
 */
package app.cart.actions

import android.os.Bundle
import app.databinding.HomeScreenBinding
import com.quadadex.cart.views.CartFragment
import com.quadadex.utils.helper.AppPreferences

class CartResultListener(
    private val fragment: CartFragment,
    private val type: Int
) : (String, Bundle) -> Unit {

    override fun invoke(
        requestKey: String,
        bundle: Bundle
    ) {
        when (type) {
            0 -> {
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so neither branch runs on a detached fragment.
                fragment.requireContext()
                fragment.showCarDetails()
            }

            else -> {
                fragment.requireContext()
                val checkout = if (bundle.containsKey("checkout")) bundle.getBoolean(
                    "checkout",
                    false
                ) else false
                fragment.checkoutInProgress = checkout
                if (checkout) {
                    val items = AppPreferences.getInstance().cart
                    if (!items.isEmpty()) {
                        fragment.suppressRefresh = true
                        (fragment.binding.home as HomeScreenBinding).secondaryButton.performClick()
                    } else {
                        fragment.checkoutInProgress = false
                    }
                } else {
                    fragment.checkoutInProgress = false
                }
            }
        }
    }
}
