/*
 * Reacts to card tokenization callbacks for a payment dialog by routing each outcome to the
 * PaymentActivity held as paymentDialog.multiHandler's secondary value, whose primary value is
 * read as the order ID. A created token either opens a non-cancelable SaveCardDialog or, when the
 * mada-only rule rejects its BIN, shows an alert. Failures are logged and close the activity's
 * dialogs, submission shows a loading view, and back press closes both payment dialogs. Most
 * callbacks assert multiHandler with !! and cast its secondary hard, so they throw if it is unset
 * or is not a PaymentActivity.
 */
package app.payment.handler

import logging.Logger
import com.checkout.frames.api.PaymentFlowHandler
import com.checkout.tokenization.model.TokenDetails
import com.quadadex.base.BaseActivity
import com.quadadex.payment.views.PaymentActivity
import com.quadadex.util.Severity
import com.quadadex.utils.helper.AppPreferences
import com.google.gson.Gson
import reporting.OrderLogger
import payment.dialogs.SaveCardDialog
import app.core.TaskDispatcher
import java.util.HashSet

class CardPaymentHandler(private val paymentDialog: PaymentDialogFragment) : PaymentFlowHandler {
    /**
     * Retrieve details of the successfully created card token.
     */
    override fun onSuccess(tokenDetails: TokenDetails) {
        Gson().toJson(tokenDetails)
        // When only mada cards are accepted, a card whose BIN is not a mada BIN is rejected
        if (!paymentDialog.madaOnly || HashSet(listOf(*PaymentDialogFragment.madaBins)).contains(tokenDetails.bin)) {
            val multiHandler =
                paymentDialog.multiHandler!!
            val act = multiHandler.secondary as PaymentActivity
            act.showLoadingDialog()
            val saveCardDialog = SaveCardDialog()
            saveCardDialog.presenter = TaskDispatcher(17, multiHandler, tokenDetails, false)
            // The dialog is stored on the activity before it is shown so it can later be reached
            // as act.paymentSheet; isCancelable false stops back press and outside taps from
            // dismissing it.
            act.paymentSheet = saveCardDialog
            saveCardDialog.isCancelable = false
            act.paymentSheet!!.show(act.supportFragmentManager, SaveCardDialog::class.java.toString())
        } else {
            (paymentDialog.multiHandler?.secondary as? PaymentActivity)?.dismissDialogs()
            (paymentDialog.hostContext as BaseActivity).showAlertDialog(
                "",
                AppPreferences.getInstance().translateOrDefault(
                    "sorry_error_payment_mada",
                    "Sorry we can't process your payment request at the moment. Please try a mada card."
                )
            )
        }
    }

    /**
     * Handle the different kinds of errors encountered during the tokenization process here
     */
    override fun onFailure(errorMessage: String) {
        val multiHandler =
            paymentDialog.multiHandler!!
        val orderId = multiHandler.primary as String?
        val act = multiHandler.secondary as PaymentActivity
        // A null order ID prints as "null" inside this message; the same reason also goes to
        // OrderLogger together with the gateway name.
        Logger.log(Severity.ERROR, "Brewhouse - Order ID: $orderId -> ${act.presenter.paymentGatewayName()} Card Payment Failed (Reason: $errorMessage)")
        OrderLogger.log(
            Severity.ERROR,
            orderId,
            act.presenter.paymentGatewayName(),
            "Card Payment Failed (Reason: $errorMessage)"
        )
        act.dismissDialogs()
    }

    /**
     * Show a loading view to the user when payment submission started.
     */
    override fun onSubmit() {
        val multiHandler =
            paymentDialog.multiHandler!!
        (multiHandler.secondary as PaymentActivity).showLoadingDialog()
    }

    /**
     * Handle back press on the payment form.
     */
    override fun onBackPressed() {
        val multiHandler =
            paymentDialog.multiHandler!!
        val orderId = multiHandler.primary as String?
        val act = multiHandler.secondary as PaymentActivity
        OrderLogger.log(
            Severity.INFO,
            orderId,
            act.presenter.paymentGatewayName(),
            "Card Payment onBackPressed"
        )
        OrderLogger.log(
            Severity.WARNING,
            orderId,
            act.presenter.paymentGatewayName(),
            "Card Payment onBackPressed"
        )
        // act.paymentDialog is asserted first, so if it is null neither dialog is dismissed;
        // dismissAllowingStateLoss avoids an exception when the activity state is already saved.
        act.paymentDialog!!.dismissAllowingStateLoss()
        paymentDialog.dismissAllowingStateLoss()
    }
}
