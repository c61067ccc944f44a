package app.cart.actions

import android.view.View
import com.quadadex.cart.views.CartFragment

/**
 * The host toolbar's schedule button while the cart is shown: it opens the cart's schedule panel.
 * Kind 0 is set on a MainActivity toolbar, kind 1 on a NavigationActivity one; both open it alike.
 */
class ScheduleClickListener(private val cartFragment: CartFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        cartFragment.expandPanel()
    }
}
