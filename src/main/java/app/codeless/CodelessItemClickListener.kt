/*
 * Wraps an AdapterView's item-click handling. At construction it captures whatever item-click
 * listener the host already had. On each click it forwards the event to that listener, then passes
 * the binding and both views to c_2.c. The views are held weakly, so this wrapper does not keep
 * them reachable.
 */
package app.codeless

import android.view.View
import android.widget.AdapterView
import com.facebook.appevents.codeless.internal.EventBinding
import O6.c_2
import java.lang.ref.WeakReference

class CodelessItemClickListener internal constructor
    (
    val eventBinding: EventBinding,
    targetView: View,
    hostView: AdapterView<*>
) : AdapterView.OnItemClickListener {
    val originalListener: AdapterView.OnItemClickListener?
    val hostViewRef: WeakReference<AdapterView<*>?>
    val targetViewRef: WeakReference<View>
    val isCodelessEnabled = true

    init {
        // Read once here, so a listener set on the host later is not forwarded to.
        originalListener = hostView.onItemClickListener
        hostViewRef = WeakReference(hostView)
        targetViewRef = WeakReference(targetView)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        if (originalListener != null) {
            originalListener.onItemClick(parent, view, position, id)
        }
        val targetView = targetViewRef.get()
        val hostView = hostViewRef.get()
        // Skips c_2.c once either view has been collected.
        if (targetView != null && hostView != null) {
            c_2.c(eventBinding, targetView, hostView)
        }
    }
}
