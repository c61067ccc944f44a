package flow

import android.view.View
import com.ixravel.solosdk.api.models.objects.MenuItem
import rewards.RewardItemBinding
import rewards.RewardsAdapter

/**
 * The add button of a row of the rewards grid (binding): a reward whose price the customer's points
 * cover (canRedeem) goes to the adapter's reward click, as a tap on the row does.
 */
class FavoriteClickListener(
    val canRedeem: Boolean,
    val adapter: RewardsAdapter,
    val item: MenuItem,
    val binding: RewardItemBinding
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (canRedeem) adapter.onRewardClick(item)
    }
}
