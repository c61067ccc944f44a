/*
 * Routes one animator tick to its target by kind. Kind 1 and the else kind turn the animated float
 * into an alpha. Kind 2 stores the float on a drawable and invalidates it. Kind 3 blends a scrim
 * colour by the animated fraction. Kind 4 invalidates a view's parent, and the secondary
 * constructor always picks kind 4.
 */
package app.menu2

import android.animation.ValueAnimator
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/** Kinds 1-4 and the else kind of AnimatorUpdateDispatcher.onAnimationUpdate and its (Zb.c_2, View) constructor, moved verbatim. */
class AnimatorUpdateDispatcherLibraryCopies(val target: Any, val kind: Int) {
    constructor(b: Zb.c_2, view: View) : this(b, 4)

    fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            1 -> {
                val obj = target as b9.c_2
                val alpha = animation.animatedValue as Float
                // An animated value of 0.5 gives 255 * 0.5 = 127.5, truncated to alpha 127, while
                // x keeps the raw 0.5.
                obj.j.setAlpha((255 * alpha).toInt())
                obj.x = alpha
            }
            2 -> {
                val drawable = target as g3.d_2
                drawable.k0 = animation.animatedValue as Float
                drawable.invalidate(drawable.a)
            }
            3 -> {
                val layout = target as DrawerLayout
                val overlayColor = animation.animatedFraction
                val scrimColor = o1.a_2.d(-1728053248, T8.a_2.c(o9.a_2.a, overlayColor, 0))
                layout.setScrimColor(scrimColor)
            }
            4 -> {
                (((target as Zb.c_2).b as i.N_2).d.parent as View).invalidate()
            }
            else -> {
                val handler: y9.m_2 = target as y9.i_2
                val alpha = animation.animatedValue as Float
                handler.d.setAlpha(alpha)
            }
        }
    }
}
