package app.callbacks2

import com.quadadex.order.OrderStorePresenter
import com.quadadex.order.views.OrderStatusActivity

/**
 * The order status screen's one-minute refresh ([kind] 22, the only one posted): loads the order's
 * statuses again, which shows them and posts the next refresh until the order reaches the customer.
 */
class RefreshRunnable(@JvmField val activity: OrderStatusActivity, @JvmField val kind: Int) : Runnable {
    override fun run() {
        (activity.presenter as OrderStorePresenter).refreshOrder()
    }
}
