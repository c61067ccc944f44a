package app.listeners

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quadadex.menu.views.MenuItemFragment

/**
 * Glide RequestListener that hides the loading shimmer once an image load fails or completes.
 * The `kind` field selects the variant; every variant behaves the same.
 */
class ImageLoadListener(
    private val fragment: MenuItemFragment,
    private val kind: Int
) : RequestListener<Drawable> {

    /**
     * Both callbacks hide imageShimmer whatever `kind` is, so the two branches are
     * interchangeable.
     */
    override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        when (kind) {
            0 -> {
                val binding = fragment.binding
                binding.imageShimmer.visibility = android.view.View.GONE
                // Returning false lets Glide go on with its own failure handling on the target,
                // such as any error drawable.
                return false
            }
            else -> {
                val binding = fragment.binding
                binding.imageShimmer.visibility = android.view.View.GONE
                return false
            }
        }
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        when (kind) {
            0 -> {
                val binding = fragment.binding
                binding.imageShimmer.visibility = android.view.View.GONE
                // Returning false lets Glide set the loaded drawable on the target itself.
                return false
            }
            else -> {
                val binding = fragment.binding
                binding.imageShimmer.visibility = android.view.View.GONE
                return false
            }
        }
    }
}
