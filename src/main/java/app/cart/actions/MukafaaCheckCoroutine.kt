/*
 * Runs in a coroutine scope and asks the cart presenter to recompute the order price when a
 * positive amount is stored under the MukafaaTransactionAmount preference; otherwise it does
 * nothing.
 */
package app.cart.actions

import com.quadadex.cart.views.CartFragment
import com.quadadex.utils.helper.AppPreferences
import kotlinx.coroutines.CoroutineScope

class MukafaaCheckCoroutine(
    val cartFragment : CartFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val cartPresenter = cartFragment.cartPresenter
        // A missing key reads as 0.0f, which skips the price request.
        val mukafaaAmount =
            AppPreferences.instance.sharedPreferences.getFloat("MukafaaTransactionAmount", 0.0f).toDouble()
        // A negative stored amount counts as zero
        if (mukafaaAmount.coerceAtLeast(0.0) > 0.0) {
            cartPresenter.requestOrderPrice(
                null,
                "",
                false,
                false
            )
        }
    }
}
