/*
 * Shows or hides the footer when an animation ends, and keeps the fragment's animationsEnabled
 * flag false from the animation's start until its end.
 */
package app.menu2

import android.view.View
import android.view.animation.Animation

class VisibilityAnimationListener(private val owner: MenuFragment2, private val visible: Boolean) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation) {
        if (visible) {
            owner.binding.footerLayout.setVisibility(View.VISIBLE)
        } else {
            // GONE rather than INVISIBLE, so the hidden footer takes no layout space.
            owner.binding.footerLayout.setVisibility(View.GONE)
        }
        owner.animationsEnabled = true
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationStart(animation: Animation) {
        owner.animationsEnabled = false
    }
}
