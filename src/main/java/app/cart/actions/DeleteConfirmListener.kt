/*
 * Confirms a cart deletion from a dialog button: it closes the dialog, then with action 0 removes
 * the item at itemPosition through the presenter, and with any other value removes a loyalty item
 * at that position.
 */
package app.cart.actions

import android.content.DialogInterface
import com.quadadex.cart.views.CartFragment

class DeleteConfirmListener(
    val cartFragment: CartFragment, val itemPosition: Int, val action: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when {
            action == 0 -> {
                dialog.dismiss()
                cartFragment.cartPresenter.removeItem(itemPosition, true)
                return
            }
            else -> {
                dialog.dismiss()
                cartFragment.cartPresenter.removeLoyaltyItem(itemPosition, true)
            }
        }

    }
}
