package app.payment.handler

import android.content.Context
import androidx.fragment.app.DialogFragment
import app.core.MultiHandler

/**
 * The card form dialog of a card payment. Its tokenisation and 3DS handlers
 * ([CardPaymentHandler], [ThreeDsResultHandler]) read the payment session from it:
 * [multiHandler] holds the order id (primary) and the PaymentActivity (secondary).
 */
class PaymentDialogFragment : DialogFragment() {
    /** Only cards whose BIN is in [madaBins] are accepted. */
    var madaOnly = false
    var multiHandler: MultiHandler? = null
    /** The activity the form was shown from; alerts are shown on it. */
    var hostContext: Context? = null

    companion object {
        @JvmField
        var madaBins: Array<String> = emptyArray()
    }
}
