package app.listeners

import com.google.firebase.analytics.FirebaseAnalytics
import flags.AppFlags
import com.quadadex.base.BaseActivity
import com.quadadex.main.MainActivity
import com.quadadex.menu.views.MenuItemFragment

/**
 * Callback that either binds the host MainActivity to the menu-item fragment
 * (mode 0) or, on the UI thread, logs the prepared add-to-cart event again (mode 1), as the
 * other menu screens do once an item is in the cart.
 */
internal class FragmentAttachAction(
    private val fragment: MenuItemFragment,
    private val mode: Int,
) : Function1<Any, Unit> {

    override fun invoke(t: Any) {
        // In mode 0, t must be a MainActivity, and the activity itself is stored as the fragment's
        // sectionAdapter. Mode 1 posts its work to the UI thread, so this may be invoked from any
        // thread.
        when (mode) {
            0 -> {
                val activity = t as MainActivity
                fragment.sectionAdapter = activity
            }
            else -> (t as BaseActivity).runOnUiThread {
                if (AppFlags.addToCartBundle != null) FirebaseAnalytics.getInstance(t).logEvent("add_to_cart_event", AppFlags.addToCartBundle)
            }
        }
    }
}
