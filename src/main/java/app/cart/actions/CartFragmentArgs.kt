/*
 * Rebuilds the cart screen's two navigation flags from a Bundle, and any flag whose key is absent
 * becomes false.
 */
package app.cart.actions

import android.os.Bundle
import androidx.navigation.NavArgs

data class CartFragmentArgs(
    val isBranchPreselected: Boolean,
    val isFromPromotions: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CartFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read.
            bundle.setClassLoader(CartFragmentArgs::class.java.classLoader)
            // An absent key yields false here, so a bundle with only isFromPromotions set still
            // gives a valid object.
            val isBranchPreselected = if (bundle.containsKey("isBranchPreselected")) {
                bundle.getBoolean("isBranchPreselected")
            } else {
                false
            }
            val isFromPromotions = if (bundle.containsKey("isFromPromotions")) {
                bundle.getBoolean("isFromPromotions")
            } else {
                false
            }
            return CartFragmentArgs(
                isBranchPreselected,
                isFromPromotions
            )
        }
    }
}
