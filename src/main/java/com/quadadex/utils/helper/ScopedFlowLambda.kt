/*
 * Collects the flow through a JobLaunchingCollector inside a fresh coroutineScope, so the call
 * returns only after the flow completes and every launched timeout job has finished.
 */
package com.quadadex.utils.helper

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

private suspend fun scopedFlowLambda(
    flow: Flow<Any?>,
    upstream: FlowCollector<Any?>,
    jobRef: Ref.ObjectRef<Job?>,
    timeoutMillis: Long
) {
    coroutineScope {
        flow.collect(JobLaunchingCollector(jobRef, upstream, this, timeoutMillis))
    }
}
