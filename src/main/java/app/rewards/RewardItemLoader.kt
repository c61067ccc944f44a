package app.rewards

import app.rewards2.LoadMenuContinuation
import com.quadadex.rewards.view.RewardsFragment

/** What the reward QR dialog of [fragment] runs once its code has expired (kind 0): the reward items load again. */
class RewardItemLoader(val fragment: RewardsFragment, val kind: Int) : RewardQrCallback {
    override fun invoke() {
        val model = fragment.getViewModel()
        model.dispatchEvent(LoadMenuContinuation(model, null))
    }
}
