package app.order

import android.view.View
import api.ApiClient
import com.quadadex.order.OrderResponseHandler
import com.quadadex.order.OrderStorePresenter
import com.quadadex.order.views.OrderStatusActivity
import headers.ApiHeaders

/**
 * The order status screen's buttons by [index]: 0 (rate) loads the order's rating topics with the
 * ratings given (OrderResponseHandler kinds 0 and 1), 1 (cancel) cancels the order (kind 7).
 */
class IndexClickListener(@JvmField val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = v.context as OrderStatusActivity
        val presenter = activity.presenter as OrderStorePresenter
        val client = ApiClient.getInstance()
        if (index == 1) {
            client.enqueue(client.service.cancelOrder(ApiHeaders.getHeaders(), activity.orderId), OrderResponseHandler(presenter, 7))
        } else {
            client.enqueue(client.service.getRatings(ApiHeaders.getHeaders(), activity.orderId), OrderResponseHandler(presenter, 0))
        }
    }
}
