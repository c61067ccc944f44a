/*
 * Reacts to animation start, end and cancel through one listener class whose integer kind, fixed
 * at construction, selects the behaviour and the type that target is cast to. Kind 0 toggles a
 * View's visibility, kind 1 moves focus on a MenuPanel's input, kind 2 updates a z_2, and every
 * other kind marks an AnimatedPanel's animation state and stores its running animator. The mutable
 * cancelled flag is either an option passed in or, for kind 2 only, a record of cancellation
 * cleared at the next end.
 */
package app.animation

import app.menu2.MenuPanel
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.recyclerview.widget.z_2
import app.widget.AnimatedPanel

class ViewAnimatorListener(
    val kind: Int,
    val target: Any?,
    var cancelled: Boolean,
) : AnimatorListenerAdapter() {

    /**
     * Kind 3 starts with cancelled false, and onAnimationStart passes that flag on to the panel's
     * callback.
     */
    constructor(layout: AnimatedPanel) : this(3, layout, false)

    constructor(finder: z_2) : this(2, finder, false)


    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                if (!cancelled) {
                    (target as View).visibility = View.INVISIBLE
                }
            }
            1 -> {
                target as MenuPanel
                if (cancelled) {
                    target.binding.input.requestFocus()
                } else {
                    target.binding.input.clearFocus()
                }
            }
            2 -> {
                target as z_2
                if (cancelled) {
                    // Android reports cancel before end, so a cancelled run leaves z_2 untouched;
                    // clearing the flag lets the next run end normally.
                    cancelled = false
                } else if ((target.z.animatedValue as Float) == 0f) {
                    target.A = 0
                    target.f(0)
                } else {
                    target.A = 2
                    target.s.invalidate()
                }
            }
            else -> {
                target as AnimatedPanel
                target.animationState = 0
                target.currentAnimator = null
            }
        }
    }

    /**
     * Only kind 2 records a cancellation.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            2 -> cancelled = true
            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationStart(animation: Animator) {

        when (kind) {
            3 -> {
                target as AnimatedPanel
                target.callback.onAnimationStarted(0, cancelled)
                target.animationState = 2
                target.currentAnimator = animation
            }
            // For kind 0, a true cancelled shows the view at start; at end it is hidden only when
            // cancelled is false.
            0 -> if (cancelled) (target as View).visibility = View.VISIBLE
            else -> super.onAnimationStart(animation)
        }
    }
}
