/*
 * Runnable that applies a new selection and item list to one component row of the fragment's
 * component adapter, then recalculates the current item's price. MenuUpdateLambda builds it and
 * posts it to the activity's UI thread, so these adapter changes happen there. The nested item
 * adapter is looked up by position in the component adapter's holders map. When rows at firstIndex
 * and secondIndex fall inside the new list, only those rows are redrawn.
 */
package app.listeners

import com.quadadex.menu.MenuPresenter
import com.quadadex.menu.views.MenuItemFragment
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem

/**
 * Updates the selection and items of a component's adapter, notifies the changed rows
 * and recalculates the price of the current item.
 */
class MenuAdapterUpdateTask(
    private val fragment: MenuItemFragment,
    private val position: Int,
    private val items: List<ComponentModifierItem>?,
    private val firstIndex: Int,
    private val secondIndex: Int
) : Runnable {

    override fun run() {
        val adapter = fragment.componentAdapter
        // When the fragment has no component adapter, nothing runs, not even the price
        // recalculation.
        if (adapter != null) {
            adapter.selectedIndex = secondIndex
            // A null or empty list leaves the holder's items unchanged and skips
            // refreshNestedItems. The selectedIndex set above still stands, and the price is still
            // recalculated.
            if (items != null && !items.isEmpty()) {
                val holders = adapter.holders
                if (holders.containsKey(position)) {
                    val itemAdapter = holders[position]
                    if (itemAdapter != null) {
                        itemAdapter.items = items
                        val size = items.size
                        if (size == 0) {
                            itemAdapter.notifyDataSetChanged()
                        } else {
                            val first = firstIndex
                            val firstValid = first >= 0 && first < size
                            val second = secondIndex
                            val secondValid = second >= 0 && second < size
                            // Each index is notified on its own when it is in range. With 3 items,
                            // firstIndex -1 and secondIndex 2, only row 2 is redrawn.
                            if (firstValid) {
                                itemAdapter.notifyItemChanged(first)
                            }
                            if (secondValid) {
                                itemAdapter.notifyItemChanged(second)
                            }
                            // Neither index is in range: refresh the whole list
                            if (!firstValid && !secondValid) {
                                // With 3 items, firstIndex 5 and secondIndex -1 both fail the
                                // range check and land here.
                                itemAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
                // refreshNestedItems runs even when holders has no entry for position.
                adapter.refreshNestedItems(position, secondIndex, items)
            }
            // calculatePrice gets -1 as its second argument, the same value MenuRefreshTask
            // passes.
            val presenter = fragment.menuPresenter as MenuPresenter
            val currentItem = presenter.currentItem
            presenter.calculatePrice(currentItem, -1)
        }
    }
}
