package app.rewards

import android.view.View
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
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
        val onStartAction: suspend FlowCollector<Unit>.(Throwable?) -> Unit = { lastEmission.element?.cancel() }
        val trackedClicks = clicks.onCompletion(onStartAction)
        val throttleBlock: suspend FlowCollector<Unit>.() -> Unit = { coroutineScope { trackedClicks.collect { if (lastEmission.element?.isActive != true) { lastEmission.element = launch { delay(throttleWindow) }; emit(it) } } } }
        // Clicks inside the window after an emitted one are dropped.
        val throttled = flow(throttleBlock)
        // Each click that passes the window closes the sheet.
        throttled.collect { fragment.dismiss() }
    }
}
