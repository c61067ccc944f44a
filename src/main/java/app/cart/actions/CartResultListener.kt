package app.cart.actions

import android.os.Bundle
import app.databinding.HomeScreenBinding
import com.quadadex.cart.views.CartFragment
import com.quadadex.utils.helper.AppPreferences
import fragments.FragmentHelper

/**
 * A type of 0 shows car details. Any other type handles a checkout result.
 */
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
                FragmentHelper.requireAttached(fragment)
                fragment.showCarDetails()
            }

            else -> {
                FragmentHelper.requireAttached(fragment)
                // A missing checkout key is treated as false.
                val checkout = if (bundle.containsKey("checkout")) bundle.getBoolean(
                    "checkout",
                    false
                ) else false
                fragment.isCheckoutInProgress = checkout
                if (checkout) {
                    val items = AppPreferences.getInstance().cart
                    if (!items.isEmpty()) {
                        // The flag is set before performClick because the click runs its listener
                        // synchronously.
                        fragment.suppressRefresh = true
                        (fragment.binding.content as HomeScreenBinding).secondaryButton.performClick()
                    } else {
                        // With an empty cart no click happens and the in-progress flag is reset.
                        fragment.isCheckoutInProgress = false
                    }
                } else {
                    fragment.isCheckoutInProgress = false
                }
            }
        }
    }
}
