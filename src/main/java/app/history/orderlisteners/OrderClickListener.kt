/*
 * Handles clicks on the order screen, with action choosing the button. Action 0 opens the
 * nav_rewards destination, 1 opens the cancel dialog, 2 re-orders, and any other value dials the
 * shown phone number. Analytics events are logged only when AppUtils.isDevelop() returns true.
 */
package app.history.orderlisteners

import analytics.AnalyticsHolder
import android.view.View
import app.cart.actions.UiActionLambda
import com.quadadex.base.BaseActivity
import com.quadadex.firebase.FirebaseService
import com.quadadex.history.views.OrderFragment
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.AppUtils
import helpers.ActivityHelper
import androidx.navigation.fragment.NavHostFragment
import navigation.NavigationHelper
import validation.ImageUrlHelper

class OrderClickListener(val fragment: OrderFragment, val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                NavigationHelper.navigate(NavHostFragment.findNavController(fragment), "nav_rewards")
            }

            1 -> {
                if (AppUtils.isDevelop()) {
                    AnalyticsHolder.tracker?.logEvent("cancel_order")
                }
                // Any dialog already held in fragment.listener is dismissed first. The new dialog
                // is stored and shown on childFragmentManager, which makes the fragment its
                // parentFragment so that CancelOrderDialog.onAttach can find it.
                fragment.listener?.dismiss()
                val dialog = CancelOrderDialog()
                fragment.listener = dialog
                dialog.show(fragment.childFragmentManager, null)
            }

            2 -> {
                if (AppUtils.isDevelop()) {
                    AnalyticsHolder.tracker?.logEvent("re_order_this")
                }
                // In menu-only mode, ordering is refused with a notification built on
                // confirmButton's context. confirmButton!! throws if that binding view is null.
                if (AppPreferences.getInstance().application.attributes.menuOnly) {
                    val message = AppPreferences.getInstance().translateOrDefault(
                        "menu_only_message",
                        "Sorry, ordering is not available at the moment"
                    )
                    FirebaseService.createNotification(
                        fragment.binding.confirmButton!!.context,
                        message
                    )
                } else {
                    val activity = fragment.activity
                    if (activity != null) {
                        // UiActionLambda(18) is passed with the activity as a BaseActivity, or
                        // with null when the activity is another type. The presenter then loads
                        // the order details.
                        ActivityHelper.withActivity(activity as? BaseActivity, UiActionLambda(18))
                    }
                    fragment.ordersPresenter.loadOrderDetails()
                }
            }

            else -> {
                // The number is read from progressUnit's text and dialled only when
                // ImageUrlHelper.isValid accepts it.
                val phone = fragment.binding.progressUnit.text.toString()
                if (ImageUrlHelper.isValid(phone)) {
                    fragment.dialNumber(phone)
                }
            }
        }
    }
}
