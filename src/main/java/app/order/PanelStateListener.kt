/*
 * Reacts to sliding panel state changes, with kind choosing the target type. For kind 0 the target
 * is an OrderTrackMapReadyCallback, and the bottom padding of its activity's map is set by the new
 * state's ordinal. Slide events cause no action for either kind.
 */
package app.order

import android.view.View
import com.quadadex.utils.helper.AppUtils
import com.quadadex.cart.views.CartFragment
import com.quadadex.order.views.OrderTrackMapReadyCallback
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState

public class PanelStateListener(public val target: Any, public val kind: Int) : PanelSlideListener {
  public override fun onPanelStateChanged(panel: View, previousState: PanelState, newState: PanelState) {
    when (this.kind) {
      0 -> {
        // A target of any other type throws ClassCastException here.
        val activity = (this.target as OrderTrackMapReadyCallback).activity
        // Chooses the size by the state's position in the enum
        when (newState.ordinal) {
          // An ordinal of 2 reserves 360 dp at the bottom of the map, and dpToPx converts that to
          // pixels for the activity's screen.
          2 -> activity.map.setPadding(0, 0, 0, AppUtils.dpToPx(activity, 360))
          // An ordinal of 1 reserves 80 dp. Other ordinals leave the current padding as it is.
          1 -> activity.map.setPadding(0, 0, 0, AppUtils.dpToPx(activity, 80))
          else -> {}
        }
      }
      else -> {
        if (newState == PanelState.COLLAPSED || newState == PanelState.HIDDEN) {
          this.target as CartFragment
        }
      }
    }
  }

  public override fun onPanelSlide(panel: View, slideOffset: Float) {
    when (this.kind) {
      0 -> {}
      else -> {}
    }
  }

  private fun notifyPanel(view: View) {
  }
}
