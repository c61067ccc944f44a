/*
 * Waits briefly, then acts only for an order-type change. It shows the presenter's cached favorite
 * categories, or asks the presenter to load them when the cache is empty. For a signed-in
 * customer, with the status view hidden, it also queues a server fetch of favorites whose response
 * reaches the presenter through a mode-3 callback.
 */
package app.menu2

import android.view.View
import api.ApiClient
import headers.ApiHeaders
import service.ApiService
import com.quadadex.menu.MenuPresenter
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.quadadex.menu.MenuResponseCallback
import com.quadadex.newmenu.views.NewMenuHomePageFragment
import com.quadadex.utils.helper.SessionPrefs
import kotlinx.coroutines.delay

suspend fun NewMenuHomePageFragment.favoritesLoad(fromOrderType: Boolean){
    // The pause comes before the fromOrderType check, so a false call still suspends for 300 ms.
    delay(300)
    if (fromOrderType){
        if ((menuPresenter as MenuPresenter).favorites.isEmpty()) {
            (menuPresenter as MenuPresenter).loadItemDetails(1, false)
        } else {
            showFilteredCategories((menuPresenter as MenuPresenter).favorites as ArrayList<MenuCategory>, false)
        }
        // While the status view is visible, the server refresh is skipped and only the cached or
        // loaded favorites appear.
        if (binding.statusBinding.root.visibility != View.VISIBLE) {
            val presenter = menuPresenter as MenuPresenter
            // refresh favorites from the server for a signed-in customer
            if (SessionPrefs.getInstance().hasCustomer()) {
                val apiClient = ApiClient.getInstance()
                val callback = MenuResponseCallback(presenter, 3)
                val headers = ApiHeaders.getHeaders()
                apiClient.enqueue((apiClient.service as ApiService).fetchFavorites(headers), callback)
            }
        }
    }
}
