package scroll;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.sothree.slidinguppanel.ScrollableViewHelper;

/**
 * Lets a sliding panel whose scrollable view is a NestedScrollView know how far it is scrolled,
 * so dragging the panel only starts at the top (or bottom) of the content. Other views are left to
 * the library's own rules.
 */
public final class NestedScrollableViewHelper extends ScrollableViewHelper {
    @Override
    public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUp) {
        if (scrollableView instanceof NestedScrollView) {
            NestedScrollView nestedScrollView = (NestedScrollView) scrollableView;
            if (isSlidingUp) {
                return nestedScrollView.getScrollY();
            }
            View child = nestedScrollView.getChildAt(0);
            return child.getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY());
        }
        return super.getScrollableViewScrollPosition(scrollableView, isSlidingUp);
    }
}
