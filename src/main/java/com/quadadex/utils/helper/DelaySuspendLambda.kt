/*
 * Suspends the caller for the given duration; delay is cancellable and returns at once for zero or
 * negative durations.
 */
package com.quadadex.utils.helper

import kotlin.time.Duration
import kotlinx.coroutines.delay

internal suspend fun delaySuspendLambda(duration: Duration) {
    delay(duration)
}
