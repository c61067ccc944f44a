package listeners

import com.quadadex.main.MainPresenter
import com.quadadex.order.OrderStorePresenter

/**
 * Reacts to a realtime status message about an order by fetching the order again: kind 1 for the
 * main screen's latest order ([presenter] a MainPresenter), any other kind for the tracked order
 * ([presenter] an OrderStorePresenter).
 */
class OrderUpdateListener(@JvmField val presenter: Any, @JvmField val kind: Int) : (Any?) -> Unit {

    override fun invoke(message: Any?) {
        when (kind) {
            1 -> (presenter as MainPresenter).loadOrderHistory()
            else -> (presenter as OrderStorePresenter).refreshOrder()
        }
    }
}
