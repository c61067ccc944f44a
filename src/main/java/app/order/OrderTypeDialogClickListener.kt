/*
 * Dialog button handler on the order-type screen, with the variant choosing the action. Variant 0
 * starts a new address request, variant 1 records that location was denied and retries, and any
 * other value tells the store presenter to proceed. The fragment's orderPresenter must be an
 * OrderStorePresenter for variant 0 and the default case.
 */
package app.order

import android.content.DialogInterface
import com.quadadex.order.OrderStorePresenter
import com.quadadex.order.views.OrderTypeFragment
import com.quadadex.utils.helper.AppPreferences
import java.util.ArrayList

internal  class OrderTypeDialogClickListener(

    private val fragment: OrderTypeFragment,

    private val variant: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (variant) {
            0 -> {
                // Empties the saved cart, clears the selected address and flags that an address is
                // being requested, then saves the fragment's current order type.
                AppPreferences.getInstance().saveCartMenuItems(ArrayList())
                (fragment.orderPresenter as OrderStorePresenter).selectAddress(null)
                fragment.isAddressRequested = true
                AppPreferences.getInstance().saveOrderType(fragment.orderType)
            }
            1 -> {
                // The denial is saved before the retry, so the retried presenter can read it.
                AppPreferences.getInstance().setLocationDenied(true)
                fragment.retryPresenter()
                dialog.dismiss()
            }
            else -> {
                (fragment.orderPresenter as OrderStorePresenter).proceedWithStore()
            }
        }
    }
}
