package com.quadadex.utils.helper

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

// Completion callback body: kind 0 cancels the referenced job, any other kind raises the referenced flag
@Suppress("UNCHECKED_CAST")
internal fun completionSuspendLambda(kind: Int, ops: Any?) {
    // ops must match kind: a Ref.ObjectRef for 0, a Ref.BooleanRef otherwise. A mismatch throws
    // ClassCastException.
    if (kind == 0)
        (ops as Ref.ObjectRef<Job?>).element?.cancel(null)
    else
        (ops as Ref.BooleanRef).element = true
}
