/*
 * Handles clicks whose action depends on kind. Kind 0 navigates up from the orders fragment. Any
 * other kind toggles the presenter's ready flag, re-sorts the pending items and redraws them.
 */
package app.history.orderlisteners

import android.view.View
import com.quadadex.history.OrderDateComparator
import com.quadadex.history.views.OrdersFragment
import navigation.NavigationHelper
import java.util.Collections

class OrdersClickListener(val fragment: OrdersFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment1 = fragment
                NavigationHelper.findNavController(fragment1).navigateUp()
            }
            else -> {
                val fragment1 = fragment
                val presenter = fragment1.ordersPresenter
                // The flag flips before sorting and display, so showOrders receives the new value.
                presenter.ready = !presenter.ready
                // The sort mutates pendingItems in place, so the list shown next is already sorted
                // by OrderDateComparator with kind 1.
                Collections.sort(presenter.pendingItems, OrderDateComparator(presenter, 1))
                val ready = presenter.ready
                val list = presenter.pendingItems
                presenter.view.showOrders(list, ready)
            }
        }
    }
}
