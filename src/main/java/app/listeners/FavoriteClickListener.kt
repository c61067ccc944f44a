package app.listeners

import android.view.View
import filtering.ExcludedAppsChecker
import providers.GsonProvider
import androidx.core.content.ContextCompat
import com.quadadex.R
import com.quadadex.base.BaseActivity
import com.quadadex.menu.MenuPresenter
import com.quadadex.menu.views.MenuItemFragment
import com.quadadex.utils.helper.AppPreferences
import com.ixravel.solosdk.api.models.objects.Favorite
import com.ixravel.solosdk.api.models.objects.MenuItem
import menu.FavoriteViewHolder

/**
 * Click listener with two modes.
 *
 * Mode 0: Favorite button on the menu-item screen. Shows a loading dialog,
 * tints the icon depending on whether the item is currently a favorite, and
 * asks the presenter to toggle it.
 *
 * Mode 1: Tap on a row in the favorites list. Converts the favorite into a
 * MenuItem, passes its category and id to the presenter's view, and records
 * the tapped item with its price.
 */
internal class FavoriteClickListener private constructor(
    private val mode: Int,
    private val presenter: Any,
    private val item: MenuItem,
    private val target: Any,
) : View.OnClickListener {

    /** Constructor overload matching mode 0 argument sequence. */
    constructor(activity: BaseActivity, fragment: MenuItemFragment, item: MenuItem) :
        this(mode = 0, presenter = fragment, item = item, target = activity)

    /** Constructor overload matching mode 1 argument sequence. */
    constructor(holder: FavoriteViewHolder, favorite: Favorite, item: MenuItem) :
        this(mode = 1, presenter = holder, item = item, target = favorite)

    /**
     * The presenter and target fields hold different types in each mode. The casts below depend on
     * the constructor having set the matching mode.
     */
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                (target as BaseActivity).showLoadingDialog()
                val preferences = AppPreferences.getInstance()
                // The favorite state is read before the toggle request. The tint therefore
                // reflects the prior state: dark text color if the item was already a favorite,
                // normal text color if it was not.
                val wasFavorite = preferences.getFavorites().contains(item.id)
                val fragment = presenter as MenuItemFragment
                if (wasFavorite) {
                    val binding = fragment.binding
                    val tint = ContextCompat.getColor(
                        binding.root.context,
                        R.color.text_color_dark
                    )
                    binding.favoriteIcon.setColorFilter(tint)
                } else {
                    val binding = fragment.binding
                    val tint = ContextCompat.getColor(
                        binding.root.context,
                        R.color.text_color
                    )
                    binding.favoriteIcon.setColorFilter(tint)
                }
                (fragment.menuPresenter as MenuPresenter).toggleFavorite(false)
                return
            }
            else -> {
                val viewHolder = presenter as FavoriteViewHolder
                val menuPresenter = viewHolder.presenter as MenuPresenter
                val favorite = target as Favorite
                // The converted MenuItem supplies only the id passed to the dialog. The analytics
                // call logs the constructor's item with the favorite's price.
                val menuItem = ExcludedAppsChecker.toMenuItem(favorite)
                val categoryId = favorite.categoryId
                menuPresenter.view.showAlertDialog2(categoryId, menuItem.id)
                GsonProvider.onItemSelected(
                    viewHolder.context,
                    item,
                    null,
                    favorite.attributes.price
                )
                return
            }
        }
    }
}
