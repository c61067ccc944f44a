/*
 * Handles a click by changing the item quantity through the fragment's presenter: kind 0 passes
 * false, any other kind passes true.
 */
package app.listeners

import android.view.View
import com.quadadex.menu.MenuPresenter
import com.quadadex.menu.views.MenuItemFragment

class ClickHandler(private val fragment: MenuItemFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (fragment.menuPresenter as MenuPresenter).changeQuantity(false)
            else -> (fragment.menuPresenter as MenuPresenter).changeQuantity(true)
        }
    }
}
