/*
 * Throttles a flow: each accepted value goes to the upstream collector, then a job that only waits
 * timeoutMillis is launched in the given scope, and values arriving while it runs are dropped.
 * With a 500 ms timeout and values at 0, 200 and 600 ms, the first and third pass.
 */
package com.quadadex.utils.helper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

// Forwards a value only while no previously launched timeout job is still active.
class JobLaunchingCollector(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val upstream: FlowCollector<Any?>,
    private val scope: CoroutineScope,
    private val timeoutMillis: Long
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val job = jobRef.element
        if (job != null && job.isActive) {
            return
        }

        upstream.emit(value)

        // Launched after emit returns, so the wait starts once the downstream has handled the
        // value.
        jobRef.element = scope.launch {
            kotlinx.coroutines.delay(timeoutMillis)
        }
    }
}
