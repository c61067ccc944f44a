/*
 * Loads a QR drawable from imageUrl on the IO dispatcher, then posts a TaskRunner carrying it to
 * the main looper. load must be called from a coroutine.
 */
package com.quadadex.loyalty

import android.os.Handler
import android.os.Looper
import app.core.ImageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadQrDrawableCoroutine(
    private val activity: LoyaltyQrActivity,
    private val imageUrl: String
) {
    suspend fun load() {
        val request = ImageRequest(activity, true)
        val drawable = withContext(Dispatchers.IO) {
            request.drawable(imageUrl)
        }

        Handler(Looper.getMainLooper()).post(app.dispatch2.TaskRunner(22, activity, drawable))
    }
}
