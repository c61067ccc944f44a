/*
 * A no-argument function whose kind picks the result: the fragment's bottom-sheet behavior, or a
 * new RewardObjectiveAdapter with an empty objective list.
 */
package app.menu2

import adapters.RewardObjectiveAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetLookupLambda constructor(
    private val fragment: RewardsBottomSheet,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> (fragment.dialog as BottomSheetDialog).behavior
            else -> {
                // Throws IllegalStateException when the fragment is not attached to an activity.
                fragment.requireActivity()
                val adapter = RewardObjectiveAdapter()
                adapter.objectives = emptyList()
                adapter
            }
        }
    }
}
