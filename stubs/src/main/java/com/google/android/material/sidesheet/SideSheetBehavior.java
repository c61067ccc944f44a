// Stand-in for SideSheetBehavior of com.google.android.material:material 1.8+ (the build keeps
// material 1.4.0, the last the resource linker can take): a CoordinatorLayout behaviour that
// keeps its view at the end edge of the parent, shown while EXPANDED and moved out past the
// edge while HIDDEN.
package com.google.android.material.sidesheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class SideSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HIDDEN = 5;

    private int state = STATE_HIDDEN;
    private V view;

    public SideSheetBehavior() {
    }

    public SideSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> SideSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof SideSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with SideSheetBehavior");
        }
        return (SideSheetBehavior<V>) behavior;
    }

    public int getState() {
        return state;
    }

    public void expand() {
        setState(STATE_EXPANDED);
    }

    public void hide() {
        setState(STATE_HIDDEN);
    }

    public void setState(int state) {
        if (state != STATE_EXPANDED && state != STATE_HIDDEN) {
            throw new IllegalArgumentException("Invalid state " + state);
        }
        this.state = state;
        if (view != null) place(view);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        view = child;
        parent.onLayoutChild(child, layoutDirection);
        int width = child.getMeasuredWidth();
        boolean rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;
        int left = rtl ? 0 : parent.getWidth() - width;
        child.layout(left, child.getTop(), left + width, child.getBottom());
        place(child);
        return true;
    }

    private void place(V child) {
        boolean rtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int width = child.getWidth();
        child.setTranslationX(state == STATE_EXPANDED ? 0 : (rtl ? -width : width));
        child.setVisibility(state == STATE_HIDDEN ? View.INVISIBLE : View.VISIBLE);
    }
}
