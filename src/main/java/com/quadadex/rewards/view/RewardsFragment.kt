/*
 * Fills the rewards screen: the customer's name, points and membership number from the session,
 * plus a three-column grid of rewards. It then starts the menu, rewards and QR-flag requests on
 * RewardsViewModel and observes eight of its LiveData streams. Each stream goes to its own
 * RewardsObserver instance with a distinct index. The view model is created lazily, and every
 * getViewModel call returns that same instance, so requests and observers share one set of
 * LiveData. selectItem is the entry point for redeeming a single reward.
 */
package com.quadadex.rewards.view

import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import com.quadadex.R
import com.quadadex.rewards.viewmodel.RewardsViewModel
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.CoroutineErrorHandler
import com.quadadex.utils.helper.SessionPrefs
import com.ixravel.solosdk.api.models.objects.MenuItem
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lifecycleext.observeLiveData
import rewards.RewardsAdapter
import rewards.SpacingDecoration
import app.rewards2.FetchRewardsContinuation
import app.rewards2.LoadMenuContinuation
import app.rewards2.RedeemRewardContinuation
import app.rewards2.ShowQrCodeFlagContinuation
import rewardsbinding.RewardsBinding
import rewardsview.BaseViewModelFragment
import app.rewards.RewardQrFragment
import app.rewards.RewardConflictDialog
import rewardsview.RewardsAdapterFactory
import rewardsview.RewardsObserver

class RewardsFragment : BaseViewModelFragment<RewardsViewModel, RewardsBinding>() {
    /**
     * Resolved on first access of .value, so the repeated getViewModel calls below all return one
     * fragment-scoped instance.
     */
    private val viewModelDelegate = viewModels<RewardsViewModel>()
    /**
     * The adapter is built once, on first read of rewardsAdapter, which happens when the grid is
     * wired up in bindViewData.
     */
    private val adapterDelegate = lazy(RewardsAdapterFactory(this, 1))

    var itemClickListener: RewardConflictDialog? = null
    var rewardsListener: RewardQrFragment? = null

    /**
     * Written by selectItem before the redeem request is dispatched, so it already holds the
     * chosen item once that request is running.
     */
    var selectedMenuItem: MenuItem? = null

    private val layoutId = R.layout.rewards

    companion object {
        @JvmStatic
        fun selectItem(fragment: RewardsFragment, item: MenuItem) {
            // The redeem request takes a list of ids, so the single item's id is wrapped in a
            // one-element list.
            val ids = arrayListOf(item.id)
            fragment.selectedMenuItem = item
            val viewModel = fragment.getViewModel()
            viewModel.dispatchEvent(RedeemRewardContinuation(viewModel, ids, null))
        }
    }

    override fun bindViewData() {
        super.bindViewData()

        // customer is dereferenced without a null check below, so the session must already hold
        // one, while loyalty is allowed to be absent.
        val customer = SessionPrefs.getInstance().customer
        val loyalty = SessionPrefs.getInstance().loyalty

        with(binding) {
            val fullName = "${customer.attributes.firstName} ${customer.attributes.lastName}"
            textName.text = fullName

            // With no loyalty data the points read "0" and the membership number keeps whatever
            // the layout already shows.
            if (loyalty != null && loyalty.attributes != null) {
                tvPoints.text = loyalty.attributes.currentBalance.toString()
                val id = loyalty.attributes.membershipId
                tvMembershipNumber.text = id
            } else {
                tvPoints.text = "0"
            }

            // Each label falls back to the given English text when no translation exists for the
            // key.
            tvRewardPoints.text = AppPreferences.getInstance().getTranslations("reward_points_caps", "REWARD POINTS")
            tvTotalPoints.text = AppPreferences.getInstance().getTranslations("total_points", "Total Points")
            tvMembershipLabel.text = AppPreferences.getInstance().getTranslations("membership", "Membership #")
            tvMyRewards.text = AppPreferences.getInstance().getTranslations("my_rewards_caps", "MY REWARDS")
        }

        val manager = GridLayoutManager(activity, 3)
        with(binding) {
            rvMyRewards.layoutManager = manager
            rvMyRewards.adapter = rewardsAdapter
            rvMyRewards.addItemDecoration(SpacingDecoration())
        }

        val menuModel = getViewModel()
        // Each dispatchEvent launches its own coroutine, so these two requests run independently
        // and may finish in either order.
        menuModel.dispatchEvent(LoadMenuContinuation(menuModel, null))
        val rewardsModel = getViewModel()
        rewardsModel.dispatchEvent(FetchRewardsContinuation(rewardsModel, null))

        // Runs on the IO dispatcher with the shared coroutine error handler
        val qrModel = getViewModel()
        // Launched directly rather than through dispatchEvent, because dispatchEvent uses only the
        // scope's own context.
        qrModel.viewModelScope.launch(
            CoroutineErrorHandler.EXCEPTION_HANDLER + Dispatchers.IO,
            CoroutineStart.DEFAULT,
            ShowQrCodeFlagContinuation(qrModel, null)
        )
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // headerMenu is the same object as the view model's menuIdLiveData and qrImageUrl, so
        // observer 7 gets values posted under any of those names, and the same aliasing holds for
        // the other streams.
        observeLiveData(getViewModel().error, this, RewardsObserver(this, 0))
        observeLiveData(getViewModel().removeRewards, this, RewardsObserver(this, 1))
        observeLiveData(getViewModel().openReward, this, RewardsObserver(this, 2))
        observeLiveData(getViewModel().checkReward, this, RewardsObserver(this, 3))
        observeLiveData(getViewModel().rewards, this, RewardsObserver(this, 4))
        observeLiveData(getViewModel().rewardsEnabled, this, RewardsObserver(this, 5))
        observeLiveData(getViewModel().generalUi, this, RewardsObserver(this, 6))
        observeLiveData(getViewModel().headerMenu, this, RewardsObserver(this, 7))
    }

    override fun getLayoutId() = layoutId

    override fun getViewModel() = viewModelDelegate.value

    val rewardsAdapter: RewardsAdapter get() = adapterDelegate.value
}
