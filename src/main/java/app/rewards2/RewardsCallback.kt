/*
 * Routes asynchronous results for the rewards screen into RewardsViewModel's LiveData. The
 * caseIndex, fixed at construction, chooses how the single argument is cast and handled. The cases
 * chain together: case 2 passes reward items on through a case-1 callback, and the redeem branch
 * publishes through case 4 and subscribes case 3 to a realtime channel. Case 3 then records the
 * redeemed item names and unsubscribes from that channel.
 */
package app.rewards2

import com.quadadex.model.ErrorMsgItem
import com.quadadex.model.HomeResponse
import com.quadadex.model.RewardsResponse
import com.quadadex.rewards.viewmodel.RewardsViewModel
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.OneShotValue
import com.quadadex.utils.helper.SessionPrefs
import com.ixravel.solosdk.api.models.objects.reward.RewardRedemption
import io.ably.lib.types.AblyException
import io.ably.lib.types.Message
import json.GsonProvider
import kotlin.jvm.internal.Lambda
import realtime.OrderSubscriptionManager
import org.json.JSONException
import org.json.JSONObject
import helpers.ActivityHelper

/**
 * Handles the rewards screen's results; [caseIndex] selects which result is expected.
 */
internal class RewardsCallback(
    private val viewModel: RewardsViewModel,
    private val caseIndex: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    /**
     * Each branch casts p1 unchecked, so an argument of the wrong type throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                p1 as HomeResponse
                if (p1.success) {
                    val menuId = p1.data
                    // Null data leaves menuIdLiveData untouched; otherwise the data's toString is
                    // posted.
                    menuId?.let { viewModel.menuIdLiveData.postValue(menuId.toString()) }
                } else {
                    viewModel.errorMsgLiveData.setValue(
                        ErrorMsgItem(
                            true,
                            p1.message
                        )
                    )
                }
            }

            1 -> {
                // This branch is the callback that case 2 hands to ActivityHelper.processList; the
                // list is stored without checking element types.
                viewModel.rewardMenuItemsLiveData.setValue(p1 as List<Nothing>)
            }

            2 -> {
                p1 as RewardsResponse
                if (p1.success) {
                    viewModel.loadingLiveData.postValue(OneShotValue(false))
                    // Data that is not a List becomes null through the safe cast before it reaches
                    // processList.
                    if (p1.data != null) {
                        ActivityHelper.processList(
                            p1.data as? List<*>,
                            RewardsCallback(viewModel, 1))
                    }
                } else {
                    viewModel.loadingLiveData.postValue(OneShotValue(false))
                    viewModel.errorMsgLiveData.setValue(
                        ErrorMsgItem(
                            true,
                            p1.message
                        )
                    )
                }
            }

            3 -> {
                p1 as Message
                try {
                    // A payload that is not JSON, or one with no item-names key, throws a
                    // JSONException, which is caught below, so nothing is updated.
                    val jsonObject = JSONObject(p1.data.toString())
                    val jsonRedeemedArray = jsonObject.getJSONArray("item-names")
                    val redeemedArrayList = GsonProvider.get()
                        .fromJson<ArrayList<String>>(jsonRedeemedArray.toString(), StringListTypeToken().type)
                    // Redeemed items clear the saved reward menu items by storing an empty list.
                    AppPreferences.getInstance().saveRewardMenuItems(ArrayList())
                    viewModel.redeemedItemNamesLiveData.postValue(redeemedArrayList)
                    val manager = OrderSubscriptionManager.getInstance()
                    val customerId = SessionPrefs.getInstance().customer.id
                    // The name matches the one the redeem branch subscribes to; for example,
                    // concept id 7 and customer 42 give
                    // solo:merchant-7:customer-42:loyalty:redeem.
                    val channelName = java.lang.String.format(
                        "solo:merchant-%s:customer-%s:loyalty:redeem",
                        AppPreferences.getInstance().concept.id,
                        customerId,
                    )
                    // A null client or an AblyException leaves channel null, and the unsubscribe
                    // is then skipped.
                    val channel = try {
                        manager.client?.channels?.get(channelName)
                    } catch (e: AblyException) {
                        null
                    }
                    channel?.unsubscribe(null)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            4 -> {
                p1 as RewardRedemption
                viewModel.redemptionLiveData.setValue(p1)
            }

            else -> {
                // This branch handles index 5 from redeemReward, and any other unlisted index.
                p1 as RewardsResponse
                if (p1.success) {
                    viewModel.loadingLiveData.postValue(OneShotValue(false))
                    if (p1.data != null) {
                        // Data that is not a RewardRedemption is skipped, but the channel
                        // subscription below still happens.
                        val item = p1.data as? RewardRedemption
                        if (item != null) {
                            RewardsCallback(viewModel, 4).invoke(item)
                        }
                    }
                    val subscriptionManager = OrderSubscriptionManager.getInstance()
                    val customerId = SessionPrefs.getInstance().customer.id
                    val channelName = java.lang.String.format(
                        "solo:merchant-%s:customer-%s:loyalty:redeem",
                        AppPreferences.getInstance().concept.id,
                        customerId,
                    )
                    // A fresh case-3 callback receives this channel's redeem messages.
                    subscriptionManager.subscribe(RewardsCallback(viewModel, 3),
                        channelName)
                } else {
                    viewModel.loadingLiveData.postValue(OneShotValue(false))
                    viewModel.errorMsgLiveData.setValue(
                        ErrorMsgItem(
                            true,
                            p1.message
                        )
                    )
                }
            }
        }
    }
}
