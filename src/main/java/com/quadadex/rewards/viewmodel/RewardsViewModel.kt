/*
 * Holds the LiveData streams the rewards screen observes and runs rewards requests in the view
 * model's scope. Most streams are reachable under two or three names that point to one
 * MutableLiveData instance, so a value set through any name reaches observers of all of them.
 * dispatchEvent is the single helper the fragment uses to start those requests.
 */
package com.quadadex.rewards.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.quadadex.utils.base.mvvm.BaseViewModel
import repositories.FirebaseRemoteRepository
import repositories.HomeRepository
import rewardsrepository.RewardsRepository

class RewardsViewModel(
    val rewardsRepository: RewardsRepository,
    val homeRepository: HomeRepository,
    val firebaseRemoteRepository: FirebaseRemoteRepository
) : BaseViewModel() {

    /**
     * Only loadingLiveData aliases this stream, and RewardsFragment does not observe it.
     */
    val loading = MutableLiveData<Any?>()
    val mutableRewards = MutableLiveData<Any?>()
    /**
     * Typed as MutableLiveData rather than a read-only LiveData, so callers of the public name can
     * also post values.
     */
    val rewards: MutableLiveData<Any?> = mutableRewards
    val mutableOpenReward = MutableLiveData<Any?>()
    val openReward: MutableLiveData<Any?> = mutableOpenReward
    val mutableRewardsEnabled = MutableLiveData<Any?>()
    val rewardsEnabled: MutableLiveData<Any?> = mutableRewardsEnabled
    val mutableCheckReward = MutableLiveData<Any?>()
    val checkReward: MutableLiveData<Any?> = mutableCheckReward
    val mutableError = MutableLiveData<Any?>()
    val error: MutableLiveData<Any?> = mutableError
    /**
     * Has no second name, unlike the streams around it.
     */
    val generalUi = MutableLiveData<Any?>()
    val mutableHeaderMenu = MutableLiveData<Any?>()
    val headerMenu: MutableLiveData<Any?> = mutableHeaderMenu
    val mutableRemoveRewards = MutableLiveData<Any?>()
    val removeRewards: MutableLiveData<Any?> = mutableRemoveRewards

    // The names the rewards requests publish under (app.rewards2), on the fields above.
    val loadingLiveData: MutableLiveData<Any?> = loading
    val errorMsgLiveData: MutableLiveData<Any?> = mutableError
    val rewardMenuItemsLiveData: MutableLiveData<Any?> = mutableRewards
    val redemptionLiveData: MutableLiveData<Any?> = mutableOpenReward
    val redeemedItemNamesLiveData: MutableLiveData<Any?> = mutableRemoveRewards
    val showQrCodeLiveData: MutableLiveData<Any?> = mutableRewardsEnabled
    /** The customer's rewards QR data, as JSON (fetchRewards); the QR image encodes it. */
    val menuIdLiveData: MutableLiveData<Any?> = mutableHeaderMenu
    /**
     * headerMenu, menuIdLiveData and qrImageUrl are all the same instance.
     */
    val qrImageUrl: MutableLiveData<Any?> = mutableHeaderMenu

    /** Runs a rewards request (app.rewards2's continuations) in this view model's scope. */
    fun dispatchEvent(event: suspend (CoroutineScope) -> Unit) {
        // A request launched here is cancelled when the view model is cleared, and it runs on the
        // scope's default dispatcher.
        viewModelScope.launch { event(this) }
    }
}
