/*
 * Turns the 3DS result for a card payment into follow-up actions on the PaymentActivity held as
 * paymentDialog.multiHandler's secondary value, using its primary value as the order ID in log
 * messages. Success logs at INFO, submits upsell ratings and closes the activity's payment dialog;
 * Failure logs to both loggers and sends the user home.
 */
package app.payment.handler

import logging.Logger
import com.checkout.threedsecure.model.ThreeDSResult
import com.quadadex.payment.views.PaymentActivity
import com.quadadex.util.Severity
import reporting.OrderLogger

/**
 * Receives the 3DS outcome. Success and Failure take action, and Error is logged and closes the payment
 * dialog; the other results only require multiHandler to be non-null.
 */
class ThreeDsResultHandler(private val paymentDialog: PaymentDialogFragment) : Function1<ThreeDSResult, Unit> {

    /**
     * Handle the ThreeDSResult here
     */
    override fun invoke(threeDSResult: ThreeDSResult) {
        when (threeDSResult) {
            is ThreeDSResult.Success -> {
                threeDSResult.token
                val multiHandler =
                    paymentDialog.multiHandler!!
                // primary is cast as String?, so a missing order ID is logged as "null" instead of
                // throwing.
                val orderId = multiHandler.primary as String?
                val act = multiHandler.secondary as PaymentActivity
                // Success writes only to Logger, not to OrderLogger, unlike the Error and Failure
                // paths.
                Logger.log(Severity.INFO, "Brewhouse - Order ID: $orderId -> ${act.presenter.paymentGatewayName()} Card Payment Success")
                act.presenter.submitUpsellRatings()
                act.paymentDialog!!.dismissAllowingStateLoss()
            }
            is ThreeDSResult.Error -> {
                val reason = threeDSResult.error.message
                val multiHandler =
                    paymentDialog.multiHandler!!
                val orderId = multiHandler.primary as String?
                val act = multiHandler.secondary as PaymentActivity
                Logger.log(Severity.ERROR, "Brewhouse - Order ID: $orderId -> ${act.presenter.paymentGatewayName()} Card Payment Failed (Reason: $reason)")
                OrderLogger.log(
                    Severity.ERROR,
                    orderId,
                    act.presenter.paymentGatewayName(),
                    "Card Payment Failed (Reason: $reason)"
                )
                // Error closes the payment dialog but leaves the activity in place, whereas
                // Failure below calls goToHome without dismissing the dialog here.
                act.paymentDialog!!.dismissAllowingStateLoss()
            }
            is ThreeDSResult.Failure -> {
                val multiHandler =
                    paymentDialog.multiHandler!!
                val orderId = multiHandler.primary as String?
                val act = multiHandler.secondary as PaymentActivity
                // The reason is the fixed text on3DSFailure, since no message is read from a
                // Failure result.
                Logger.log(Severity.ERROR, "Brewhouse - Order ID: $orderId -> ${act.presenter.paymentGatewayName()} Card Payment Failed (Reason: on3DSFailure)")
                OrderLogger.log(
                    Severity.ERROR,
                    orderId,
                    act.presenter.paymentGatewayName(),
                    "Card Payment Failed (Reason: on3DSFailure)"
                )
                act.goToHome()
            }
            else -> {
                paymentDialog.multiHandler!!
            }
        }
    }
}
