package app.auth.otp

import com.quadadex.base.BaseActivity
import com.quadadex.order.views.OrderTypeFragment
import com.ixravel.solosdk.api.models.objects.Address

/**
 * Runs on the host activity once the order screen's address changed; [kind] 2 closes the
 * activity's dialogs and shows [address] as the screen's selected address.
 */
class AddressAction(
    private val kind: Int,
    private val fragment: OrderTypeFragment,
    private val address: Address?,
) : (BaseActivity) -> Unit {

    override fun invoke(activity: BaseActivity) {
        activity.dismissDialogs()
        fragment.showAddressSelection(address, false)
    }
}
