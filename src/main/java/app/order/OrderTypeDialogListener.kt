/*
 * Handles a press in an order-type dialog. Kind 0 passes an ActivityActionHandler to the host
 * activity and closes the dialog. Any other kind compares the saved "different_menu_id" before and
 * after ExcludedAppsChecker.check(), and either reloads through the presenter or refreshes the
 * order type in place.
 */
package app.order

import android.content.DialogInterface
import app.auth.otp.ActivityActionHandler
import filtering.ExcludedAppsChecker
import com.quadadex.base.BaseActivity
import com.quadadex.order.OrderStorePresenter
import com.quadadex.order.views.OrderTypeFragment
import com.quadadex.utils.helper.AppPreferences
import helpers.ActivityHelper

public class OrderTypeDialogListener(public val fragment: OrderTypeFragment, public val kind: Int) : DialogInterface.OnClickListener {
  public override fun onClick(dialog: DialogInterface, which: Int) {
    when (this.kind) {
      0 -> {
        val activity = this.fragment.activity
        if (activity != null) {
          ActivityHelper.withActivity(activity as? BaseActivity, ActivityActionHandler(1, 23))
        }
        dialog.dismiss()
      }
      else -> {
        // A missing preference counts as "" on both reads, so the before and after values compare
        // as equal.
        val previousMenuId = AppPreferences.getInstance().prefs.getString("different_menu_id", "")
        ExcludedAppsChecker.check()
        // When the id differs, for example "" before and "42" after, the cart is emptied, loading
        // is shown and pendingRefresh is set before selectAddress(null). An unchanged id clears
        // pendingRefresh and refreshes in place.
        if (previousMenuId != AppPreferences.getInstance().prefs.getString("different_menu_id", "")) {
          AppPreferences.getInstance().saveCartMenuItems(ArrayList())
          this.fragment.showLoadingDialog()
          this.fragment.pendingRefresh = true
          (this.fragment.orderPresenter as OrderStorePresenter).selectAddress(null)
        } else {
          this.fragment.pendingRefresh = false
          this.fragment.refreshOrderType()
        }
      }
    }
  }
}
