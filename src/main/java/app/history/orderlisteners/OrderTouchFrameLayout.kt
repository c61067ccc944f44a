/*
 * Wraps the map fragment's view in a FrameLayout. On touch down and touch up, it tells the order
 * fragment's scroll view not to intercept the gesture, so drags reach the map. Every event is
 * still dispatched normally.
 */
package app.history.orderlisteners

import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.quadadex.history.views.OrderSupportMapFragment

class OrderTouchFrameLayout(val mapFragment: OrderSupportMapFragment, activity: FragmentActivity) : FrameLayout(activity) {
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> mapFragment.listener.fragment.binding.scrollView.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP -> mapFragment.listener.fragment.binding.scrollView.requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(ev)
    }
}
