/*
 * Runs a deferred action on the order type fragment, chosen by kind. The actions are: setting the
 * sliding panel state, passing OrderTypeActions to the host activity, retrying the presenter, or
 * sending a back press through the activity's dispatcher.
 */
package app.order

import androidx.activity.ComponentActivity
import com.quadadex.base.BaseActivity
import com.quadadex.main.MainActivity
import com.quadadex.main.NavigationActivity
import com.quadadex.order.views.OrderTypeFragment
import helpers.ActivityHelper
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState

public class OrderTypeRunnable(public val fragment: OrderTypeFragment, public val kind: Int) : Runnable {
  public override fun run() {
    when (this.kind) {
      // Kinds 0 and 3 do the same thing and collapse the panel.
      0 -> this.fragment.binding.slidingPanel.setPanelState(PanelState.COLLAPSED)
      1 -> {
        val activity = this.fragment.activity
        if (activity != null) {
          // The activity is offered both as MainActivity with action 0 and as NavigationActivity
          // with action 1. The as? casts give null for whichever type it is not.
          ActivityHelper.withActivity(activity as? MainActivity, OrderTypeActions(this.fragment, 0))
        }
        val activity2 = this.fragment.activity
        if (activity2 != null) {
          ActivityHelper.withActivity(activity2 as? NavigationActivity, OrderTypeActions(this.fragment, 1))
        }
      }
      2 -> this.fragment.retryPresenter()
      3 -> this.fragment.binding.slidingPanel.setPanelState(PanelState.COLLAPSED)
      4 -> {
        val componentActivity: ComponentActivity? = this.fragment.activity
        // Nothing happens when the fragment has no activity.
        componentActivity?.onBackPressedDispatcher?.onBackPressed()
      }
      5 -> {
        val activity = this.fragment.activity
        if (activity != null) {
          ActivityHelper.withActivity(activity as? BaseActivity, OrderTypeActions(this.fragment, 7))
        }
      }
      else -> this.fragment.binding.slidingPanel.setPanelState(PanelState.HIDDEN)
    }
  }
}
