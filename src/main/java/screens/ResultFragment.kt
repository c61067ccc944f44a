package screens

import androidx.fragment.app.Fragment

/**
 * A screen that waits for another activity's result; once that result is OK the flow is marked
 * completed and the screen leaves the back stack.
 */
open class ResultFragment : Fragment() {
    var completed = false

    fun finishFlow() {
        if (isAdded) {
            parentFragmentManager.popBackStack()
        }
    }
}
