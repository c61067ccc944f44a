package app.codeless

import android.view.View
import com.facebook.appevents.codeless.internal.EventBinding
import O6.c_2
import com.facebook.appevents.codeless.internal.ViewHierarchy
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.lang.ref.WeakReference

class CodelessClickListener internal constructor
    (val eventBinding: EventBinding?, targetView: View, hostView: View?) :
    View.OnClickListener {
    val originalListener: View.OnClickListener?
    val hostViewRef: WeakReference<View?>
    val targetViewRef: WeakReference<View?>
    val isCodelessEnabled = true

    init {
        // The host's listener is captured once, here, and called before any event is logged.
        originalListener = ViewHierarchy.getExistingOnClickListener(hostView)
        // Weak references keep this listener from holding detached views in memory.
        hostViewRef = WeakReference(hostView)
        targetViewRef = WeakReference(targetView)
    }

    override fun onClick(view: View) {
        // When CrashShieldHandler.isObjectCrashing flags this instance, the whole click is ignored, original listener included.
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            originalListener?.onClick(view)
            val targetView = targetViewRef.get()
            val hostView = hostViewRef.get()
            if (targetView != null && hostView != null) {
                c_2.c(eventBinding as EventBinding, targetView, hostView)
            }
        } catch (e: Throwable) {
            // Any throwable, including a failed cast of a null eventBinding, goes to CrashShieldHandler.handleThrowable instead
            // of escaping the click.
            CrashShieldHandler.handleThrowable(e, this)
        }
    }
}
