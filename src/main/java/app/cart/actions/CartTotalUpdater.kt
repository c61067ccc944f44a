/*
 * Applies a newly computed price breakdown to the cart screen: the delivery fee, the discount row,
 * the subtotal after discount, the list of extra charges and the total. It reads the presenter's
 * cart and loyalty item lists to choose how the total is shown. It uses fragment flags to show the
 * schedule dialog once and to run a pending notes refresh once.
 */
package app.cart.actions

import android.view.View
import charges.ChargesAdapter
import app.helper.PriceFormatter
import app.databinding.HomeScreenBinding
import com.quadadex.base.BaseActivity
import com.quadadex.cart.CartPresenter
import com.quadadex.cart.views.CartFragment
import com.quadadex.cart.views.CartLayoutManager
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.AppUtils
import com.ixravel.solosdk.api.models.objects.OrderType
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import validation.ImageUrlHelper

/**
 * Stores its arguments in renamed fields: totalPrice becomes subtotal, totalSumPrice becomes
 * total, deliveryFee becomes fee and discountValue becomes discount.
 */
class CartTotalUpdater(totalPrice: Double, totalSumPrice: Double, cartFragment: CartFragment, deliveryFee: Double, shouldUseDecimals: Boolean, discountValue: Double, charges: ArrayList<*>) : Runnable {
    private val discount: Double
    private val charges: ArrayList<*>
    private val useDecimals: Boolean
    private val fee: Double
    private val total: Double
    private val subtotal: Double
    private val cartFragment: CartFragment

    init {
        subtotal = totalPrice
        total = totalSumPrice
        this.cartFragment = cartFragment
        fee = deliveryFee
        useDecimals = shouldUseDecimals
        discount = discountValue
        this.charges = charges
    }

    override fun run() {
        val cartFragment = this.cartFragment
        val charges = this.charges
        var shownTotal = total
        // discountAmount receives the unclamped total, so a negative total is stored as it is,
        // even though it is shown as zero below.
        cartFragment.discountAmount = shownTotal
        (cartFragment.binding.home as HomeScreenBinding).chipLabelF.text = PriceFormatter.formatCurrency(fee, true, useDecimals)

        if (discount > 0.0) {
            var discountText = ImageUrlHelper.formatDecimal(discount).toString()
            // Positive discounts get a leading minus unless the formatted text is 0 or already
            // signed, so a formatted 2.5 becomes -2.5.
            if ("0" != discountText && !discountText.startsWith("-")) {
                discountText = "-$discountText"
            }
            (cartFragment.binding.home as HomeScreenBinding).detailLabelB.text = discountText
            (cartFragment.binding.home as HomeScreenBinding).detailRow.visibility = View.VISIBLE
        } else {
            (cartFragment.binding.home as HomeScreenBinding).detailRow.visibility = View.GONE
        }

        // Subtotal less discount: 20.0 and 5.0 give 15.0, shown in the footer with the sign flag
        // true, while exactly 0.0 hides contentLayout instead.
        val bundle = subtotal - discount
        (cartFragment.binding.home as HomeScreenBinding).animationView.visibility = View.GONE

        if (bundle == 0.0) {
            (cartFragment.binding.home as HomeScreenBinding).contentLayout.visibility = View.GONE
        } else {
            (cartFragment.binding.home as HomeScreenBinding).contentLayout.visibility = View.VISIBLE
            (cartFragment.binding.home as HomeScreenBinding).footerLabel.text = PriceFormatter.formatCurrency(bundle, true, useDecimals, bundle > 0.0)
            (cartFragment.binding.home as HomeScreenBinding).footerLabel.visibility = View.VISIBLE
        }

        // The charges grid gets a CartLayoutManager and a new ChargesAdapter only while the
        // fragment has an activity, because requireContext throws when it is detached; an empty
        // list detaches the adapter and hides the grid.
        if (charges.size > 0) {
            if (cartFragment.activity != null) {
                val objectMapper = CartLayoutManager(cartFragment.requireContext(), 1)
                (cartFragment.binding.home as HomeScreenBinding).gridListB.visibility = View.VISIBLE
                (cartFragment.binding.home as HomeScreenBinding).gridListB.layoutManager = objectMapper
                val appConfig = ChargesAdapter(charges)
                (cartFragment.binding.home as HomeScreenBinding).gridListB.adapter = appConfig
            }
        } else {
            (cartFragment.binding.home as HomeScreenBinding).gridListB.adapter = null
            (cartFragment.binding.home as HomeScreenBinding).gridListB.visibility = View.GONE
        }

        // A negative total is displayed as zero
        if (shownTotal < 0.0) {
            shownTotal = 0.0
        }

        // Three cases for the total label: an empty cart with loyalty items on a delivery order
        // shows the clamped total, any other empty cart hides contentLayout and shows a formatted
        // zero, and a non-empty cart shows the clamped total.
        if ((cartFragment.cartPresenter as CartPresenter).cartItems.size == 0 && (cartFragment.cartPresenter as CartPresenter).loyaltyItems.size != 0 && AppPreferences.getInstance().orderType == OrderType.DELIVERY) {
            (cartFragment.binding.home as HomeScreenBinding).accentLabelC.text = PriceFormatter.formatCurrency(shownTotal, true, useDecimals)
        } else if ((cartFragment.cartPresenter as CartPresenter).cartItems.size == 0) {
            (cartFragment.binding.home as HomeScreenBinding).contentLayout.visibility = View.GONE
            (cartFragment.binding.home as HomeScreenBinding).accentLabelC.text = ImageUrlHelper.formatDecimal(0.0)
        } else {
            (cartFragment.binding.home as HomeScreenBinding).accentLabelC.text = PriceFormatter.formatCurrency(shownTotal, true, useDecimals)
        }

        // hideProgressCoroutine runs in the fragment's lifecycleScope and is cancelled if that
        // lifecycle is destroyed first.
        cartFragment.lifecycleScope.launch { hideProgressCoroutine(cartFragment) }
        (cartFragment.binding.home as HomeScreenBinding).accentLabelC.visibility = View.VISIBLE

        // The flag is set before the dialog runs, so CartActions code 2 fires only once while the
        // flag stays true, and only for a total above zero; the flag is set even when the activity
        // is not a BaseActivity.
        if (!cartFragment.scheduleDialogShown && shownTotal > 0.0) {
            cartFragment.scheduleDialogShown = true
            val activity = cartFragment.activity
            if (activity != null) {
                val baseActivity = activity as? BaseActivity
                val showAction = CartActions(cartFragment, 2)
                if (baseActivity != null) {
                    showAction.invoke(baseActivity)
                }
            }
        }

        if (cartFragment.cartRefreshPending) {
            // Cleared before delayedNotesCoroutine is launched, so later updates do not launch it
            // again.
            cartFragment.cartRefreshPending = false
            cartFragment.lifecycleScope.launch { delayedNotesCoroutine(cartFragment) }
        }
    }
}
