package app.listeners

import com.quadadex.menu.MenuPresenter
import com.quadadex.menu.views.MenuItemFragment
import com.ixravel.solosdk.api.models.objects.MenuItem

/**
 * Refreshes the nested items of a component and recalculates the price of the current item.
 */
class MenuRefreshTask(
    private val fragment: MenuItemFragment,
    private val position: Int,
    private val items: List<MenuItem>,
    private val selectedIndex: Int
) : Runnable {

    override fun run() {
        val adapter = fragment.componentAdapter
        // With no component adapter, neither the refresh nor the price recalculation happens.
        if (adapter != null) {
            adapter.refreshNestedItems(position, selectedIndex, items)
            // Price is recalculated only after the nested items are refreshed.
            val presenter = fragment.menuPresenter as MenuPresenter
            val currentItem = presenter.currentItem
            presenter.calculatePrice(currentItem, -1)
        }
    }
}
