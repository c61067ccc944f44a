/*
 * After 800 ms, starts checkout on the cart presenter with the fragment's scheduled time.
 */
package app.cart.actions

import com.quadadex.cart.CartPresenter
import com.quadadex.cart.views.CartFragment
import kotlinx.coroutines.delay

internal suspend fun delayedNotesCoroutine(f: CartFragment) {
    delay(800)
    (f.cartPresenter as CartPresenter).checkout(f.scheduledTime)
}
