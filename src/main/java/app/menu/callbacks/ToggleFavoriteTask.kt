package app.menu.callbacks

import api.ApiClient
import app.dispatch5.ApiCallback
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.requestbodies.AddFavoriteItemBody
import com.quadadex.menu.viewmodel.MenuViewModel
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.LocaleHelper
import headers.ApiHeaders
import helpers.ModifierHelper
import logging.ErrorLogger
import service.CustomerService

/**
 * The menu list's favorite toggle, run through the view model's launchSafely: an item that is a
 * favorite is removed from the customer's favorites, any other item added. The stored favorite
 * ids and the view model's favoriteMap follow the server's answer; loading ends either way. The
 * last argument is the coroutine's continuation slot and is not used.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
internal fun ToggleFavoriteTask(item: MenuItem, vm: MenuViewModel, continuation: Any?): suspend () -> Unit = {
    val favorites = AppPreferences.getInstance().favorites
    val remove = favorites.contains(item.id)
    val apiClient = ApiClient.getSecondaryInstance()
    val service = apiClient.service as CustomerService
    val headers = ApiHeaders.INSTANCE.getHeaders()
    val customerId = ModifierHelper.getCustomerId()
    val call = if (remove) {
        service.removeFavorite(headers, customerId, item.id)
    } else {
        service.addFavorite(headers, customerId, AddFavoriteItemBody.getCdn(LocaleHelper.getInstance().getCurrentLanguage(), item))
    }
    apiClient.enqueue(call, object : ApiCallback {
        override fun onSuccess(response: Any?) {
            val ids = AppPreferences.getInstance().favorites
            if (remove) ids.remove(item.id) else ids.add(item.id)
            AppPreferences.getInstance().saveFavorites(ids)
            vm.favoriteMap[item.id] = !remove
            vm.isLoading.postValue(false)
        }

        override fun onError(error: Any?) {
            ErrorLogger.log(error)
            vm.isLoading.postValue(false)
        }
    })
}
