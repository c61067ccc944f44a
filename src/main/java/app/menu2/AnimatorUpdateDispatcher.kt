package app.menu2

import android.animation.ValueAnimator
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/**
 * kind fixes the runtime type of target. A mismatch throws ClassCastException on the first update.
 * (The library kinds 1-4 and the others are in AnimatorUpdateDispatcherLibraryCopies.)
 */
class AnimatorUpdateDispatcher(val target: Any, val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val fragment = target as MenuFragment2
                val binding = fragment.binding
                // The animator must produce Int values.
                val newWidth = animation.animatedValue as Int
                val params = binding.cardB.layoutParams
                params.width = newWidth
                binding.cardB.requestLayout()
            }
        }
    }
}
