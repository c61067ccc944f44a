/*
 * Wraps a single scrollable child inside a ViewPager2 so that drags along the pager's axis go to
 * the child while it can still scroll that way. On each intercepted touch it finds the nearest
 * ViewPager2 ancestor and records the down point. On later moves it compares the drag with the
 * touch slop and then sets, through requestDisallowInterceptTouchEvent, whether ancestors may take
 * the gesture.
 */
package com.quadadex.util.scroll

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.sign

class NestedScrollableHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Minimum drag in pixels, scaled for the display density, before a move counts as a gesture.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Set only on ACTION_DOWN and never on moves, so dx and dy are always measured from the down
     * point.
     */
    private var lastTouchX: Float = 0f
    private var lastTouchY: Float = 0f

    /**
     * Only the first child is checked for scrollability.
     */
    private fun getChild(): View? {
        return if (childCount > 0) getChildAt(0) else null
    }

    /**
     * Nearest ViewPager2 ancestor; null when there is none or the walk reaches a parent that is
     * not a View.
     */
    private fun getParentViewPager(): ViewPager2? {
        var v: View? = parent as? View
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        return v as? ViewPager2
    }

    /**
     * Orientation 0 is horizontal and 1 is vertical, matching the ViewPager2 constants; any other
     * value throws. The direction is the opposite sign of delta, so a delta of 40 checks
     * canScroll(-1), toward the start, which a finger moving right or down reveals. With no child
     * the result is false.
     */
    fun canChildScroll(orientation: Int, delta: Float): Boolean {
        val direction = -delta.sign.toInt()
        return when (orientation) {
            0 -> getChild()?.canScrollHorizontally(direction) ?: false
            1 -> getChild()?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * handleInterceptTouchEvent runs for its effect on the ancestors' intercept flag; the value
     * returned is FrameLayout's default in both branches.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (handleInterceptTouchEvent(e)) {
            return super.onInterceptTouchEvent(e)
        } else {
            return super.onInterceptTouchEvent(e)
        }
    }

    private fun handleInterceptTouchEvent(e: MotionEvent): Boolean {
        // Without a ViewPager2 ancestor nothing is changed and touches follow normal dispatch.
        val parentViewPager = getParentViewPager() ?: return true
        val orientation = parentViewPager.orientation

        // A child that cannot scroll either way leaves the gesture to the pager untouched.
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) return true

        if (e.action == MotionEvent.ACTION_DOWN) {
            lastTouchX = e.x
            lastTouchY = e.y
            // Claims the gesture at once so the pager cannot take it before the move is
            // classified; the request passes up through every ancestor.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            val dx = e.x - lastTouchX
            val dy = e.y - lastTouchY
            val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

            // Movement along the pager's own axis is weighted down so the child wins ties
            val scaledDx = Math.abs(dx) * if (isVpHorizontal) .5f else 1f
            val scaledDy = Math.abs(dy) * if (isVpHorizontal) 1f else .5f

            // Nothing changes until the scaled drag passes the slop, so small jitter keeps the
            // state set on ACTION_DOWN.
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                // True when the drag runs mostly across the pager's axis, e.g. a horizontal pager
                // with scaledDy above scaledDx; ancestors may then intercept again.
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // Worked: a horizontal pager with dx 40 and dy 10 gives scaledDx 20 and
                    // scaledDy 10; with a slop of 16 the child keeps the drag only if it can
                    // scroll toward its start.
                    if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
        return true
    }
}
