package app.menu.adapter

import android.graphics.drawable.Drawable
import android.view.View
import allergenbinding.AllergenItemBinding
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Glide listener of an allergen chip's icon: a chip whose icon cannot be loaded shows its name
 * alone; a loaded icon is shown. Glide still sets the drawable itself (the listener returns false).
 */
class AllergenImageListener(private val binding: AllergenItemBinding, private val kind: Int) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        binding.image.visibility = View.GONE
        return false
    }

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        binding.image.visibility = View.VISIBLE
        return false
    }
}
