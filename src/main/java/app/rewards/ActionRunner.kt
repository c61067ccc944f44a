package app.rewards

import com.quadadex.rewards.view.RewardsFragment
import com.ixravel.solosdk.api.models.objects.MenuItem

/** Runs one of several actions on [first] and [second]; [kind] selects the action. */
class ActionRunner(val kind: Int, val first: Any, val second: Any) :
    Function0<Any?> {
    /**
     * first and second must be of the types that the branch for kind casts them to. Otherwise
     * ClassCastException is thrown.
     */
    override fun invoke(): Any? {
        return when (kind) {
            else -> {
                // This is the "change" action of the reward conflict dialog. It selects the tapped
                // item on the fragment.
                val it = second as MenuItem
                RewardsFragment.selectItem(first as RewardsFragment, it)
                // Branches that only have side effects return Unit, so every branch yields a
                // value.
                Unit
            }
        }
    }
}
