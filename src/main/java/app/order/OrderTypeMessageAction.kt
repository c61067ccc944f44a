/*
 * Runs a message-driven step of the order-type flow on a BaseActivity, chosen by mode. Mode 0 logs
 * the delivery choice and goes back, mode 1 shows the message in a plain alert, and any other mode
 * shows it with an OK button.
 */
package app.order

import com.quadadex.base.BaseActivity
import com.quadadex.order.views.OrderTypeFragment
import com.quadadex.utils.helper.AppPreferences
import java.util.HashMap

internal class OrderTypeMessageAction(
	private val fragment: OrderTypeFragment,
	private val message: String,
	private val mode : Int) :
	Function1<BaseActivity, Unit> {

	/**
	 * The title argument is stored as the message, and the mode is 0.
	 */
	constructor(title: String, fragment: OrderTypeFragment): this(fragment, title, 0)

	override fun invoke(activity: BaseActivity) {
		when (mode){
			0 -> {
				activity.dismissDialogs()
				val attributes = HashMap<String, String>()
				// The analytics value is capped at 100 characters: a 150-character message is
				// logged as its first 100.
				if (message.length > 100) {
					attributes["Delivery"] = message.substring(0, 100)
				} else {
					attributes["Delivery"] = message
				}
				fragment.logEvent("OrderTypeSelection", attributes, "", 0.0)
				activity.onBackPressed()
			}
			1 -> {
				val bookmarkDialog = fragment.bookmarkDialog
				bookmarkDialog?.dismiss()
				activity.showAlertDialog("", message)
			}
			else -> {
				val bookmarkDialog = fragment.bookmarkDialog
				bookmarkDialog?.dismiss()
				val ok = AppPreferences.getInstance().translate("ok")
				activity.showAlertDialog("", message, ok,
					OrderTypeDialogClickListener(fragment, 2))
			}
		}
	}
}
