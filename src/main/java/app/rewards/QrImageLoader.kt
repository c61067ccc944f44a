package app.rewards

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import app.core.ImageRequest
import com.quadadex.rewards.view.RewardsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the QR image in the background and hands it to the fragment on the main thread. */
internal suspend fun loadQrImage(fragment: RewardsFragment) {
    val imageRequest = ImageRequest(fragment.requireContext(), false)
    val url = fragment.getViewModel().qrImageUrl.value.toString()
    // The call suspends until the image request in the given context yields the drawable.
    val drawable: Drawable = withContext(Dispatchers.IO) { imageRequest.drawable(url) }
    // The result is posted to the main looper, so the view update happens on the UI thread
    // wherever this coroutine resumed.
    Handler(Looper.getMainLooper()).post { fragment.binding.imageView.setImageDrawable(drawable) }
}
