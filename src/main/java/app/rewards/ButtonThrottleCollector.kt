package app.rewards

import C0.v1_2
import android.view.View
import com.quadadex.utils.helper.CompletionSuspendLambda
import com.quadadex.utils.helper.ScopedFlowLambda
import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion

class ButtonThrottleCollector(
    val button: View,
    val fragment: RewardQrFragment
) {
    suspend fun collectThrottled(coroutineScope: Any?) {
        val view = button
        // Click events of the view, conflated
        val clicks = callbackFlow { view.setOnClickListener { trySend(Unit) }; awaitClose { view.setOnClickListener(null) } }.conflate()
        val throttleWindow = 400L.toDuration(DurationUnit.MILLISECONDS)
        // throttleFirst over the clicks with a 400 ms window
        val lastEmission = Ref.ObjectRef<Job?>()
        val onStartAction = CompletionSuspendLambda(lastEmission, null, 0)
        val trackedClicks = clicks.onCompletion(onStartAction)
        val throttleBlock = ScopedFlowLambda(trackedClicks, lastEmission, throttleWindow, null)
        // The first argument of v1_2 is the button.
        val throttled = flow(throttleBlock)
        // Each click that passes the window reaches v1_2 together with the button and the
        // fragment.
        throttled.collect(v1_2(view, fragment))
    }
}
