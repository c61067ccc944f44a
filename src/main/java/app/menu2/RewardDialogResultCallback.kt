/*
 * Handles results returned to the menu fragment from launched activities, with the integer type
 * choosing the reaction. Type 0 hands MenuActionHandler type 1 to ActivityHelper.withMainActivity,
 * reloading menu state and recreating the activity; any other type closes the pending rewards
 * sheet and may show a reward-collection dialog. Results other than RESULT_OK are ignored in both
 * cases.
 */
package app.menu2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.gson.Gson
import com.ixravel.solosdk.api.models.objects.reward.RewardObjective
import com.quadadex.main.MainActivity
import com.quadadex.newmenu.views.NewMenuHomePageFragment
import helpers.ActivityHelper

class RewardDialogResultCallback(private val fragment: NewMenuHomePageFragment, private val type: Int) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (type) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    fragment.activity?.let {
                        ActivityHelper.withMainActivity(it as? MainActivity, MenuActionHandler(fragment, 1))
                    }
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    (fragment.pendingOrder as? RewardsBottomSheet)?.let {
                        // dismissAllowingStateLoss avoids an exception if the fragment's state was
                        // already saved; the added-and-not-removing check skips a sheet that is
                        // not showing or is already closing.
                        if (it.isAdded && !it.isRemoving) {
                            it.dismissAllowingStateLoss()
                        }
                    }
                    // A missing data intent or extra yields no dialog, since the extra defaults to
                    // false.
                    result.data?.getBooleanExtra("hasReward", false)?.let { running ->
                        if (running) {
                            // The objective the profile form claimed, from its result (CompleteProfileActivity.showProfileCompletion), as RewardFlowListener reads it
                            fragment.selectedRewardObjective = Gson().fromJson(result.data!!.getStringExtra("rewardObjective"), RewardObjective::class.java)
                            fragment.selectedRewardObjective.rewardValue.let {
                                val dialog = RewardCollectDialogFragment().apply {
                                    rewardPoints = it
                                }
                                dialog.show(
                                    fragment.parentFragmentManager,
                                    RewardCollectDialogFragment::class.java.name
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
