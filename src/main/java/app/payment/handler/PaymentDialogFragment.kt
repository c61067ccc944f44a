package app.payment.handler

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import app.core.MultiHandler
import com.checkout.CheckoutApiServiceFactory
import com.checkout.base.model.Environment
import com.checkout.frames.api.PaymentFormMediator
import com.checkout.frames.screen.paymentform.model.PaymentFormConfig
import com.checkout.threedsecure.model.ThreeDSRequest
import com.quadadex.utils.helper.AppPreferences
import org.json.JSONObject

/**
 * The card form dialog of a card payment (Checkout): the SDK's form for a new card, whose
 * tokenisation [CardPaymentHandler] answers, and where the payment's 3-D Secure challenge runs,
 * answered by [ThreeDsResultHandler]. Both read the payment session from it: [multiHandler]
 * holds the order id (primary) and the PaymentActivity (secondary). The SDK is set up with the
 * public key and environment of the gateway's saved integration.
 */
class PaymentDialogFragment : DialogFragment() {
    /** Only cards whose BIN is in [madaBins] are accepted. */
    var madaOnly = false
    var multiHandler: MultiHandler? = null
    /** The activity the form was shown from; alerts are shown on it. */
    var hostContext: Context? = null
    private lateinit var container: FrameLayout

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        container = FrameLayout(inflater.context)
        val config = PaymentFormConfig(setting("public-key"), inflater.context, environment(), CardPaymentHandler(this))
        container.addView(PaymentFormMediator(config).provideFragmentContent(this))
        return container
    }

    /** Runs the 3-D Secure challenge of a payment answer's data (its redirect, success and failure URLs) in the form. */
    fun authenticate(data: JSONObject) {
        CheckoutApiServiceFactory.create(setting("public-key"), environment(), requireContext()).handleThreeDS(
            ThreeDSRequest(container, data.getString("redirect-url"), data.optString("success-url"), data.optString("failure-url"), ThreeDsResultHandler(this))
        )
    }

    private fun setting(key: String): String = AppPreferences.getInstance().getIntegration()?.attributes?.get(key)?.asString ?: ""

    private fun environment() = if (setting("environment") == "production") Environment.PRODUCTION else Environment.SANDBOX

    companion object {
        @JvmField
        var madaBins: Array<String> = emptyArray()
    }
}
