package app.dispatch6

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.media3.ui.PlayerView
import com.quadadex.history.views.OrderFragment
import com.quadadex.subscription.premade.views.SetDialogFragment
import com.quadadex.subscription.subhome.views.SubscriptionHomeFragment
import subscription.SubscriptionView

// Runs one of several small deferred actions on [target], chosen by [kind].
class DispatchRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    /**
     * Each branch casts target to the type its kind expects, so a mismatch throws
     * ClassCastException. The kinds only library code builds are in DispatchRunnableLibraryCopies.
     */
    override fun run() {
        when (kind) {
            14 -> (target as OrderFragment).let { it.binding.progressBar.visibility = View.GONE }
            8 -> (target as SetDialogFragment).dismiss()
            11 -> (target as SubscriptionHomeFragment).let {
                    (it.presenter.view as SubscriptionView).showItems(arrayListOf(1, 2, 3))
                }
            12 -> {
                (target as View).let { v ->
                    val imm = v.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(v, 0)
                }
            }
            0  -> (target as PlayerView).invalidate()
        }
    }
}
