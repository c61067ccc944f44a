/*
 * Click handler for the buttons of the bookmark-address dialog, with the variant choosing the
 * action. Variants 0 and 1 both close the dialog by calling onDismiss. Any other variant saves the
 * address held in the fragment's requestHandler under the fragment's label, after showing a
 * loading dialog on the host activity.
 */
package app.order

import android.view.View
import com.quadadex.base.BaseActivity
import com.quadadex.order.OrderStorePresenter
import com.quadadex.order.views.BookmarkAddressDialogFragment
import com.quadadex.order.views.OrderTypeFragment
import com.ixravel.solosdk.api.models.objects.Address

internal  class BookmarkAddressClickListener(

    private val fragment: BookmarkAddressDialogFragment,

    private val variant: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (variant) {
            0 -> {
                // The dialog must still exist, or the !! throws.
                fragment.onDismiss(fragment.getDialog()!!)
            }
            1 -> {
                 fragment.onDismiss(fragment.getDialog()!!)
            }
            else -> {
                // The handler's fields are cast by position: value must be a BaseActivity, extra
                // an Address or null, and state an OrderTypeFragment whose presenter is an
                // OrderStorePresenter.
                val handler = fragment.requestHandler
                val elvetroFlow = fragment.label
                (handler.value as BaseActivity).showLoadingDialog()
                // The label is written onto the address before saving. A null address is still
                // passed to updateAddress.
                val address = handler.extra as Address?
                address?.attributes?.label = elvetroFlow
                ((
                    (handler.state as OrderTypeFragment)
                        .orderPresenter as OrderStorePresenter
                    ))
                    .updateAddress(false, address, false)
            }
        }
    }
}
