/*
 * Handles a button press in one of three order dialogs, picked by kind. Kind 0 makes the tapped
 * Address the delivery address on the fragment's presenter, after emptying the saved cart. Kind 1
 * hands the host activity an ActivityActionHandler, closes the dialog and saves the order type it
 * carries. Any other kind clears every saved coupon field, shows the host's loading dialog and
 * submits the coupon order through the fragment's presenter.
 */
package app.order

import android.content.DialogInterface
import app.auth.otp.ActivityActionHandler
import com.quadadex.base.BaseActivity
import com.quadadex.digitalcoupons.views.DigitalCouponsFragment
import com.quadadex.order.OrderStorePresenter
import com.quadadex.order.views.OrderTypeFragment
import com.quadadex.utils.helper.AppPreferences
import com.ixravel.solosdk.api.models.objects.Address
import com.ixravel.solosdk.api.models.objects.OrderType
import helpers.ActivityHelper

/**
 * kind decides the casts: 0 expects an OrderTypeFragment and an Address, 1 an OrderTypeFragment
 * and an OrderType, others a BaseActivity and a DigitalCouponsFragment. A mismatch throws
 * ClassCastException.
 */
public class OrderDialogListener(
  public val kind: Int,
  public val target: Any, public val payload: Any,
) : DialogInterface.OnClickListener {
  public override fun onClick(dialog: DialogInterface, which: Int) {
    when (this.kind) {
      0 -> {
        val fragment = this.target as OrderTypeFragment
        val address = this.payload as Address
        // The saved cart is emptied before the new address is stored, on every kind 0 press.
        AppPreferences.getInstance().saveCartMenuItems(ArrayList())
        (fragment.orderPresenter as OrderStorePresenter).selectedAddress = address
        val label = address.attributes.label
        AppPreferences.getInstance().saveOrderType(OrderType.DELIVERY)
        // A label counts only when it is non-null, non-empty and not the text "null" in any letter
        // case. So "Home" leads to showAddressSelection, while null, "NULL" or "" lead to
        // showAddressDetails.
        if (label != null && !label.equals("null", true) && label.length > 0) {
          fragment.showAddressSelection(address, true)
        } else {
          fragment.showAddressDetails(address, true)
        }
        // OrderTypeTask kind 0 reads this flag, together with isElvetroMode, to decide whether to
        // refresh the fragment in place.
        fragment.isAddressRequested = true
      }
      1 -> {
        // A detached fragment has no activity, so the handler is skipped, but the dialog is still
        // dismissed and the order type is still saved.
        val activity = (this.target as OrderTypeFragment).activity
        if (activity != null) {
          ActivityHelper.withActivity(
            activity as? BaseActivity,
            ActivityActionHandler(1, 12),
          )
        }
        dialog.dismiss()
        AppPreferences.getInstance().saveOrderType(this.payload as OrderType)
      }
      else -> {
        // The payload cast comes before the dismiss, so a payload of the wrong type throws while
        // the dialog is still open.
        val fragment = this.payload as DigitalCouponsFragment
        dialog.dismiss()
        // All four coupon preferences are reset before the loading dialog appears and the order is
        // submitted.
        AppPreferences.getInstance().saveCouponCode(null)
        AppPreferences.getInstance().saveCouponName(null)
        AppPreferences.getInstance().saveCouponMenuItem(null)
        AppPreferences.getInstance().saveCouponToAdd(null)
        (this.target as BaseActivity).showLoadingDialog()
        fragment.presenter.submitCouponOrder()
      }
    }
  }
}
