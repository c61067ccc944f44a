package rewardsview

import androidx.lifecycle.Observer
import app.rewards.RewardsHandler
import com.quadadex.rewards.view.RewardsFragment

/**
 * Observer [index] (0-7) of RewardsFragment.observeViewModel: hands each value of its field to
 * the RewardsHandler kind that takes that field's values (error 2, removeRewards 5, openReward 0,
 * checkReward 6, rewards 3, rewardsEnabled 1, generalUi 4, headerMenu 7).
 */
class RewardsObserver(val fragment: RewardsFragment, val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        RewardsHandler(fragment, intArrayOf(2, 5, 0, 6, 3, 1, 4, 7)[index]).invoke(value)
    }
}
