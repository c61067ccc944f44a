/*
 * Reacts only to the sliding panel closing. On HIDDEN or COLLAPSED it hides the bottom layout and,
 * if the activity recorded changes, shows a SetDialogFragment naming what was set. Slide offsets
 * and other states are ignored.
 */
package com.quadadex.subscription.premade.views;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import android.view.View;

import androidx.annotation.NonNull;

public final class PanelStateListener implements PanelSlideListener {
  public final PreMadeStep1Activity activity;

  public PanelStateListener(PreMadeStep1Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onPanelSlide(@NonNull View panel, float slideOffset) {
  }

  @Override
  public void onPanelStateChanged(@NonNull View panel, @NonNull PanelState previousState,
                                  @NonNull PanelState newState) {
    switch (newState) {
      case HIDDEN:
      case COLLAPSED:
        PreMadeStep1Activity activity = this.activity;
        // This is undone by ExpandPanelRunnable.
        activity.bottomSlidingLayout.setVisibility(View.GONE);
        if (activity.hasChanges) {
          boolean timeSet = activity.pickupTimeSet;
          boolean addressSet = activity.addressConfirmed;
          // Both flags are assigned before show, because the dialog reads them in onViewCreated.
          SetDialogFragment dialog = new SetDialogFragment();
          dialog.timeSet = timeSet;
          dialog.addressSet = addressSet;
          dialog.show(activity.getSupportFragmentManager(), "SetDialogFragment");
        }

        // Runs after every close, with or without a dialog. A second collapse with no new edits
        // shows nothing.
        activity.hasChanges = false;
      default:
    }
  }
}
