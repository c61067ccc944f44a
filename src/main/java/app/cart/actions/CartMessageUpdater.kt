/*
 * Reports a message on the cart screen. It re-enables the secondary button only when the presenter
 * holds at least one item, then has the activity dismiss its dialogs and show the message in an
 * alert with an empty title. Code 0 does just that. Every other code also clears
 * checkoutInProgress and hides the spinner, which lets code 2 of CartClickHandler take its
 * CartActions 6 path again.
 */
package app.cart.actions

import app.databinding.HomeScreenBinding
import com.quadadex.base.BaseActivity
import com.quadadex.cart.CartPresenter
import com.quadadex.cart.views.CartFragment
import helpers.ActivityHelper
import views.ViewUtils

class CartMessageUpdater(cartFragment: CartFragment, message: String, actionCode: Int) : Runnable {
    private val action: Int
    private val cartFragment: CartFragment
    private val message: String

    init {
        this.cartFragment = cartFragment
        this.message = message
        action = actionCode
    }

    override fun run() {
        when (action) {
            0 -> {
                val cartFragment = this.cartFragment
                val message = this.message
                (cartFragment.binding.home as HomeScreenBinding).secondaryButton.isEnabled = (cartFragment.cartPresenter as CartPresenter).itemCount > 0
                val activity = cartFragment.activity
                // Nothing is shown when the fragment has no activity.
                if (activity != null) {
                    ActivityHelper.runOnActivity(activity as? BaseActivity, { a: BaseActivity -> a.dismissDialogs(); a.showAlertDialog("", message) })
                }
            }
            else -> {
                val cartFragment = this.cartFragment
                val message = this.message
                cartFragment.checkoutInProgress = false
                (cartFragment.binding.home as HomeScreenBinding).secondaryButton.isEnabled = (cartFragment.cartPresenter as CartPresenter).itemCount > 0
                ViewUtils.hide((cartFragment.binding.home as HomeScreenBinding).spinnerAnimation)
                val activity = cartFragment.activity
                if (activity != null) {
                    ActivityHelper.runOnActivity(activity as? BaseActivity, { a: BaseActivity -> a.dismissDialogs(); a.showAlertDialog("", message) })
                }
            }
        }
    }
}
