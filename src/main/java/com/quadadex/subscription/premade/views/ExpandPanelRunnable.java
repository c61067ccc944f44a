/*
 * Shows the activity's bottom sliding layout and expands the sliding panel when run. Each action
 * value, including any not matched by a case, takes the same two steps. It pairs with
 * PanelStateListener, which hides that layout on collapse.
 */
package com.quadadex.subscription.premade.views;

import android.view.View;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

public final class ExpandPanelRunnable implements Runnable {
  /**
   * Selects the switch branch in run. Values other than 0 and 1 reach default.
   */
  public final int action;

  public final PreMadeStep1Activity activity;

  public ExpandPanelRunnable(PreMadeStep1Activity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public void run() {
    switch (this.action) {
      case 0: {
        PreMadeStep1Activity activity = this.activity;
        // The layout is made visible before expanding, since the collapse path
        // sets it to GONE.
        activity.bottomSlidingLayout.setVisibility(View.VISIBLE);
        // Runs after the visibility change on every branch, so the panel expands with its layout
        // already shown.
        activity.slidingPanelMain.setPanelState(PanelState.EXPANDED);
        break;
      }
      case 1: {
        PreMadeStep1Activity activity = this.activity;
        activity.bottomSlidingLayout.setVisibility(View.VISIBLE);
        activity.slidingPanelMain.setPanelState(PanelState.EXPANDED);
        break;
      }
      default:
        PreMadeStep1Activity activity = this.activity;
        activity.bottomSlidingLayout.setVisibility(View.VISIBLE);
        activity.slidingPanelMain.setPanelState(PanelState.EXPANDED);
    }
  }
}
