/*
 * App bar behavior that keeps the default nested pre-scroll and scroll handling, then stops a
 * fling once the app bar has reached either end of its range. Both scroll callbacks pass their
 * vertical delta to handleScrollState.
 */
package com.quadadex.util.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.core.view.ViewCompat;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
    public FixAppBarLayoutBehavior() {
    }

    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, appBarLayout, target, dx, dy, consumed, type);
        handleScrollState(dy, appBarLayout, target, type);
    }

    // Ends non-touch scrolling of the target once the app bar is fully expanded or fully collapsed
    public final void handleScrollState(int dy, AppBarLayout appBarLayout, View target, int type) {
        // Type 1 is ViewCompat.TYPE_NON_TOUCH, so scrolling driven by a finger is left alone.
        if (type == 1) {
            int offset = getTopAndBottomOffset();
            // Offset 0 means fully expanded and minus the scroll range means fully collapsed: with
            // a range of 200, an offset of -200 and dy 12, the fling is stopped.
            if ((dy < 0 && offset == 0) || (dy > 0 && offset == (-appBarLayout.getTotalScrollRange()))) {
                ViewCompat.stopNestedScroll(target, 1);
            }
        }
    }

    @Override
    public final void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dy, int type, int[] consumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dy, type, consumed);
        // Here dy is the unconsumed vertical distance, what is left after the target has scrolled.
        handleScrollState(dy, child, target, type);
    }

    /**
     * Used when the behavior is named in a layout, which passes the context and attributes.
     */
    public FixAppBarLayoutBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
