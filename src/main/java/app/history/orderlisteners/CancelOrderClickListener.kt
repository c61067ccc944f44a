/*
 * Handles the two buttons of CancelOrderDialog. Action 0 confirms the cancellation and sends it to
 * the server, and any other action only closes the dialog. Both dismiss the dialog first and then
 * throw an Error when it has no listener.
 */
package app.history.orderlisteners

import android.view.View
import api.OrderApi2
import app.cart.actions.UiActionLambda
import com.quadadex.base.BaseActivity
import com.quadadex.history.OrderHistoryCallback
import com.quadadex.history.views.OrderFragment
import api.ApiClient
import headers.ApiHeaders

class CancelOrderClickListener(
    val dialog: CancelOrderDialog,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                dialog.dismiss()
                // The listener must be an OrderFragment, or the cast below throws
                // ClassCastException.
                val listener = dialog.listener ?: throw Error("onAction should not be null")
                val fragment = listener as OrderFragment
                val activity = fragment.activity
                if (activity != null) {
                    val baseActivity = activity as? BaseActivity
                    // UiActionLambda(16) runs only when the host activity is a BaseActivity.
                    val uiAction = UiActionLambda(16)
                    if (baseActivity != null) {
                        uiAction.invoke(baseActivity)
                    }
                }
                val presenter = fragment.ordersPresenter
                val client = ApiClient.getInstance()
                // The id comes from the presenter's orderDetails. client.execute receives the
                // cancelOrder call and an OrderHistoryCallback built with case 2.
                val id = presenter.orderDetails.id
                val callback = OrderHistoryCallback(presenter, 2)
                val headers = ApiHeaders.instance.headers()
                client.execute((client.service as OrderApi2).cancelOrder(headers, id), callback)
            }

            else -> {
                dialog.dismiss()
                if (dialog.listener == null) {
                    throw Error("onAction should not be null")
                }
            }
        }
    }
}
