/*
 * Hosts the Beldedor card payment screen for a single order. onCreate inflates the layout, checks
 * for the toolbar and main container, and configures the toolbar. It then reads the order id,
 * amount and API key from the launching intent and the menu items from preferences, and puts them
 * into a PaymentRequest. That request is shown in a PaymentFragment placed in the main container,
 * and when the fragment reports a result, the activity returns RESULT_OK with the result's id and
 * status and closes.
 */
package com.quadadex.payment.views

import android.os.Bundle
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import android.app.Activity
import android.content.Intent
import app.ui.click.ViewClickHandler
import com.quadadex.R
import com.quadadex.base.BaseActivity
import com.quadadex.common.toolbar.DunkinToolbar
import com.quadadex.utils.helper.AppPreferences
import com.beldedor.android.sdk.core.customviews.button.BeldedorButtonType
import com.beldedor.android.sdk.creditcard.data.models.CreditCardNetwork
import com.beldedor.android.sdk.creditcard.data.models.request.PaymentRequest
import com.beldedor.android.sdk.creditcard.presentation.view.fragments.PaymentFragment
import com.ixravel.solosdk.api.models.objects.MenuItem
import providers.GsonProvider
import app.promotions.DispatchHandler
import app.payment.handler.MenuItemListType
import app.payment.handler.MenuItemNameMapper
import viewutils.ViewFinder
import java.util.UUID

class BeldedorActivity : BaseActivity() {

    /**
     * Assigned in onCreate only after both required views have been found.
     */
    lateinit var binding: DispatchHandler

    /**
     * The amount in minor units, which stays at DEFAULT_VALUE unless onCreate reads an intent.
     */
    var orderAmount = DEFAULT_VALUE
    var orderId = ""
    var menuItems = ArrayList<MenuItem>()
    var apiKey = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558457, null, false)
        // Required child views; a missing one is reported by its resource name
        var missingId = 2131362555
        val toolbarView = ViewFinder.findChildViewById(2131362555, view) as DunkinToolbar?
        if (toolbarView != null) {
            missingId = R.id.mainContainer
            if (ViewFinder.findChildViewById(R.id.mainContainer, view) as FrameLayout? != null) {
                val layout = view as ConstraintLayout
                binding = DispatchHandler(17, layout, toolbarView)

                setContentView(layout)
                val toolbar = binding.toolbar as DunkinToolbar
                toolbar.setMenuVisible(false)
                toolbar.setTitleStyle(true)
                val actionButton = toolbar.actionButton
                if (actionButton != null) {
                    GsonProvider.setVisible(actionButton, false)
                }
                toolbar.setBackVisible(true)
                val toolbarTitle = com.quadadex.utils.helper.AppPreferences.getInstance().getTranslations("payment_details_caps", "PAYMENT DETAILS")
                toolbar.setPageTitle(toolbarTitle)
                toolbar.setBackActionListener(ViewClickHandler(this, 13))

                // Each intent value replaces its field default only when present. For order_amount
                // 10.29, the product with 100 is about 1028.9999 in floating point and rounds to
                // 1029 minor units, where truncation would give 1028.
                intent?.let { bundle ->
                    bundle.getStringExtra("order_id")?.let { orderId = it }
                    // Amount in minor units, rounded so values like 10.29 are not truncated
                    orderAmount = Math.round(bundle.getDoubleExtra("order_amount", 0.0) * 100).toInt()

                    // The items come from preferences, not from the intent, under
                    // "beldedorPaymentMenuItems".
                    menuItems = com.google.gson.Gson().fromJson(
                        com.quadadex.utils.helper.AppPreferences.getInstance().prefs.getString("beldedorPaymentMenuItems", ""),
                        MenuItemListType().type
                    )
                    // The API key comes only from the intent and is passed first in the request,
                    // and it stays empty if the extra is missing.
                    bundle.getStringExtra("api_key")?.let { apiKey = it }
                }

                // A fresh random UUID is generated on each onCreate and passed in the request as
                // defaultGatewayId.
                val defaultGatewayId: String = UUID.randomUUID().toString()

                // Each item becomes a string through MenuItemNameMapper, and the results are
                // joined one per line, so two items give two lines with no trailing newline.
                val items = menuItems.joinToString("\n", transform = MenuItemNameMapper)

                // The request carries the API key, the amount in minor units, the concept's
                // currency code, a description of Order Id plus the id, metadata holding the id as
                // reference and the item lines, two false flags, the gateway id, four accepted
                // card networks and a PAY button type.
                val paymentRequest = PaymentRequest(
                    apiKey,
                    orderAmount,
                    com.quadadex.utils.helper.AppPreferences.getInstance().getConcept().currencyCode,
                    "Order Id ".plus(orderId),
                    mapOf("reference" to orderId, "items" to items),
                    false,
                    false,
                    defaultGatewayId,
                    listOf(CreditCardNetwork.Visa, CreditCardNetwork.Mastercard, CreditCardNetwork.Mada, CreditCardNetwork.Amex),
                    BeldedorButtonType.PAY
                )

                // RESULT_OK is set for every result delivered to this callback, so success or
                // failure is carried only by beldedor_status.
                val paymentFragment = PaymentFragment.newInstance(
                    application,
                    paymentRequest,
                ) { result ->
                    // The outcome goes back to the payment screen as the beldedor id and status.
                    setResult(Activity.RESULT_OK, Intent().putExtra("beldedor_id", result.id).putExtra("beldedor_status", result.status))
                    finish()
                }

                // The fragment goes into mainContainer, whose presence was checked before the
                // binding was built.
                supportFragmentManager.beginTransaction().apply {
                    replace(R.id.mainContainer, paymentFragment)
                    commit()
                }
                return
            }
        }
        // Reached when either required view is missing, and missingId names the one whose lookup
        // failed.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
