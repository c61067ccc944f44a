package rewardsview

import app.rewards.RewardsHandler
import com.quadadex.rewards.view.RewardsFragment
import com.quadadex.utils.helper.SessionPrefs
import rewards.RewardsAdapter

/**
 * Makes the rewards grid's adapter for RewardsFragment (kind 1): the customer's current points
 * (0 without loyalty data), and RewardsHandler's reward click for the rows.
 */
class RewardsAdapterFactory(val fragment: RewardsFragment, val kind: Int) : () -> RewardsAdapter {
    override fun invoke() =
        RewardsAdapter(SessionPrefs.getInstance().loyalty?.attributes?.currentBalance ?: 0, RewardsHandler(fragment, 8))
}
