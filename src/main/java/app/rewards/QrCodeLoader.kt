package app.rewards

import kotlinx.coroutines.Dispatchers
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import com.quadadex.utils.helper.ImageRequestLambda
import com.google.gson.Gson
import company.tap.gosellapi.internal.activities.b_2
import kotlinx.coroutines.withContext
import qr.QrCodeRenderer

class QrCodeLoader(
    val fragment: RewardQrFragment
) {
    suspend fun load(v1: Any?) {
        val renderer = QrCodeRenderer(fragment.requireContext(), false)
        val json = Gson().toJson(fragment.qrData)

        // The QR image is built on Dispatchers.IO from qrData serialized to JSON.
        val drawable = withContext(Dispatchers.IO, ImageRequestLambda(json, renderer, null)) as Drawable

        // The drawable is posted to the main looper because views may only be touched on that
        // thread.
        Handler(Looper.getMainLooper()).post(b_2(10, fragment, drawable))
    }
}
