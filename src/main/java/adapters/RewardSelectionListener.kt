package adapters

import android.view.View
import com.ixravel.solosdk.api.models.objects.reward.RewardObjective

/** Told which reward objective row of RewardObjectiveAdapter was tapped. */
interface RewardSelectionListener {
    fun onRewardClick(view: View, reward: RewardObjective)
}
