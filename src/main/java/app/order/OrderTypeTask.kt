package app.order

import com.quadadex.base.BaseActivity
import com.quadadex.order.views.OrderTypeFragment
import com.quadadex.utils.helper.AppPreferences
import com.ixravel.solosdk.api.models.objects.OrderType
import helpers.ActivityHelper

/**
 * argument is passed unchanged to the message action chosen by kind; kinds above 2 use variant 2.
 */
public class OrderTypeTask(
  public val fragment: OrderTypeFragment,
  public val argument: String, public val kind: Int,
) : Runnable {
  public override fun run() {
    when (this.kind) {
      0 -> {
        // Enum constants are singletons, so identity comparison matches equality; any order type
        // other than elvetro drops the saved car.
        if (AppPreferences.getInstance().orderType !== OrderType.ELVETRO) {
          AppPreferences.getInstance().saveElvetroCar(null)
        }
        // Refreshes in place only when elvetro is enabled and an address was already requested;
        // otherwise the message is shown through the host activity.
        if (this.fragment.isElvetroMode && this.fragment.isAddressRequested) {
          this.fragment.refreshOrderType()
        } else {
          val activity = this.fragment.activity
          if (activity != null) {
            ActivityHelper.withActivity(
              activity as? BaseActivity,
              OrderTypeMessageAction(this.argument, this.fragment),
            )
          }
        }
      }
      1 -> {
        val activity = this.fragment.activity
        if (activity != null) {
          ActivityHelper.withActivity(activity as? BaseActivity) { it?.showAlertDialog("", this.argument) }
        }
      }
      2 -> {
        val activity = this.fragment.activity
        if (activity != null) {
          ActivityHelper.withActivity(
            activity as? BaseActivity,
            OrderTypeMessageAction(this.fragment, this.argument, 1),
          )
        }
      }
      else -> {
        val activity = this.fragment.activity
        if (activity != null) {
          ActivityHelper.withActivity(
            activity as? BaseActivity,
            OrderTypeMessageAction(this.fragment, this.argument, 2),
          )
        }
      }
    }
  }
}
