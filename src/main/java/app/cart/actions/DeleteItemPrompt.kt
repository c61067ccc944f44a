/*
 * Shows the remove-item confirmation for one cart position: invoke casts its argument to
 * BaseActivity and opens a delete dialog whose Yes button is a DeleteConfirmListener for the same
 * position.
 */
package app.cart.actions

import com.quadadex.base.BaseActivity
import com.quadadex.cart.views.CartFragment
import com.quadadex.utils.helper.AppPreferences

class DeleteItemPrompt (
    val cartFragment : CartFragment, val itemPosition : Int, val action : Int
) : (Any) -> Unit {

    override fun invoke(it: Any) {
        when {
            // Action 0 passes 0 to the listener, so a regular item is removed, and closes through
            // dismissSecond; any other action passes 1, targeting a loyalty item, and uses
            // dismissThird.
            action == 0 -> {
                (it as BaseActivity).showDeleteAlertDialog(
                    "",
                    AppPreferences.instance.translate("prompt_remove_item"),
                    AppPreferences.instance.translate("yes_caps"),
                    DeleteConfirmListener(cartFragment, itemPosition, 0),
                    AppPreferences.instance.translate("no_caps"),
                    DismissDialogListener.dismissSecond
                )
                return
            }
            else -> {
                (it as BaseActivity).showDeleteAlertDialog("",
                    AppPreferences.instance.translate("prompt_remove_item"),
                    AppPreferences.instance.translate("yes_caps"),
                    DeleteConfirmListener(cartFragment, itemPosition, 1),
                    AppPreferences.instance.translate("no_caps"),
                    DismissDialogListener.dismissThird)
            }
        }
    }
}
