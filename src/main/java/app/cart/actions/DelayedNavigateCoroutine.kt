/*
 * Waits 800 ms, then navigates the cart fragment's nav controller to the "nav_menu" destination
 * through NavigationHelper.
 */
package app.cart.actions

import androidx.navigation.fragment.findNavController
import com.quadadex.cart.views.CartFragment
import kotlinx.coroutines.delay
import navigation.NavigationHelper

internal suspend fun delayedNavigateCoroutine(f: CartFragment) {
    delay(800)
    NavigationHelper.navigate(
        f.findNavController(),
        "nav_menu"
    )
}
