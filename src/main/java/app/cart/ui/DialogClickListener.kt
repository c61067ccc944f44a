/*
 * Handles taps on the order confirmation dialog, with kind choosing the outcome. Every branch
 * first dismisses the dialog, then acts on the dialog's callback, whose primary is cast to
 * CartFragment and whose secondary is cast to BaseActivity. Kind 0 re-enables checkout. Kind 1
 * proceeds with checkout. Any other kind returns the cart fragment to its idle, enabled state.
 */
package app.cart.ui

import android.view.View
import app.cart.actions.CartActions
import app.databinding.HomeScreenBinding
import com.quadadex.base.BaseActivity
import com.quadadex.cart.CartPresenter
import com.quadadex.cart.views.CartFragment
import com.quadadex.utils.helper.SessionPrefs
import helpers.ActivityHelper

class DialogClickListener(
    private val dialog: OrderConfirmationDialog,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // dismissAllowingStateLoss closes the dialog even after the host has saved its
                // state, where plain dismiss would throw.
                dialog.dismissAllowingStateLoss()
                dialog.callback.enableCheckout()

            }
            1 -> {
                dialog.dismissAllowingStateLoss()
                val callback = dialog.callback
                // A failed cast only prints the stack trace, so the checkout path goes on without
                // the loading dialog.
                try {
                    (callback.secondary as BaseActivity).showLoadingDialog()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val hasCustomer = SessionPrefs.getInstance().hasCustomer()
                val fragment = callback.primary as CartFragment
                // Without a stored customer the checkout is reset rather than submitted.
                if (!hasCustomer) {
                    fragment.resetCheckout()
                } else {
                    fragment.checkoutInProgress = false
                    val activity = fragment.activity
                    if (activity != null) {
                        // Runs only while the fragment is attached, and the safe cast passes null
                        // when the host is not a BaseActivity.
                        ActivityHelper.withActivity(activity as? BaseActivity, CartActions(fragment, 1))
                    }
                    (fragment.binding.home as HomeScreenBinding).secondaryButton.isEnabled = true
                    (fragment.cartPresenter as CartPresenter).checkout(fragment.scheduledTime)
                }
            }

            else -> {
                dialog.dismissAllowingStateLoss()
                val fragment = dialog.callback.primary as CartFragment
                fragment.checkoutInProgress = false
                (fragment.binding.home as HomeScreenBinding).secondaryButton.isEnabled = true
                fragment.setLoading(false)
            }
        }
    }
}
