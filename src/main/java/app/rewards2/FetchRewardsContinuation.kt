/*
 * Requests the signed-in customer's rewards through the shared ApiClient, casting its service to
 * ApiService, and passes the response to RewardsCallback case 0. That case posts the returned data
 * as the menu id, or posts an error message. FetchRewardsContinuation runs this as a coroutine
 * block.
 */
package app.rewards2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.quadadex.rewards.viewmodel.RewardsViewModel
import com.quadadex.utils.helper.SessionPrefs
import api.ApiClient
import headers.ApiHeaders
import app.menu3.ResponseCallback
import service.ApiService

internal suspend fun fetchRewards(model: RewardsViewModel) {
    val customer = SessionPrefs.getInstance().customer
    val customerId = customer.id
    // Case 0 casts its argument to HomeResponse.
    val rewardsCallback = RewardsCallback(model, 0)
    val client = ApiClient.get()
    val responseCallback = ResponseCallback(rewardsCallback, 1)
    client.enqueue(
        (client.service as ApiService).fetchRewards(ApiHeaders.headers(), customerId),
        responseCallback
    )
}

/** Loads the customer's rewards QR data (fetchRewards) for the rewards screen, as a coroutine block of RewardsViewModel's scope. */
class FetchRewardsContinuation(val model: RewardsViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fetchRewards(model)
}
