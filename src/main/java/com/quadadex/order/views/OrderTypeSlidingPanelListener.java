/*
 * Adjusts the map's bottom padding and the store list's height and padding whenever the sliding
 * panel settles into a new state, so map content stays clear of the panel. Only the new state is
 * used, and it is switched on its enum ordinal. Every size is given in dp and converted with
 * AppUtils.dpToPx.
 */
package com.quadadex.order.views;

import android.view.View;
import android.widget.RelativeLayout;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener;
import com.quadadex.utils.helper.AppUtils;

public final class OrderTypeSlidingPanelListener implements PanelSlideListener {
    public final OrderTypeActivity activity;

    public OrderTypeSlidingPanelListener(OrderTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPanelStateChanged(View view, PanelState panelState, PanelState panelState2) {
        // The cases depend on the declaration order of PanelState, so reordering that enum would
        // change which layout each state gets. An ordinal with no case leaves everything
        // unchanged.
        int iOrdinal = panelState2.ordinal();
        OrderTypeActivity orderTypeActivity = activity;
        // Resize the map padding and the store list to the new panel state
        switch (iOrdinal) {
            case 1:
                // Map padding of 110 dp, with a 130 dp list that has 50 dp of bottom padding.
                orderTypeActivity.map.setPadding(0, 0, 0, AppUtils.dpToPx(orderTypeActivity, 110));
                // A width of -1 is LayoutParams.MATCH_PARENT, so the list is always as wide as its
                // parent and only its height changes.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, AppUtils.dpToPx(orderTypeActivity, 130));
                orderTypeActivity.storesRecyclerView.setLayoutParams(layoutParams);
                orderTypeActivity.storesRecyclerView.setPadding(0, 0, 0, AppUtils.dpToPx(orderTypeActivity, 50));
                break;
            case 2:
                // Map padding of 260 dp, with a 220 dp list and no list padding.
                orderTypeActivity.map.setPadding(0, 0, 0, AppUtils.dpToPx(orderTypeActivity, 260));
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, AppUtils.dpToPx(orderTypeActivity, 220));
                orderTypeActivity.storesRecyclerView.setLayoutParams(layoutParams2);
                orderTypeActivity.storesRecyclerView.setPadding(0, 0, 0, 0);
                break;
            case 3:
                // Only the map padding is reset, and the list keeps the size set by the previous
                // state.
                orderTypeActivity.map.setPadding(0, 0, 0, 0);
                break;
            case 0:
                orderTypeActivity.map.setPadding(0, 0, 0, AppUtils.dpToPx(orderTypeActivity, 370));
                // (-1, -1) is MATCH_PARENT in both directions, so the list fills its parent while
                // the map keeps 370 dp of bottom padding.
                RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-1, -1);
                orderTypeActivity.storesRecyclerView.setLayoutParams(layoutParams3);
                orderTypeActivity.storesRecyclerView.setPadding(0, 0, 0, 0);
                break;
        }
    }

    @Override
    public final void onPanelSlide(View view, float slideOffset) {
    }
}
