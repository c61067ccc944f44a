/*
 * Glide request listener that shows or hides an ImageView depending on how the load ends. A failed
 * load sets the view GONE, and a ready resource sets it VISIBLE again. Both callbacks return
 * false, so Glide still runs its usual handling and updates the target with the resource or error
 * drawable.
 */
package app.ui.handlers

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Hides the image view when loading fails and shows it again once the image is ready. */
class ImageLoadVisibilityListener(
    val imageView: ImageView,
    val mode: Int
) : RequestListener<Any?> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Any?>?,
        isFirstResource: Boolean
    ): Boolean {
        // Mode 0 and any other mode take the same path here.
        when (mode) {
            0 -> {
                imageView.setVisibility(View.GONE)
                return false
            }

            else -> {
                imageView.setVisibility(View.GONE)
                return false
            }
        }
    }

    override fun onResourceReady(
        resource: Any?,
        model: Any?,
        target: Target<Any?>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        when (mode) {
            0 -> {
                // Class.cast throws ClassCastException for a non-null resource that is not a
                // Drawable, and lets null through, before the view is shown.
                Drawable::class.java.cast(resource)
                imageView.setVisibility(View.VISIBLE)
                return false
            }

            else -> {
                Drawable::class.java.cast(resource)
                imageView.setVisibility(View.VISIBLE)
                return false
            }
        }
    }
}
