/*
 * Hides the home screen's spinner animation by setting it to GONE, so it takes no layout space.
 */
package app.cart.actions

import android.view.View
import app.databinding.HomeScreenBinding
import com.quadadex.cart.views.CartFragment

internal suspend fun hideProgressCoroutine(f: CartFragment) {
    (f.binding.home as HomeScreenBinding).spinnerAnimation.setVisibility(View.GONE)
}
