/*
 * Glide request listener for drawable loads that branches on a mode value but gives the same
 * answer in every case. Both callbacks return false for modes 0 to 5 and for any other value.
 * Glide therefore keeps its normal handling: on success the target still receives the drawable,
 * and on failure the target's own failure handling still runs.
 */
package app.order

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class ImageLoadListener(private val mode : Int) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        return when (mode) {
            0 -> {
                false
            }
            1 -> {
                false
            }
            2 -> {
                false
            }
            3 -> {
                false
            }
            4 -> {
                false
            }
            5 -> {
                false
            }
            else -> {
                false
            }

        }
    }

    override fun onResourceReady(result: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        when (mode) {
            0 -> {
            }

            1 -> {
            }

            2 -> {
            }

            3 -> {
            }

            4 -> {
            }

            5 -> {
            }

            else -> {
            }
        }
        // Returning false leaves the result unconsumed, so Glide still sets the drawable on the
        // target.
        return false
    }
}
