/*
 * Centres the tabs when together they are narrower than the layout, by padding the strip that
 * holds them by the same amount on both sides.
 */
package com.quadadex.menu.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

public class CenteringTabLayout extends TabLayout {

  public CenteringTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);

    // The padding is recomputed only when the layout's bounds have changed.
    if (!changed) {
      return;
    }

    int tabTotalWidth = 0;

    for (int i = 0; i < getTabCount(); i++) {
      tabTotalWidth += ((ViewGroup) getChildAt(0)).getChildAt(i).getWidth();
    }

    // For example, a width of 1080 with tabs summing to 600 gives 240 on each side; tabs wider
    // than the layout clamp the padding to 0.
    int totalPadding = (getWidth() - tabTotalWidth) / 2;

    if (totalPadding < 0) {
      totalPadding = 0;
    }

    if (((ViewGroup) getChildAt(0)).getChildAt(0) != null) {
      getChildAt(0).setPaddingRelative(totalPadding, 0, totalPadding, 0);
    }
  }
}
