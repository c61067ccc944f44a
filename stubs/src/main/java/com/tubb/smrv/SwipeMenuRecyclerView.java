// Stand-in for com.tubb.smrv:swipemenu-recyclerview (not served by the registry):
// SwipeMenuRecyclerView, a RecyclerView that holds rows with swipe menus. Rows here show no
// swipe menu, so it behaves as a plain RecyclerView.
package com.tubb.smrv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {
    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
