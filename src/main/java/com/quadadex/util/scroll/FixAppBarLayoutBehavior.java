package com.quadadex.util.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.WeakHashMap;

import w1.W_2;
import w1.q_2;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
    public FixAppBarLayoutBehavior() {
    }

    @Override
    public final void G(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int dx, int dy, int[] consumed, int type) {
        super.G(coordinatorLayout, appBarLayout, target, dx, dy, consumed, type);
        handleScrollState(dy, appBarLayout, target, type);
    }

    // Ends non-touch scrolling of the target once the app bar is fully expanded or fully collapsed
    public final void handleScrollState(int dy, AppBarLayout appBarLayout, View target, int type) {
        if (type == 1) {
            int offset = y();
            if ((dy < 0 && offset == 0) || (dy > 0 && offset == (-appBarLayout.getTotalScrollRange()))) {
                WeakHashMap weakHashMap = W_2.a;
                if (target instanceof q_2) {
                    ((q_2) target).g(1);
                }
            }
        }
    }

    @Override
    public final void p(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
        AppBarLayout appBarLayout = (AppBarLayout) child;
        super.G(coordinatorLayout, appBarLayout, target, dx, dy, consumed, type);
        handleScrollState(dy, appBarLayout, target, type);
    }

    @Override
    public final void q(View child, View target, int dy, int type) {
        handleScrollState(dy, (AppBarLayout) child, target, type);
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
