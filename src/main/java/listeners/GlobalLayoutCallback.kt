package listeners

import android.view.View
import android.view.ViewTreeObserver

/**
 * Runs [action] once, after the next layout pass of [view]; the listener takes itself off the
 * view's tree observer first, as the app's other one-shot layout listeners do.
 */
class GlobalLayoutCallback(private val action: () -> Any?, private val view: View) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        action()
    }
}
