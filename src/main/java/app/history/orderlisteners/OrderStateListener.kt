/*
 * Reacts to events for an OrderFragment: a Boolean activity result and a retry request.
 */
package app.history.orderlisteners

import android.view.View
import callbacks.ErrorListener
import com.quadadex.history.views.OrderFragment
import androidx.activity.result.ActivityResultCallback

class OrderStateListener(val fragment: OrderFragment) : ErrorListener,
    ActivityResultCallback<Any?> {

    /**
     * result must be a Boolean, or the cast throws. true dials fragment.pendingText, and false
     * does nothing.
     */
    override fun onActivityResult(result: Any?) {
        if (result as Boolean) {
            fragment.dialNumber(fragment.pendingText)
        }
    }

    /**
     * Hides the scroll view, then fetches the order again, passing -1, false and false as the
     * other arguments.
     */
    override fun onRetry() {
        fragment.binding.scrollView.setVisibility(View.GONE)
        fragment.ordersPresenter.fetchOrder(fragment.orderId, -1, false, false)
    }

}
