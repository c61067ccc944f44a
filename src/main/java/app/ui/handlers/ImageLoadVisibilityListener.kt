package app.ui.handlers

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import g4.a_2
import i4.z_2
import y4.g_2
import z4.e_2

/** Hides the image view when loading fails and shows it again once the image is ready. */
class ImageLoadVisibilityListener(
    val imageView: ImageView,
    val mode: Int
) : g_2<Any?> {

    /**
     * GONE rather than INVISIBLE, so a failed image leaves no empty space in the layout. Both
     * modes behave the same.
     */
    override fun onLoadFailed(
        e: z_2?,
        model: Any?,
        target: e_2<Any?>?,
        isFirstResource: Boolean
    ): Boolean {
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
        target: e_2<Any?>?,
        dataSource: a_2?,
        isFirstResource: Boolean
    ): Boolean {
        when (mode) {
            0 -> {
                // A non-null resource that is not a Drawable makes Class.cast throw
                // ClassCastException, so the view is shown only for a Drawable or null.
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
