/*
 * Renders the fragment's qrData, serialized to JSON with Gson, into a drawable on the IO
 * dispatcher and shows it in the fragment's image view.
 */
package app.rewards

import kotlinx.coroutines.Dispatchers
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import kotlinx.coroutines.withContext
import app.core.ImageRequest

class QrCodeLoader(
    val fragment: RewardQrFragment
) {
    suspend fun load(v1: Any?) {
        val renderer = ImageRequest(fragment.requireContext(), false)
        val json = Gson().toJson(fragment.qrData)

        // The QR image is built on Dispatchers.IO from qrData serialized to JSON.
        val drawable: Drawable = withContext(Dispatchers.IO) { renderer.drawable(json) }

        // Views may only be touched on the main thread, so the drawable is posted to the main
        // looper.
        Handler(Looper.getMainLooper()).post { fragment.binding.imageView.setImageDrawable(drawable) }
    }
}
