/*
 * Switches views around a Glide image once its request ends, with one listener class serving many
 * screens. The integer action picks both the type that target is cast to and which of its views
 * change. The cast happens on every callback, so a mismatched pair throws ClassCastException. On
 * failure the image or its slot is mostly hidden. On success it is shown again and any shimmer or
 * progress placeholder is removed. Both callbacks return false, so Glide still goes on to update
 * the image target itself.
 */
package app.menu.adapter

import android.graphics.drawable.Drawable
import android.view.View
import adapters.CardViewHolder
import adapters.CategoryViewHolder
import app.campaign.CampaignViewHolder
import app.opengraph.CallbackHub
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quadadex.cart.views.CartFragment
import app.databinding.HomeScreenBinding
import com.quadadex.promotions.views.PromotionFragment
import extensions.hide
import extensions.show
import menu.CompactMenuItemViewHolder
import menu.FavoriteViewHolder
import menu.MenuItemViewHolder as StandardMenuItemViewHolder

/**
 * Image request listener shared by several screens; [action] selects which
 * views of [target] are toggled when loading fails or succeeds.
 */
class ImageLoadListener(
    val target: Any,
    val action: Int
) : RequestListener<Drawable> {

    /**
     * Runs when Glide gives up on the request; each numbered case here has a twin in
     * onResourceReady that undoes it.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        imageTarget: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        when(action) {
            0 -> {
                ((target as CallbackHub).target as View).hide()
            }
            // Cases 1 and 7 use INVISIBLE rather than GONE, so the image keeps its layout space
            // and the row around it does not shift.
            1 -> {
                (target as CardViewHolder).cardBinding.trailingView.visibility = View.INVISIBLE
            }
            // Case 2 does the same in both callbacks: the shimmer is dropped and the image shown
            // even when loading failed, so a category row never stays in its loading state.
            2 -> {
                (target as CategoryViewHolder).categoryBinding.apply {
                    shimmerLayout.visibility = View.GONE
                    image.visibility = View.VISIBLE
                }
            }
            // Cases 3 and 5 hide both image1 and image2 on failure; on success only image2 comes
            // back, and image1 stays hidden in either outcome.
            3 -> {
                (target as StandardMenuItemViewHolder).binding.apply {
                    image1.visibility = View.GONE
                    image2.visibility = View.GONE
                }
            }
            4 -> {
                (target as FavoriteViewHolder).binding.image3.visibility = View.GONE
            }
            5 -> {
                (target as CompactMenuItemViewHolder).binding.apply {
                    image1.visibility = View.GONE
                    image2.visibility = View.GONE
                }
            }
            // The cart's home binding is also cast, to HomeScreenBinding, so this case needs that
            // binding type as well as a CartFragment.
            6 -> {
                ((target as CartFragment).binding.home as HomeScreenBinding).iconImage.visibility = View.GONE
            }
            // After a failure the campaign image is kept invisible and the progress bar is turned
            // on, so the slot keeps looking as if loading were still under way.
            7 -> {
                (target as CampaignViewHolder).binding.apply {
                    image.visibility = View.INVISIBLE
                    progressBar.visibility = View.VISIBLE
                }
            }
            else -> {
                (target as PromotionFragment).binding.apply {
                    // Every action outside 0 to 7, negatives included, lands here and needs a
                    // PromotionFragment; the shimmer takes the image's place.
                    image.visibility = View.INVISIBLE
                    shimmer.visibility = View.VISIBLE
                }
            }
        }
        // Returning false leaves Glide's normal failure handling in place, such as putting an
        // error drawable on the target.
        return false
    }

    /**
     * Mirrors onLoadFailed case by case, bringing image views back once the drawable has arrived.
     */
    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        imageTarget: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        when(action) {
            0 -> {
                ((target as CallbackHub).target as View).show()
            }
            1 -> {
                (target as CardViewHolder).cardBinding.trailingView.visibility = View.VISIBLE
            }
            2 -> {
                (target as CategoryViewHolder).categoryBinding.apply {
                    shimmerLayout.visibility = View.GONE
                    image.visibility = View.VISIBLE
                }
            }
            3 -> {
                (target as StandardMenuItemViewHolder).binding.apply {
                    image1.visibility = View.GONE
                    image2.visibility = View.VISIBLE
                }
            }
            4 -> {
                (target as FavoriteViewHolder).binding.image3.visibility = View.VISIBLE
            }
            5 -> {
                (target as CompactMenuItemViewHolder).binding.apply {
                    image1.visibility = View.GONE
                    image2.visibility = View.VISIBLE
                }
            }
            6 -> {
                ((target as CartFragment).binding.home as HomeScreenBinding).iconImage.visibility = View.VISIBLE
            }
            7 -> {
                (target as CampaignViewHolder).binding.apply {
                    image.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE
                }
            }
            else -> {
                (target as PromotionFragment).binding.apply {
                    image.visibility = View.VISIBLE
                    shimmer.visibility = View.GONE
                }
            }
        }
        // With false Glide still sets the drawable on the target; returning true would leave that
        // image view unset.
        return false
    }
}
