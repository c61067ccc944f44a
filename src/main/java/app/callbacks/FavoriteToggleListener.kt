package app.callbacks

import app.menu2.MenuFragment2
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.quadadex.menu.MenuPresenter

/**
 * The menu tab's favorite toggle (kind 4, the one kind the menu builds): the toggled card's item
 * becomes the presenter's current item, in its category, and the presenter adds it to or removes it
 * from the customer's favorites.
 */
class FavoriteToggleListener(private val fragment: MenuFragment2, private val kind: Int) :
    (Boolean, MenuCategory, MenuItem) -> Unit {

    override fun invoke(isFavorite: Boolean, category: MenuCategory, item: MenuItem) {
        val presenter = fragment.menuPresenter as MenuPresenter
        presenter.selectedCategory = category
        presenter.currentItem = item
        presenter.toggleFavorite(isFavorite)
    }
}
