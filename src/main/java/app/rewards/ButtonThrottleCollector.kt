package app.rewards

import C0.v1_2
import android.view.View
import com.quadadex.utils.helper.CompletionSuspendLambda
import com.quadadex.utils.helper.ScopedFlowLambda
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.DurationUnit
import kotlinx.coroutines.channels.BufferOverflow

class ButtonThrottleCollector(
    val button: View,
    val fragment: RewardQrFragment
) {
    suspend fun collectThrottled(coroutineScope: Any?) {
        val view = button
        // Click events of the view, conflated
        val clicks = Ne.J_2.e(Ne.c_2(pf.a_2(view, null), EmptyCoroutineContext, -2, BufferOverflow.SUSPEND), -1)
        val throttleWindow = V9.b_2.X(400L, DurationUnit.MILLISECONDS)
        // throttleFirst over the clicks with a 400 ms window
        val lastEmission = kotlin.jvm.internal.v_2()
        val onStartAction = CompletionSuspendLambda(lastEmission, null, 0)
        val trackedClicks = Ne.q_2(clicks, onStartAction)
        val throttleBlock = ScopedFlowLambda(trackedClicks, lastEmission, throttleWindow, null)
        // The first argument of v1_2 is the button.
        val throttled = Ne.k_2(throttleBlock, 1)
        // Each click that passes the window reaches v1_2 together with the button and the
        // fragment.
        throttled.collect(v1_2(view, fragment))
    }
}
