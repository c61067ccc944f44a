/*
 * Sends a reward redemption for the given items. It turns loading on, makes sure a shared
 * ApiClient exists, and enqueues the redeem request. The response reaches RewardsCallback with
 * index 5, which turns loading off, publishes any RewardRedemption and subscribes to the
 * customer's loyalty redeem channel.
 */
package app.rewards2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import callback.CallbackAdapter
import com.quadadex.rewards.viewmodel.RewardsViewModel
import com.quadadex.utils.helper.OneShotValue
import com.quadadex.utils.helper.SessionPrefs
import com.ixravel.solosdk.api.models.requestbodies.RewardRedemptionBody
import api.ApiClient
import locator.ServiceLocator
import headers.ApiHeaders
import params.RequestParams
import service.MenuService

internal suspend fun redeemReward(model: RewardsViewModel, redemptionItems: ArrayList<*>) {
    model.loadingLiveData.postValue(OneShotValue(true))
    val customerId = SessionPrefs.getInstance().customer.id
    // Index 5 falls into RewardsCallback's else branch, which casts the result to RewardsResponse.
    val rewardsCallback = RewardsCallback(model, 5)

    // Lazily create the shared client bound to the menu service.
    if (ApiClient.instance == null) {
        val newClient = ApiClient()
        // This runs only when no instance exists yet. An instance created elsewhere keeps its own
        // service, and the MenuService cast below then throws ClassCastException if it is a
        // different type.
        newClient.service = ServiceLocator.create(MenuService::class.java)
        ApiClient.instance = newClient
    }
    val client = ApiClient.instance
    val pathId = RequestParams.pathId()
    val body = RewardRedemptionBody(2, redemptionItems)
    val adapter = CallbackAdapter(rewardsCallback)
    client.enqueue(
        (client.service as MenuService).redeemReward(pathId, body, ApiHeaders.headers()),
        adapter
    )
}

/** Redeems the reward items of the given ids, as a coroutine block of RewardsViewModel's scope. */
class RedeemRewardContinuation(val model: RewardsViewModel, val ids: ArrayList<*>, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = redeemReward(model, ids)
}
