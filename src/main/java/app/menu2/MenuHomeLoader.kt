/*
 * Fills the menu home page of the given fragment in one of two ways, chosen by
 * fragment.orderTypeChanged. When it is false, the loader queues a cart fetch for the stored menu
 * id with a MenuResponseCallback built with 1, registers a second callback built with 0 on the
 * shared ApiClient, and refreshes the home banner. When it is true, it shows the presenter's
 * favorites, combo items and mid sliders. Both paths then show combo items, or hide the item
 * section when there are none.
 */
package app.menu2

import androidx.constraintlayout.widget.ConstraintLayout
import com.quadadex.menu.MenuPresenter
import com.quadadex.menu.MenuResponseCallback
import com.quadadex.newmenu.views.NewMenuHomePageFragment
import com.quadadex.utils.helper.AppPreferences
import api.ApiClient
import headers.ApiHeaders
import api.CartApi
import com.ixravel.solosdk.api.models.objects.MenuItem
import views.ViewUtils

class MenuHomeLoader(
    private val fragment: NewMenuHomePageFragment
) {
    suspend fun load() {
        if (!fragment.orderTypeChanged) {
            val presenter = fragment.menuPresenter as MenuPresenter

            val apiClient = ApiClient.getInstance()
            // Falls back to the empty-string default when no MenuId is stored, and the request is
            // still sent.
            val menuId = AppPreferences.getInstance().preferences.getString("MenuId", "")
            val callback = MenuResponseCallback(presenter, 1)
            apiClient.enqueue(
                (apiClient.cartApi as CartApi).fetchCart(
                    ApiHeaders.instance.buildHeaders(), menuId
                ),
                callback
            )

            ApiClient.getSharedInstance().addCallback(
                MenuResponseCallback(presenter, 0)
            )

            fragment.sliderPresenter.refreshHomeBanner()

        } else {
            val presenter = fragment.menuPresenter as MenuPresenter

            // Best sellers for the selected location, or the full list when none is selected
            val favorites = if (presenter.selectedLocationId != null) {
                presenter.getFavoriteItems()
            } else {
                presenter.favoriteItems
            }

            if (favorites.isNotEmpty()) {

                val items = if (presenter.selectedLocationId != null) {
                    presenter.getFavoriteItems()
                } else {
                    presenter.favoriteItems
                }

                // The cast throws ClassCastException unless the list is an ArrayList at runtime.
                fragment.showSearchResults(items as ArrayList<MenuItem>)
            }

            if (presenter.comboItems.isNotEmpty()) {

                // When combo items exist on this path, showFavorites runs here and again below.
                fragment.showFavorites(presenter.comboItems as ArrayList<MenuItem>)
            }

            fragment.setSlides(
                fragment.sliderPresenter.midSliders
            )
        }

        val presenter = fragment.menuPresenter as MenuPresenter

        if (presenter.comboItems.isNotEmpty()) {

            fragment.showFavorites(presenter.comboItems as ArrayList<MenuItem>)

        } else {

            // Hides the item section's root when there are no combo items.
            ViewUtils.hide(
                fragment.binding.itemBinding.root as ConstraintLayout
            )
        }
    }
}
