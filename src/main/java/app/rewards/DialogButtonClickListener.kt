/*
 * Handles the conflict dialog's buttons: mode 0 dismisses and then calls onKeep, and any other
 * mode dismisses and then calls onChange.
 */
package app.rewards

import android.view.View

class DialogButtonClickListener(val dialog: RewardConflictDialog, val mode: Int) : (View) -> Unit {
    override fun invoke(p1: View) {
        when (mode) {
            0 -> with(dialog) {
                dismiss()
                onKeep()
            }
            else -> with(dialog) {
                dismiss()
                onChange()
            }
        }
    }
}
