package app.rewards2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.quadadex.rewards.viewmodel.RewardsViewModel
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.OneShotValue
import api.ApiClient
import locator.ServiceLocator
import headers.ApiHeaders
import app.menu3.ResponseCallback
import service.MenuService

internal suspend fun loadMenu(model: RewardsViewModel) {
    // RewardsCallback case 2 clears this flag on both success and failure.
    model.loadingLiveData.postValue(OneShotValue(true))
    // A missing MenuId key gives an empty string, which is still sent to getRewardItems.
    val menuId = AppPreferences.getInstance().preferences.getString("MenuId", "")!!
    val rewardsCallback = RewardsCallback(model, 2)

    // Lazily create the shared client bound to the menu service.
    if (ApiClient.instance == null) {
        val newClient = ApiClient()
        newClient.service = ServiceLocator.create(MenuService::class.java)
        ApiClient.instance = newClient
    }
    val client = ApiClient.instance
    val responseCallback = ResponseCallback(rewardsCallback, 0)
    client.enqueue(
        (client.service as MenuService).getRewardItems(menuId, ApiHeaders.headers()),
        responseCallback
    )
}

/** Loads the menu's reward items (loadMenu) for the rewards screen, as a coroutine block of RewardsViewModel's scope. */
class LoadMenuContinuation(val model: RewardsViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadMenu(model)
}
