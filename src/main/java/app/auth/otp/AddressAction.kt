package app.auth.otp

import app.order.BookmarkRequest
import com.quadadex.base.BaseActivity
import com.quadadex.order.views.BookmarkAddressDialogFragment
import com.quadadex.order.views.OrderTypeFragment
import com.ixravel.solosdk.api.models.objects.Address

/**
 * Runs on the host activity once the order screen's presenter hands an address to the view (a
 * row's bookmark tapped); [kind] 2 opens the bookmark dialog for [address], whose save goes
 * through the order screen's presenter.
 */
class AddressAction(
    private val kind: Int,
    private val fragment: OrderTypeFragment,
    private val address: Address?,
) : (BaseActivity) -> Unit {

    override fun invoke(activity: BaseActivity) {
        val bookmarkDialog = BookmarkAddressDialogFragment()
        bookmarkDialog.presenter = fragment.orderPresenter
        bookmarkDialog.requestHandler = BookmarkRequest(activity, address, fragment)
        // The dialog is stored on the fragment before it is shown under a fixed tag.
        fragment.bookmarkDialog = bookmarkDialog
        bookmarkDialog.show(activity.supportFragmentManager, "BookmarkAddressDialogFragment")
    }
}
